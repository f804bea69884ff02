// Stand-in for the rich-text library (zzhoujay RichText): renders HTML into a TextView with
// Html.fromHtml. Images are not fetched (no network): each <img> shows as a grey placeholder of
// PLACEHOLDER_WIDTH x PLACEHOLDER_HEIGHT px, passed through the ImageFixCallback steps; with
// resetSize(true) the size the callback sets on the ImageHolder is the one shown.
package com.zzhoujay.richtext;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;

public class RichText {
    static final int PLACEHOLDER_WIDTH = 160;
    static final int PLACEHOLDER_HEIGHT = 90;

    private final String html;
    private boolean resetSize;
    private ImageFixCallback callback;

    private RichText(String html) {
        this.html = html != null ? html : "";
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText resetSize(boolean resetSize) {
        this.resetSize = resetSize;
        return this;
    }

    public RichText fix(ImageFixCallback callback) {
        this.callback = callback;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html, source -> image(), null));
    }

    private Drawable image() {
        ImageHolder holder = new ImageHolder(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT);
        if (callback != null) {
            callback.onInit(holder);
            callback.onLoading(holder);
            callback.onSizeReady(holder, PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT,
                    new ImageHolder.SizeHolder(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT));
            callback.onImageReady(holder, PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT);
        }
        Drawable drawable = new ColorDrawable(0xFFDDDDDD);
        drawable.setBounds(0, 0, resetSize ? holder.width : PLACEHOLDER_WIDTH,
                resetSize ? holder.height : PLACEHOLDER_HEIGHT);
        return drawable;
    }
}
