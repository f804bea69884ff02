/*
 * Inflates the submitted-work layout and binds its toolbar, list view and pull-to-refresh frame
 * through ButterKnife; no refresh handler or adapter is set in this code.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * A toolbar over a pull-to-refresh list of submitted work.
 */
public class WorkSubmitActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.lv_work_submit)
    ListView mListView;
    @BindView(R.id.ptr_work_submit_detail)
    PtrClassicFrameLayout mPtrLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_submit);
        // Placed after setContentView because ButterKnife resolves the ids in the inflated
        // content.
        ButterKnife.bind(this);
    }
}
