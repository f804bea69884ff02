/*
 * Shows a course's learner count, its HTML summary as plain text and the lecturer summary as rich
 * text with scaled images, and opens the course-material screen on tap. The course arrives in the
 * arguments bundle under "course", put there by newInstance, and is read in initView. It can also
 * be replaced later through setCourse, and both paths end in refreshView. The click handler checks
 * a stored login flag, then the host activity's join state or the course's progress, before it
 * starts CourseMaterialActivity.
 */
package cn.edu.pellazo.lcell.chineseculture.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.activity.CourseMaterialActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.LoginActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.Course;
import cn.edu.pellazo.lcell.chineseculture.presenter.impl.BasePresenter;
import cn.edu.pellazo.lcell.chineseculture.ui.base.LazyLoadFragment;
import cn.edu.pellazo.lcell.chineseculture.utils.DensityUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.UiUtils;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CourseInfoFragment extends LazyLoadFragment {
    private final static String TAG = CourseInfoFragment.class.getSimpleName();
    @BindView(R.id.tv_course_info)
    TextView mTvInfo;
    @BindView(R.id.tv_leaned_num)
    TextView mTvLeanedNum;
    @BindView(R.id.tv_course_teacher_summary)
    TextView mTvTeacher;
    /**
     * Set only when the host context is a CourseDetailActivity; onViewClicked uses it without a
     * null check, and otherwise it stays null.
     */
    private CourseDetailActivity mActivity;
    private Course mCourse;


    public static CourseInfoFragment newInstance(Course course) {

        Bundle args = new Bundle();
        args.putParcelable("course", course);
        CourseInfoFragment fragment = new CourseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_course_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CourseDetailActivity) {
            mActivity = (CourseDetailActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        mCourse = getArguments().getParcelable("course");
        // Puts a 4 dp gap between the learner-count text and its compound drawable.
        mTvLeanedNum.setCompoundDrawablePadding(DensityUtil.dp2px(mContext, 4));
        if (mCourse != null) {
            refreshView();
        }
    }

    /**
     * Replaces each run of whitespace that ends in a newline with one blank line, so "a  \nb"
     * becomes "a\n\nb" and "a\n\n\nb" becomes "a\n\nb". Null input gives the empty string.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("\n\n");
        }
        return dest;
    }

    /**
     * refreshView writes to the bound views, so the views must already exist when this is called.
     */
    public void setCourse(Course course) {
        mCourse = course;
        refreshView();
    }

    private void refreshView() {
        if (mCourse != null) {
            // The label is the count followed by "人学习", so 120 learners gives "120人学习".
            mTvLeanedNum.setText(mCourse.getLearnerCount() + "人学习");
            String summary = "";
            // On API 24 and up, paragraphs are split by single line breaks and the text gets 5 dp
            // of extra line spacing. Older versions use the default parse and then replaceBlank,
            // which turns line ends into blank lines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.i(TAG, "initView: version >= 24");
                summary = Html.fromHtml(mCourse.getSummary(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH).toString();
                mTvInfo.setLineSpacing(UiUtils.dp2px(mContext, 5), 1);
                mTvInfo.setText(summary);
            } else {
                summary = Html.fromHtml(mCourse.getSummary()).toString();
                summary = replaceBlank(summary);
                Log.i(TAG, "initView: replaceBlank" + summary);
                mTvInfo.setText(summary);
            }
            String lecturerSummary = "";
            // Both branches take the lecturer summary, or an empty string when it is null; only
            // the else branch logs it.
            if (mCourse.getCourseType()!=null && TextUtils.equals(mCourse.getCourseType().getId(),"guoxue-jdttj")){
                lecturerSummary=(mCourse.getLecturerSummary()!=null?mCourse.getLecturerSummary():"");
            }else {
                lecturerSummary=(mCourse.getLecturerSummary()!=null?mCourse.getLecturerSummary():"");
                Log.i(TAG, "refreshView: getLecturerSummary="+mCourse.getLecturerSummary());
            }

            RichText.from(lecturerSummary).resetSize(true).fix(new ImageFixCallback() {
                @Override
                public void onInit(ImageHolder holder) {
                }

                @Override
                public void onLoading(ImageHolder holder) {

                }

                @Override
                public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                }

                @Override
                public void onImageReady(ImageHolder holder, int width, int height) {
                    // The scale is screen width divided by image width, capped at 3. A 1080 px
                    // screen and a 540x300 image give 2, so the image becomes 1080x600. A 200 px
                    // wide image would give 5.4, which is capped to 3, so it becomes 600 px wide.
                    double scale = (double) DensityUtil.getScreenWidth(getContext()) / width;
                    if (scale > 3.0) {
                        scale = 3;
                    }
                    holder.setWidth((int) (width * scale));
                    holder.setHeight((int) (height * scale));
                }

                @Override
                public void onFailure(ImageHolder holder, Exception e) {

                }
            }).into(mTvTeacher);
        }
    }

    @OnClick(R.id.rl_course_material)
    public void onViewClicked() {

        // The login flag is read from shared preferences under "isLogin" and defaults to false.
        boolean isLogin = (boolean) SPUtil.get(getContext(), "isLogin", false);
        if (isLogin) {
            if (mActivity.isJoin()) {
                CourseMaterialActivity.start(getActivity(), mCourse.getId(),mCourse.getTitle(), mCourse.getRecommend());
            }else {
                // A user who has not joined can still open the materials when the course has a
                // non-null progress; otherwise a toast asks them to join first.
                if (mCourse != null && mCourse.getProgress() != null){
                    CourseMaterialActivity.start(getActivity(), mCourse.getId(),mCourse.getTitle(), mCourse.getRecommend());
                }else {
                    ToastUtil.getInstance().showToast("请先加入学习，然后才能查看拓展材料呦!");
                }

            }


        } else {
            // A user who is not logged in is sent to LoginActivity instead.
            startActivity(new Intent(getContext(), LoginActivity.class));

        }
    }
}
