/*
 * Inflates the cache screen and binds its RecyclerView and empty-state image through ButterKnife;
 * nothing here fills the list or toggles the image.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;

/**
 * A list of cached courses, with an image shown when it is empty.
 */
public class CacheFragment extends Fragment {
    @BindView(R.id.cache_recycler_view)
    RecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself. bind
        // must come after inflate, and the bound fields stay null until then.
        View view = inflater.inflate(R.layout.fragment_cache, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
