/*
 * Inflates the in-progress downloads layout and binds its ListView and empty image with
 * ButterKnife; no adapter or data is set here.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;

/**
 * A list of downloads in progress, with an image shown when it is empty.
 */
public class CacheIngFragment extends Fragment {
    @BindView(R.id.download_lv)
    ListView mListview;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters, with attachToRoot false. mListview
        // and mEmptyIv stay null until ButterKnife.bind has run on the inflated view.
        View view = inflater.inflate(R.layout.fragment_cache_ing, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
