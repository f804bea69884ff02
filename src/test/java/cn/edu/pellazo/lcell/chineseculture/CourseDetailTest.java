/*
 * Tests CourseDetailActivity against StubServer data. open starts the screen through
 * CourseDetailActivity.start, builds it from the recorded intent, and waits until fl_container
 * holds a CourseInfoFragment with a view. clickMaterial then presses the course material row and
 * returns the next started activity, or null. The tests check the texts shown for course c102, and
 * where the material row leads for a guest and for a logged-in student on courses c102, c104 and
 * c105.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.activity.CourseMaterialActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.LoginActivity;
import cn.edu.pellazo.lcell.chineseculture.network.ServiceGenerator;
import cn.edu.pellazo.lcell.chineseculture.network.api.LoginService;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseDetailActivity;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseInfoFragment;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Opens the detail through CourseDetailActivity.start and waits for its info fragment's view. */
    private CourseDetailActivity open(String courseId) throws Exception {
        // Only the context and the course id are passed; the other two arguments are null.
        CourseDetailActivity.start(app, null, courseId, null);
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The info fragment's view is what the tests read, so the wait is on that view rather than
        // on the activity alone.
        TestSupport.await(() -> {
            Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            return info instanceof CourseInfoFragment && info.getView() != null;
        });
        return activity;
    }

    private Intent clickMaterial(String courseId) throws Exception {
        CourseDetailActivity activity = open(courseId);
        activity.findViewById(R.id.rl_course_material).performClick();
        // Returns null when the click starts nothing, as it does for c105.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void loginAsStudent() throws Exception {
        // A token is fetched from StubServer with the password grant and saved through UserPrefs;
        // isLogin is then set as well.
        UserPrefs.getInstance().saveAccessToken(ServiceGenerator.createService4Token(LoginService.class)
                .getNewAccessToken("student", "password123", "password").execute().body());
        SPUtil.put(app, "isLogin", true);
    }

    private static String text(CourseDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCourseInfoFromServer() throws Exception {
        CourseDetailActivity activity = open("c102");
        assertEquals("《诗经》十讲", text(activity, R.id.tv_title));
        // 88 in the data plus the student who joined it
        assertEquals("89人学习", text(activity, R.id.tv_leaned_num));
        // The summary must keep its line break and must not contain a '<', so the markup is
        // rendered, not shown as text.
        String summary = text(activity, R.id.tv_course_info);
        assertTrue(summary, summary.contains("十次课读懂《诗经》的风、雅、颂。\n每讲配有原文和注释。"));
        assertFalse(summary, summary.contains("<"));
        // The teacher text is trimmed before it is compared, and it must carry exactly one
        // StyleSpan, so the rich formatting is kept.
        TextView teacher = (TextView) activity.findViewById(R.id.tv_course_teacher_summary);
        assertEquals("陈老师，古典文学博士，中学语文特级教师。", teacher.getText().toString().trim());
        Spanned rich = (Spanned) teacher.getText();
        assertEquals(1, rich.getSpans(0, rich.length(), StyleSpan.class).length);
        // A guest has not joined the course.
        assertFalse(activity.isJoin());
    }

    @Test
    public void materialRowAsksGuestToLogIn() throws Exception {
        // Without a login, the row leads to LoginActivity.
        Intent next = clickMaterial("c102");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void materialRowOpensForJoinedOrStudiedCourseElseToasts() throws Exception {
        loginAsStudent();
        Intent joined = clickMaterial("c102");
        assertEquals(CourseMaterialActivity.class.getName(), joined.getComponent().getClassName());
        // The material screen shows the course title and the recommended reading from the server.
        CourseMaterialActivity material = Robolectric.buildActivity(CourseMaterialActivity.class, joined).setup().get();
        assertEquals("《诗经》十讲", ((TextView) material.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("《诗经注析》程俊英 著", ((TextView) material.findViewById(R.id.tv_recommend)).getText().toString());

        Intent studied = clickMaterial("c104");
        // c104 also opens the material screen, with its title passed as EXTRA_TITLE.
        assertEquals("唐诗宋词名篇", studied.getStringExtra(CourseMaterialActivity.EXTRA_TITLE));

        // c105 opens nothing and shows a toast instead.
        assertNull(clickMaterial("c105"));
        assertEquals("请先加入学习，然后才能查看拓展材料呦!", ShadowToast.getTextOfLatestToast());
    }
}
