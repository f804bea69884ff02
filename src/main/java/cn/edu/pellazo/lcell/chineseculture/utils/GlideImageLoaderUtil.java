package cn.edu.pellazo.lcell.chineseculture.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's image with Glide; the path may be a resource id or a url.
 */
public class GlideImageLoaderUtil extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            Glide.with(context).load((Integer) path).into(imageView);
        } else {
            Glide.with(context).load(GlideUtils.glideUrl(String.valueOf(path))).into(imageView);
        }
    }
}
