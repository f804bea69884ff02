/*
 * Shows one course's cached and downloading chapters for the current user, read from Realm, and
 * lets the user pause, select and delete them. onCreate binds views, registers for EventBus events
 * and download broadcasts, then loads the list. Pending downloads are restarted through
 * CacheFileService, but only once storage permission is held. Every broadcast from the download
 * side reloads the list from Realm. Deletion runs in three steps: selection in the adapter's
 * choiceState array, a confirmation dialog, then a DeleteInfoEntity event that triggers
 * deleteDownloadFile. mChapterList and the adapter's choiceState are index-aligned, so both are
 * rebuilt together in loadData.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.adapter.CachingDetailAdapter;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity;
import cn.edu.pellazo.lcell.chineseculture.dialog.MeDeleteDialog;
import cn.edu.pellazo.lcell.chineseculture.entity.DeleteInfoEntity;
import cn.edu.pellazo.lcell.chineseculture.entity.Task;
import cn.edu.pellazo.lcell.chineseculture.entity.db.CourseChapter;
import cn.edu.pellazo.lcell.chineseculture.entity.event.ChoiceAllEntity;
import cn.edu.pellazo.lcell.chineseculture.service.CacheFileService;
import cn.edu.pellazo.lcell.chineseculture.utils.PermissionUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.Utils;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CachingActivity extends BaseMusicIconActivity{

    @BindView(R.id.tv_title)
    TextView         mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar          mToolbar;
    @BindView(R.id.tv_edit)
    TextView         mTvEdit;
    @BindView(R.id.lv_cached)
    ListView         mListView;
    @BindView(R.id.ll_edit_bar)
    LinearLayout     mEditBarLl;
    @BindView(R.id.tv_delete)
    TextView         mDeleteTv;
    @BindView(R.id.tv_choice)
    TextView         mChoiceTv;
    @BindView(R.id.empty)
    CustomEmptyView mEmptyView;
    private CachingDetailAdapter mAdapter;
    private ArrayList<String> tasks = new ArrayList<>();
    private Receiver         mReceiver;
    /**
     * Tracks whether every item is currently selected, which decides which way the next select-all
     * click goes. It is also set from ChoiceAllEntity events.
     */
    private boolean          mChoiceState;
    private FileDownloadListener downloadListener;
    private boolean isEdit = false;
    private boolean isSelectAll = false;

    private String courseId;
    private List<CourseChapter> mChapterList;
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String COURSE_NAME = "course_name";

    /**
     * Launches this screen. The course id is read by loadData and the course name becomes the
     * toolbar title in initView.
     */
    public static void start(Context context,String courseId,String courseName){
        Intent intent = new Intent(context,CachingActivity.class);
        intent.putExtra(EXTRA_COURSE_ID,courseId);
        intent.putExtra(COURSE_NAME,courseName);
        context.startActivity(intent);
    }

    /**
     * The receiver is created once, so register and onDestroy register and unregister the same
     * instance.
     */
    public CachingActivity() {
        this.mReceiver = new Receiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_caching;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        register();
        loadData();
        // Downloads start right away when the list is empty, in which case initDownLoad finds
        // nothing to start, or when permission is already held. Otherwise permission is requested,
        // and onRequestPermissionsResult starts the downloads if the first result is a grant.
        if (mAdapter.getCount()<=0||PermissionUtil.hasStoragePermission(this)) {
            initDownLoad();
        }else{
            PermissionUtil.getStoragePermissions(this);
        }
    }

    /**
     * The empty view is attached to the list, so it appears in place of the list whenever the
     * adapter has no items.
     */
    private void initView(){
        mTvTitle.setText(getIntent().getStringExtra(COURSE_NAME));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mEmptyView.setEmptyImage(R.drawable.ic_empty);
        mEmptyView.setEmptyText("暂无缓存");
        mChoiceState = false;
        mAdapter = new CachingDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mEmptyView);
    }

    /**
     * Listens for the four download status actions. The Receiver below reloads the list for each
     * of them.
     */
    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.progress");
        filter.addAction("action.complete");
        filter.addAction("action.pause");
        filter.addAction("action.error");
        this.registerReceiver(this.mReceiver, filter);
    }




    /**
     * Rebuilds the list from Realm on every call. It runs at startup, after each download
     * broadcast and after deletion, so the selection array is reset each time.
     */
    private void loadData(){

        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        mChapterList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Selects the current user's chapters of this course whose downType is 2, 3 or 4. Chapters
        // with any other downType are left out of this screen.
        RealmResults<CourseChapter> results= realm.where(CourseChapter.class)
                .equalTo("userId", Utils.getUserId(this))
                .equalTo("courseId",courseId)
                .beginGroup()
                    .equalTo("downType", 2)
                    .or()
                    .equalTo("downType", 4)
                    .or()
                    .equalTo("downType", 3)
                .endGroup()
                .findAll();

        for (CourseChapter item:results){
            mChapterList.add(item);
        }
        // choiceState gets one slot per chapter, so index i in getChoiceList refers to
        // mChapterList.get(i). The adapter's rows come from the same list.
        mAdapter.choiceState = new boolean[mChapterList.size()];
        mAdapter.initChoiceState(mChapterList,false);
        mAdapter.clearAddAll(mChapterList);

    }

    @OnClick({R.id.tv_edit, R.id.rl_choice, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                onEditClick();
                break;
            case R.id.rl_choice:
                choiceAll();
                break;
            case R.id.tv_delete:
                onDeleteClick();
                break;
        }
    }

    /**
     * Runs the actual deletion of all selected chapters once a DeleteInfoEntity is posted.
     */
    @Subscribe
    public void onDeleteEvent(DeleteInfoEntity entity){
        Log.i("heyn1","hahahahh!!!!");
        List<CourseChapter> courseList = getChoiceList();
        Log.i("heyn1","courseList: "+courseList.size());
        deleteDownloadFile(courseList);
    }

    /**
     * Keeps mChoiceState and the choice label in step with the selection state reported by the
     * event.
     */
    @Subscribe
    public void onChocieState(ChoiceAllEntity entity){
        if (entity.isChoiceState()){
            mChoiceState = true;
            mChoiceTv.setVisibility(View.VISIBLE);
        }else{
            mChoiceState = false;
            mChoiceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles edit mode, but only when there are rows. Entering edit mode pauses all downloads.
     * Leaving it resets the selection to false, hides the edit bar and restarts downloads whose
     * downType is 2. With an empty list a toast is shown and nothing changes.
     */
    void onEditClick(){
        if (mAdapter.getCount()>0){
            mAdapter.editState = !mAdapter.editState;
            if (mAdapter.editState) {
                mTvEdit.setText(getString(R.string.label_cancel));
                mEditBarLl.setVisibility(View.VISIBLE);
                FileDownloader.getImpl().pauseAll();
            }else {
                mTvEdit.setText(getString(R.string.label_edit));
                mAdapter.initChoiceState(mChapterList,false);
                mEditBarLl.setVisibility(View.GONE);
                initDownLoad();
            }
            mAdapter.notifyDataSetChanged();
        }else{
            ToastUtil.getInstance().showToast(getString(R.string.toast_no_edit_choice));
        }
    }

    /**
     * Applies the opposite of the current state and then flips the flag. For example, with
     * mChoiceState false every item is selected, the label is shown and the flag becomes true, so
     * the next click clears everything.
     */
    void choiceAll(){
        if (!mChoiceState){
            mAdapter.initChoiceState(mChapterList,true);
            mChoiceTv.setVisibility(View.VISIBLE);
        }else{
            mAdapter.initChoiceState(mChapterList,false);
            mChoiceTv.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        mChoiceState = !mChoiceState;
    }

    /**
     * Only opens the confirmation dialog. Nothing is deleted here, and with no selection only a
     * toast is shown.
     */
    void onDeleteClick(){
        List<CourseChapter> itemList = getChoiceList();
        if (itemList.size() == 0){
            ToastUtil.getInstance().showToast(getString(R.string.toast_choice_delete));
        }else{
            MeDeleteDialog.start(this,getString(R.string.toast_sure_delete));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.mReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Collects the url and local path of every row whose downType is 2, in two parallel lists
     * where index i of each belongs to the same chapter. The service starts only when at least one
     * pair was found.
     */
    private void initDownLoad(){
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0;i < mAdapter.getCount();i++){
            CourseChapter courseChapter = mAdapter.getItem(i);
            if (courseChapter.getDownType() == 2){
                urls.add(courseChapter.getUrl());
                paths.add(courseChapter.getLocalPath());
            }
        }
        if (urls.size()>0){
            CacheFileService.start(this,urls,paths);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked.
        if (PermissionUtil.REQUEST_STORAGE == requestCode){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                initDownLoad();
            }else{
                Toast.makeText(this, getString(R.string.toast_getting_root_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each action is handled the same way, by rereading the chapter list from Realm.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final Task task = intent.getParcelableExtra("task");
            switch(action){
                case "action.progress":
                    loadData();
                    break;
                case "action.complete":
                    loadData();
                    break;
                case "action.pause":
                    loadData();
                    break;
                case "action.error":
                    loadData();
                    break;
            }
        }
    }

    /**
     * Walks choiceState and mChapterList by the same index. This depends on loadData having sized
     * choiceState to the current list.
     */
    private List<CourseChapter> getChoiceList(){
        List<CourseChapter> courseInfo = new ArrayList<>();
        for (int i = 0;i<mChapterList.size();i++){
            if (mAdapter.choiceState[i]){
                courseInfo.add(mChapterList.get(i));
            }
        }
        return courseInfo;
    }

    /**
     * Deletes one chapter per call and recurses on the rest. The passed list is consumed by
     * remove(0), so callers must not reuse it. The success branch runs once, when the list is
     * empty, and reloads the data so mChapterList and choiceState line up again. Each deletion is
     * committed before the recursive call opens its own transaction, and a new, empty one is
     * begun after it for executeTransaction to commit.
     */
    private void deleteDownloadFile(final List<CourseChapter> items){
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (items.size()>0){
                    CourseChapter item = items.get(0);
                    // The chapter's download task is paused before its record is deleted.
                    FileDownloader.getImpl().pause(item.getTaskId());
                    items.remove(0);
                    // The chapter also leaves the in-memory list, keeping mChapterList consistent
                    // with Realm until loadData rebuilds it.
                    mChapterList.remove(item);
                    item.deleteFromRealm();
                    realm.commitTransaction();
                    deleteDownloadFile(items);
                    realm.beginTransaction();
                }else{
                    // This branch runs once, after the last selected chapter is gone. It reloads
                    // the list, restores the edit label, hides the bar and restarts any remaining
                    // pending downloads.
                    ToastUtil.getInstance().showToast(getString(R.string.toast_delete_success));
                    loadData();
                    mTvEdit.setText(getString(R.string.label_edit));
                    mEditBarLl.setVisibility(View.GONE);
                    mAdapter.editState = !mAdapter.editState;
                    initDownLoad();
                }
            }
        });
    }




}
