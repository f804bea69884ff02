/*
 * Inflates the course comment layout and binds its seven views: the comment area and rating bar, a
 * pull-to-refresh frame around the comment list, and a reply bar with its text field and submit
 * button. No listeners, adapter or data are set here.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * A course's comments: the rating, a pull-to-refresh comment list and a reply bar.
 */
public class CourseCommentFragment extends Fragment {
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rating_course)
    RatingBar ratingCourse;
    @BindView(R.id.ptr_course_comment)
    PtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.lv_comment)
    ListView mListView;
    @BindView(R.id.rl_reply)
    RelativeLayout mRlReply;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_reply)
    EditText mEtReply;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All seven fields are bound in one ButterKnife.bind call after inflation, and each id
        // must exist in fragment_course_comment.
        View view = inflater.inflate(R.layout.fragment_course_comment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
