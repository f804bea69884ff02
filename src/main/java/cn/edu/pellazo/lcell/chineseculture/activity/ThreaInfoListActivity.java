/*
 * Screen with a toolbar over a swipe-menu list; onCreate sets the layout, then binds both views.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * A toolbar over a list of thread infos.
 */
public class ThreaInfoListActivity extends BaseActivity {
    @BindView(R.id.threadinfo_list_lv)
    SwipeMenuListView mListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate registers the exit receiver, so this screen also finishes on the
        // exit broadcast.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_threa_info_list);
        // Must follow setContentView, since ButterKnife finds the bound ids in the inflated
        // layout.
        ButterKnife.bind(this);
    }
}
