/*
 * show and showToSetting both build the fragment through create, which stores the listener, title,
 * message and to-setting flag in fields, then show it under a fixed tag; onCreateDialog reads
 * those fields to build the AlertDialog. The negative button has no listener, so it only
 * dismisses.
 */
package cn.edu.pellazo.lcell.chineseculture.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import cn.edu.pellazo.lcell.chineseculture.activity.SettingActivity;

/**
 * A confirm dialog: the message, an optional title, "取消" and a positive button that runs the
 * caller's listener. showToSetting's positive button reads "去设置".
 */
public class AlertDialogFragment extends DialogFragment {
    /**
     * The one tag both entry points show under, by which the fragment manager can find either
     * dialog.
     */
    private static final String TAG = "AlertDialogFragment";

    public interface OnPositiveClickListener {
        void onClick();
    }

    /**
     * Kept in plain fields rather than fragment arguments and set only by create before show.
     */
    private OnPositiveClickListener mListener;
    private String mTitle;
    private String mMessage;
    private boolean mToSetting;

    public static void show(FragmentManager manager, OnPositiveClickListener listener,
                            String title, String message) {
        create(listener, title, message, false).show(manager, TAG);
    }

    /**
     * Without a listener the positive button opens SettingActivity itself.
     */
    public static void showToSetting(FragmentManager manager, OnPositiveClickListener listener,
                                     String title, String message) {
        create(listener, title, message, true).show(manager, TAG);
    }

    private static AlertDialogFragment create(OnPositiveClickListener listener, String title,
                                              String message, boolean toSetting) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.mListener = listener;
        fragment.mTitle = title;
        fragment.mMessage = message;
        fragment.mToSetting = toSetting;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton(mToSetting ? "去设置" : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A supplied listener always wins, even for showToSetting; only when it is
                        // null and the flag is set does the button open SettingActivity, and with
                        // neither the button simply closes the dialog.
                        if (mListener != null) {
                            mListener.onClick();
                        } else if (mToSetting) {
                            SettingActivity.startIntent(getActivity());
                        }
                    }
                })
                .create();
    }
}
