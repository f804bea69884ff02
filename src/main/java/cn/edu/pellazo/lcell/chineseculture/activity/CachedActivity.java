/*
 * Lists the chapters of one course that the current user has downloaded, read from Realm with
 * downType 1, and opens one for playback after checking the network. An edit mode shows a bar with
 * select-all and delete. Selection state lives in CachedAdapter, and this activity tracks isEdit
 * and isSelectAll. Deletion removes each selected chapter from Realm, reloads the list, and leaves
 * edit mode. All three header and bar clicks arrive at onViewClicked.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.adapter.CachedAdapter;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity;
import cn.edu.pellazo.lcell.chineseculture.dialog.AlertDialogFragment;
import cn.edu.pellazo.lcell.chineseculture.dialog.CustomNetworkDialog;
import cn.edu.pellazo.lcell.chineseculture.entity.db.CourseChapter;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseDetailActivity;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.Utils;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class CachedActivity extends BaseMusicIconActivity {

    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_COURSE_NAME = "course_name";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.lv_cached)
    ListView mListView;
    @BindView(R.id.ll_edit_bar)
    LinearLayout mLlEdit;
    @BindView(R.id.empty)
    CustomEmptyView mEmptyView;
    @BindView(R.id.tv_choice)
    TextView mChoiceTv;

    private CachedAdapter mAdapter;
    /**
     * isEdit gates item clicks, so rows do not open while they are being selected, and it picks
     * which branch edit() takes.
     */
    private boolean isEdit = false;
    private boolean isSelectAll = false;

    /**
     * Set in loadData and reused by delete() to limit the Realm lookup to this course.
     */
    private String courseId;

    public static void start(Context context, String courseId, String courseName) {
        Intent starter = new Intent(context, CachedActivity.class);
        starter.putExtra(EXTRA_COURSE_ID, courseId);
        starter.putExtra(EXTRA_COURSE_NAME, courseName);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cached;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();
        mAdapter = new CachedAdapter(this, this);
        mListView.setAdapter(mAdapter);
        // With the empty view set, the list hides itself and shows mEmptyView whenever loadData
        // leaves the adapter empty.
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                if (!isEdit) {
                    // Three cases: no network shows the network dialog; mobile data asks first;
                    // Wi-Fi opens the chapter at once.
                    if (!Utils.isNetworkAvailable(CachedActivity.this)) {
                        CustomNetworkDialog.start(CachedActivity.this);
                    } else if (!Utils.isWifi(CachedActivity.this)) {
                        // The network_play preference defaults to true. When true, a confirm
                        // dialog plays on positive. When false, the dialog offers to open
                        // SettingActivity and never plays.
                        boolean isPlay = (boolean) SPUtil.get(CachedActivity.this, "network_play", true);
                        if (isPlay) {
                            AlertDialogFragment.show(getSupportFragmentManager(),
                                    new AlertDialogFragment.OnPositiveClickListener() {
                                        @Override
                                        public void onClick() {
                                            // position is final so the row is looked up only when
                                            // the user confirms, reading whatever the adapter
                                            // holds at that moment.
                                            CourseChapter item = mAdapter.getItem(position);
                                            item.getCourse().getCourseTypeId();
                                            CourseDetailActivity.start(CachedActivity.this, null, item.getCourseId(), item.getContentBean().getId());
                                        }
                                    },
                                    null,
                                    "当前为移动网络，确认播放？"
                            );
                        } else {
                            AlertDialogFragment.showToSetting(getSupportFragmentManager(),
                                    new AlertDialogFragment.OnPositiveClickListener() {
                                        @Override
                                        public void onClick() {
                                            SettingActivity.startIntent(CachedActivity.this);
                                        }
                                    },
                                    null,
                                    "当前为非WiFi环境，是否使用流量播放");
                        }
                    } else {
                        CourseChapter item = mAdapter.getItem(position);
                        item.getCourse().getCourseTypeId();
                        CourseDetailActivity.start(CachedActivity.this, null, item.getCourseId(), item.getContentBean().getId());
                    }
                }
            }
        });

        loadData();
    }

    private void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The title comes from the launch extra. If start() was not used, it is null.
        String courseTitle = getIntent().getStringExtra(EXTRA_COURSE_NAME);
        mTvTitle.setText(courseTitle);
        mEmptyView.setEmptyImage(R.drawable.ic_empty);
        mEmptyView.setEmptyText("暂无数据");
    }

    private void loadData() {
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);

        // Only chapters matching the logged-in user id, this course id and downType 1 are shown.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CourseChapter> results = realm.where(CourseChapter.class)
                .equalTo("userId", Utils.getUserId(this))
                .equalTo("courseId", courseId)
                .equalTo("downType", 1).findAll();
        // Clearing before addAll replaces the list rather than adding to it, so reloading after a
        // delete shows only the rows that remain.
        mAdapter.clear();
        mAdapter.addAll(results);
    }

    @OnClick({R.id.rl_choice, R.id.tv_delete, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choice:
                // Each tap on the choice row flips the flag, and isSelectAllHint then applies it
                // to the adapter and the hint.
                isSelectAll = !isSelectAll;
                isSelectAllHint();
                break;
            case R.id.tv_delete:
                delete();
                break;
            case R.id.tv_edit:
                edit();
                break;
            default:
                break;
        }
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    /**
     * Only the flag changes here; the adapter and mChoiceTv are untouched, so call selectHint
     * afterwards to refresh the hint.
     */
    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    /**
     * Updates only the hint's visibility, unlike isSelectAllHint, which also selects or clears
     * every row in the adapter.
     */
    public void selectHint() {
        if (isSelectAll) {
            mChoiceTv.setVisibility(View.VISIBLE);
        } else {
            mChoiceTv.setVisibility(View.GONE);
        }
    }

    private void isSelectAllHint() {
        if (isSelectAll) {
            mAdapter.selectAll();
            mChoiceTv.setVisibility(View.VISIBLE);
        } else {
            mAdapter.cancelSelectAll();
            mChoiceTv.setVisibility(View.GONE);
        }
    }

    private void delete() {
        AlertDialogFragment.show(getSupportFragmentManager(),
                new AlertDialogFragment.OnPositiveClickListener() {
                    @Override
                    public void onClick() {
                        // Each selected chapter is found again by primaryId, user id and course
                        // id, then deleted in its own transaction. For example, three selected
                        // rows mean three lookups and three commits.
                        List<CourseChapter> chapters = mAdapter.getSelected();
                        for (CourseChapter chapter : chapters) {
                            Realm realm = Realm.getDefaultInstance();
                            CourseChapter results = realm.where(CourseChapter.class)
                                    .equalTo("primaryId", chapter.getPrimaryId())
                                    .equalTo("userId", Utils.getUserId(CachedActivity.this))
                                    .equalTo("courseId", courseId)
                                    .findFirst();
                            realm.beginTransaction();
                            results.deleteFromRealm();
                            realm.commitTransaction();
                        }
                        // The delete label sits in the edit bar, so this runs only while isEdit is
                        // true. The edit() call after the reload therefore always leaves edit
                        // mode.
                        mLlEdit.setVisibility(View.GONE);
                        loadData();
                        edit();
                    }
                },
                null,
                "确定要删除吗？");
    }

    /**
     * Both branches clear the adapter's selection, so entering or leaving edit mode starts with no
     * rows selected. Only leaving also hides the select-all hint and makes rows unselectable.
     */
    private void edit() {
        if (isEdit) {
            mLlEdit.setVisibility(View.GONE);
            mTvEdit.setText("编辑");
            mAdapter.selectable(false);
            mAdapter.cancelSelectAll();
            mChoiceTv.setVisibility(View.GONE);
        } else {
            mLlEdit.setVisibility(View.VISIBLE);
            mTvEdit.setText("取消");
            mAdapter.selectable(true);
            mAdapter.cancelSelectAll();
        }
        // The flag flips after the views change, so the branch taken above reflects the mode being
        // left.
        isEdit = !isEdit;
    }
}
