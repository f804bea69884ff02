/*
 * newInstance stores the Version as a Serializable argument, and onCreateDialog reads it back to
 * build the alert with the version name in the title and the description as the message. Keeping
 * it in the arguments Bundle lets the dialog be rebuilt after the fragment is recreated.
 */
package cn.edu.pellazo.lcell.chineseculture.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.edu.pellazo.lcell.chineseculture.entity.Version;

/**
 * Tells the user a newer version exists: its name and description. "立即更新" opens its download
 * url in the browser; "以后再说" closes.
 */
public class UpdateDialogFragment extends DialogFragment {
    private static final String ARG_VERSION = "version";

    public static UpdateDialogFragment newInstance(Version version) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VERSION, version);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Version version = (Version) getArguments().getSerializable(ARG_VERSION);
        return new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + version.getVersionName())
                .setMessage(version.getDescription())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null or empty url makes the positive button only close the dialog;
                        // otherwise a VIEW intent lets the system choose an app for the link.
                        if (!TextUtils.isEmpty(version.getUrl())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                        }
                    }
                })
                .create();
    }
}
