// Stand-in for the banner library's Banner: shows the first of its images, loaded by the app's
// ImageLoader into an ImageView that fills the view.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {
    private ImageLoader imageLoader;
    private List<?> images;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void start() {
        removeAllViews();
        if (imageLoader == null || images == null || images.isEmpty()) {
            return;
        }
        ImageView imageView = imageLoader.createImageView(getContext());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageLoader.displayImage(getContext(), images.get(0), imageView);
    }
}
