/*
 * Inflates the progress layout and binds its swipe-to-refresh container and list through
 * ButterKnife.
 */
package cn.edu.pellazo.lcell.chineseculture.ui.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;

/**
 * A course's learning progress: a refreshable list.
 */
public class CourseProgressFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; null before the view is created.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_progress, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
