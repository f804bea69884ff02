/*
 * onCreate shows the title passed in the intent, then requests the course by the courseId extra.
 * On success, the course's own title replaces the passed one and the container gets the info
 * fragment. On an unsuccessful response or a network failure, a toast appears and the error is
 * logged.
 */
package cn.edu.pellazo.lcell.chineseculture.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.Course;
import cn.edu.pellazo.lcell.chineseculture.network.ServiceGenerator;
import cn.edu.pellazo.lcell.chineseculture.network.api.CourseService;
import cn.edu.pellazo.lcell.chineseculture.utils.LogUtils;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one course from the server and shows its CourseInfoFragment under the course's title.
 */
public class CourseDetailActivity extends BaseActivity {
    private static final String TAG = "CourseDetailActivity";
    public static final String EXTRA_TITLE = "title";
    // The notification's intent (Notifier) sets this key too.
    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_CONTENT_ID = "contentId";

    private TextView mTitleTv;
    /**
     * Set only from a successful response with a body; the info fragment is built from this
     * object.
     */
    private Course mCourse;

    /**
     * title, when given, is shown until the course arrives; contentId names a chapter content of
     * the course (e.g. a cached one).
     */
    public static void start(Context context, String title, String courseId, String contentId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_CONTENT_ID, contentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own title is blanked so that only mTitleTv shows a title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        // A missing title extra gives null, which shows as empty text until the course loads.
        mTitleTv.setText(getIntent().getStringExtra(EXTRA_TITLE));
        loadCourse(getIntent().getStringExtra(EXTRA_COURSE_ID));
    }

    private void loadCourse(String courseId) {
        ServiceGenerator.createService(CourseService.class, this).getCourse(courseId).enqueue(new Callback<Course>() {
            @Override
            public void onResponse(Call<Course> call, Response<Course> response) {
                // The response can arrive after the user has left; returning here avoids touching
                // views or committing a fragment to a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // A successful code with no body is handled as a failure too.
                if (response.isSuccessful() && response.body() != null) {
                    mCourse = response.body();
                    mTitleTv.setText(mCourse.getTitle());
                    // commitAllowingStateLoss commits even if the state was already saved (e.g.
                    // the app went to the background while loading); the fragment may then be
                    // missing after a restore.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_container, CourseInfoFragment.newInstance(mCourse))
                            .commitAllowingStateLoss();
                } else {
                    ToastUtil.getInstance().showToast("加载课程失败");
                    LogUtils.e(TAG, "responseCode = " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Course> call, Throwable t) {
                ToastUtil.getInstance().showToast("加载课程失败");
                LogUtils.e(TAG, "onFailure " + t.toString());
            }
        });
    }

    /**
     * Whether the user has joined the course, as the server said of it; false until it has loaded.
     */
    public boolean isJoin() {
        return mCourse != null && mCourse.isJoin();
    }
}
