/*
 * Builds its two children in code, so it works both from XML (the two-argument constructor) and
 * with new. Callers fill in the picture and text through the setters.
 */
package cn.edu.pellazo.lcell.chineseculture.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view a list shows when it has no rows: a picture above a line of text.
 */
public class CustomEmptyView extends LinearLayout {
    private ImageView mEmptyIv;
    private TextView mEmptyTv;

    public CustomEmptyView(Context context) {
        // Delegating keeps one construction path, so a view made in code gets the same children.
        this(context, null);
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mEmptyIv = new ImageView(context);
        mEmptyTv = new TextView(context);
        mEmptyTv.setTextColor(Color.parseColor("#999999"));
        mEmptyTv.setGravity(Gravity.CENTER);
        // The image is added first, so in the vertical layout it sits above the text.
        addView(mEmptyIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mEmptyTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyImage(int resId) {
        mEmptyIv.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        mEmptyTv.setText(text);
    }
}
