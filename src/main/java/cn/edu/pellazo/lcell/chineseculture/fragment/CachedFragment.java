/*
 * Inflates the cached-chapters layout and binds its ListView and CustomEmptyView by id; the class
 * sets no adapter and shows nothing itself.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;

/**
 * A list of cached chapters, with an empty view.
 */
public class CachedFragment extends Fragment {
    @BindView(R.id.lv_cached)
    ListView mListView;
    @BindView(R.id.empty)
    CustomEmptyView mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs against the freshly inflated view, so the ids lv_cached and empty must
        // exist in fragment_cached or bind fails.
        View view = inflater.inflate(R.layout.fragment_cached, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
