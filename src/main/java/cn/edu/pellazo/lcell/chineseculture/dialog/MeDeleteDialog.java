/*
 * Shows a confirmation window as an activity. start puts the message into the intent extra, and
 * onCreate binds the views and displays that text. The confirm button posts a DeleteInfoEntity on
 * the default EventBus and then closes the window, while cancel just closes it.
 */
package cn.edu.pellazo.lcell.chineseculture.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.entity.DeleteInfoEntity;

import org.greenrobot.eventbus.EventBus;

public class MeDeleteDialog extends Activity {

	public static final String MESSAGE = "msg";


	@BindView(R.id.tv_message)
	TextView mMessageTv;

	
	public static void start(Context context,String msg) {
        Intent intent = new Intent(context, MeDeleteDialog.class);
		intent.putExtra(MESSAGE, msg);
        context.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_delete_hint);
		ButterKnife.bind(this);
		// A touch outside the window is ignored rather than dismissing it.
		setFinishOnTouchOutside(false);
		getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);


		mMessageTv.setText(getIntent().getStringExtra(MESSAGE));


	}


	@OnClick(R.id.btn_sure)
	void onSureClick() {
		// Subscribers to DeleteInfoEntity receive this before the window finishes; cancel posts
		// nothing.
		EventBus.getDefault().post(new DeleteInfoEntity());
		finish();
	}

	@OnClick(R.id.btn_cancel)
	void onCancelClick() {
		finish();
	}
}
