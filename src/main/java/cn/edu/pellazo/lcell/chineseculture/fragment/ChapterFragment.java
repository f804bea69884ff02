/*
 * Inflates a course's chapter layout and binds an empty view and an update TextView through
 * ButterKnife; no chapter data is loaded here.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;

/**
 * A course's chapters: an empty view and an update line.
 */
public class ChapterFragment extends Fragment {
    @BindView(R.id.empty)
    CustomEmptyView mEmptyView;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both bound fields are null before this method runs, so code that touches them must wait
        // until the view exists.
        View view = inflater.inflate(R.layout.fragment_chapter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
