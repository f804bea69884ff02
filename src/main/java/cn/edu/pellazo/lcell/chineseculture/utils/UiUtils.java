/*
 * Delegates to DensityUtil, so both conversions round the same way.
 */
package cn.edu.pellazo.lcell.chineseculture.utils;

import android.content.Context;

public class UiUtils {
    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
