/*
 * Inflates the answered-question layout and binds its title, toolbar, source, question, asker
 * portrait, name, date, answer count and swipe-menu list to fields through ButterKnife; the shown
 * code fills none of them with data.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;

import com.chy.srlibrary.slistview.SMListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * An answered question: where it comes from, the question, the asker and the answer list.
 */
public class AnsQuesDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_from)
    TextView mFromTv;
    @BindView(R.id.tv_question)
    TextView mQuestionTv;
    @BindView(R.id.civ_portrait)
    CircleImageView mPortraitCiv;
    @BindView(R.id.tv_username)
    TextView mUsernameTv;
    @BindView(R.id.tv_date)
    TextView mDateTv;
    @BindView(R.id.tv_answer_count)
    TextView mAnswerCountTv;
    @BindView(R.id.lv_swipe_menu)
    SMListView mSwipeMenuLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ans_ques_detail);
        // Binding has to follow setContentView, since ButterKnife looks each annotated id up in
        // the inflated content view; a required id missing from the layout throws here rather than
        // later.
        ButterKnife.bind(this);
    }
}
