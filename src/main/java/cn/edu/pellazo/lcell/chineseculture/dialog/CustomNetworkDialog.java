/*
 * Builds and at once shows an alert on the given context; its single button has a null listener,
 * so tapping it just dismisses the dialog.
 */
package cn.edu.pellazo.lcell.chineseculture.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user there is no network connection.
 */
public class CustomNetworkDialog {
    public static void start(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("网络不可用")
                .setMessage("当前没有网络连接，请检查网络设置")
                .setPositiveButton("确定", null)
                .show();
    }
}
