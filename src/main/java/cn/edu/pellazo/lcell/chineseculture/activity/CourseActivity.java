/*
 * Shows a two-column grid of courses of one type, fetched page by page from the course service,
 * with a spinner dialog during each request and an empty view when a response has no courses.
 * start packs the type, title and expected course count into the intent, and onCreate reads them
 * back. onCreate then sets up the toolbar, the empty view and an adapter over the shared mList,
 * and requests page 1. A response replaces mList when the page is 1 and appends to it otherwise,
 * and returning to the activity reloads page 1. Tapping an unreleased course shows a toast instead
 * of opening its detail screen.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.adapter.CourseAdapter;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.Course;
import cn.edu.pellazo.lcell.chineseculture.entity.CoursePage;
import cn.edu.pellazo.lcell.chineseculture.entity.event.UpdateEntity;
import cn.edu.pellazo.lcell.chineseculture.network.RetrofitClient;
import cn.edu.pellazo.lcell.chineseculture.network.api.CourseService;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseDetailActivity;
import cn.edu.pellazo.lcell.chineseculture.utils.LogUtils;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;
import cn.edu.pellazo.lcell.chineseculture.widget.FloatingMusicMenu;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class CourseActivity extends BaseMusicIconActivity {

    private static final String TAG = "CourseFragment";
    /**
     * Intent extra keys written by start and read in onCreate; COURSE_COUNT is read back in
     * onOptionsItemSelected.
     */
    public static final String EXTRA_COURST_TYPE_ID = "noticeId";
    public static final String EXTRA_COURST_TITLE_ID = "title";
    public static final String COURSE_COUNT = "courseCount";
    @BindView(R.id.rv_course)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.empty)
    CustomEmptyView mEmptyView;
    @BindView(R.id.fm_menu)
    FloatingMusicMenu mMusicMenu;
    private ArrayList<Course> mList;
    private CourseAdapter mAdapter;
    // 页码
    private int page = 1;
    // 每页条数
    private int size = 40;
    /**
     * Both are replaced in onCreate by the intent extras, which are null if the intent does not
     * carry them.
     */
    private String courseType = "type";
    private String title = "";
    private ProgressDialog mDialog;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseType = getIntent().getStringExtra(EXTRA_COURST_TYPE_ID);
        title = getIntent().getStringExtra(EXTRA_COURST_TITLE_ID);
        // init must run before loadData, because the response callback fills mList and notifies
        // mAdapter, which init creates.
        initView();
        init();
        loadData(page, courseType);
    }

    public static void start(Context context, String type, String title, int courseCount) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra(EXTRA_COURST_TYPE_ID, type);
        intent.putExtra(EXTRA_COURST_TITLE_ID, title);
        intent.putExtra(COURSE_COUNT, courseCount);
        context.startActivity(intent);
    }

    private void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mTitleTv.setText(title);
        mEmptyView.setEmptyImage(R.drawable.ic_empty);
        mEmptyView.setEmptyText("暂无数据");
    }

    private void init() {
        mList = new ArrayList<>();
        mAdapter = new CourseAdapter(mList);
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks while the list is empty.
                if (mList.size() > 0) {
                    Course course = mList.get(position);
                    // Only released courses open the detail screen; unreleased ones get a
                    // coming-soon toast instead.
                    if (course != null && !course.isReleased()) {
                        ToastUtil.getInstance().showToast("敬请期待！");
                    } else {
                        CourseDetailActivity.start(CourseActivity.this, null, course.getId(), null);
                    }
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requesting page 1 makes the response clear mList before adding, so coming back to the
        // screen replaces the list rather than appending the same courses again.
        loadData(1, courseType);
    }

    private void loadData(int page, String type) {
        // A new dialog is created per request, after an earlier one still showing is dismissed.
        // The callbacks dismiss whichever dialog the field refers to when they run.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new ProgressDialog(this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage(getString(R.string.label_loading));
        mDialog.show();
        CourseService service = RetrofitClient.createApi(CourseService.class);
        // page and type here are the method parameters, which hide the page field; size is the
        // field, 40 courses per request.
        service.getCourseList(page, size, null, null, type).enqueue(new retrofit2.Callback<CoursePage>() {
            @Override
            public void onResponse(Call<CoursePage> call, Response<CoursePage> response) {
                // A non-2xx response leaves mList and the adapter unchanged and only reports the
                // status code.
                if (response.isSuccessful()) {
                    CoursePage coursePage = response.body();
                    List<Course> courseList = coursePage.transform().getContent();
                    // The empty view reflects only this response: an empty page shows it even if
                    // earlier pages already filled mList.
                    if (courseList == null || courseList.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                    if (courseList != null) {
                        // Page 1 replaces the list, and any other page is appended, so page 2
                        // after a full first page gives up to 80 items.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(courseList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.getInstance().showToast("isSuccessful加载课程列表失败");
                    LogUtils.e(TAG, "responseCode = " + response.code());
                }
                // The dialog is dismissed after every response, successful or not, as it also is
                // in onFailure.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CoursePage> call, Throwable t) {
                ToastUtil.getInstance().showToast("加载课程列表失败");
                LogUtils.e(TAG, "onFailure " + t.toString());
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }

    // Moves unreleased courses to the end of the list, keeping their order
    private void sortList(ArrayList<Course> mList) {
        // Removing through the iterator avoids a ConcurrentModificationException. The list passed
        // in is changed in place.
        Iterator<Course> iterator = mList.iterator();
        List<Course> unreleasedList = new ArrayList<>();
        while (iterator.hasNext()) {
            Course course = iterator.next();
            if (!course.isReleased()) {
                unreleasedList.add(course);
                iterator.remove();
            }
        }
        // Appending after the loop keeps unreleased courses in their original relative order:
        // released A, unreleased B, released C becomes A, C, B.
        for (int i = 0; i < unreleasedList.size(); i++) {
            Course course = unreleasedList.get(i);
            mList.add(course);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Posts an UpdateEntity when the number of courses shown differs from the count passed to
        // start. For example, 12 expected and 10 loaded posts the event, and a missing extra
        // counts as 0.
        if (mAdapter.getItemCount() != getIntent().getIntExtra(COURSE_COUNT, 0)) {
            EventBus.getDefault().post(new UpdateEntity());
        }
        return super.onOptionsItemSelected(item);
    }
}
