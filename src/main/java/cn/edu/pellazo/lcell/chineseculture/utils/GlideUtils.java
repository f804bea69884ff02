package cn.edu.pellazo.lcell.chineseculture.utils;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

/**
 * Image urls of the API need the same Authorization header as its calls.
 */
public class GlideUtils {
    /**
     * Returns null for an empty url, so Glide shows the placeholder instead of failing.
     */
    public static GlideUrl glideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String authorization = Utils.getAuthorizationStr();
        if (TextUtils.isEmpty(authorization)) {
            return new GlideUrl(url);
        }
        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization", authorization).build());
    }
}
