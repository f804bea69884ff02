/*
 * Tests CourseActivity, the grid of one category's courses loaded from StubServer. open goes
 * through CourseActivity.start, builds the activity from the recorded intent and waits until the
 * loading dialog closes. The tests cover a filled grid and its click rules, an unknown category, a
 * failing address, and whether pressing Up posts an UpdateEntity, which Counter counts.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static cn.edu.pellazo.lcell.chineseculture.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.activity.CourseActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.event.UpdateEntity;
import cn.edu.pellazo.lcell.chineseculture.server.StubServer;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseDetailActivity;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    public static class Counter {
        public int posts;

        @Subscribe
        public void on(UpdateEntity e) {
            posts++;
        }
    }

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Opens the list as the home screen does, through CourseActivity.start, and waits for the answer. */
    private static CourseActivity open(String type, String title, int count) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // type is the category key and title the screen title. The Up test shows that count is
        // compared with the number of courses received.
        CourseActivity.start(app, type, title, count);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        // The latest dialog is the loading dialog; it closes once the request has finished,
        // whether it succeeded or failed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void listsCategoryCoursesAndOpensOnlyReleasedOnes() throws Exception {
        CourseActivity activity = open("guoxue-jdsj", "经典10讲", 2);
        assertEquals("经典10讲", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_course);
        // The RecyclerView adds its row views only after layout, so the test waits until both rows
        // exist.
        await(() -> grid.getChildCount() == 2);
        assertEquals("《诗经》十讲", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("《道德经》十讲", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // Tapping the second course only shows a toast and starts nothing.
        grid.getChildAt(1).performClick();
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first course opens its detail with id c102, taken from the server data.
        assertEquals("c102", detail.getStringExtra(CourseDetailActivity.EXTRA_COURSE_ID));
    }

    @Test
    public void categoryWithoutCoursesShowsEmptyView() throws Exception {
        // An unknown type returns no courses, and the empty view shows its default text in its
        // second child.
        CourseActivity activity = open("no-such-type", "空", 0);
        CustomEmptyView empty = (CustomEmptyView) activity.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无数据", ((TextView) empty.getChildAt(1)).getText().toString());
    }

    @Test
    public void serverErrorToastsAndClosesDialog() throws Exception {
        // Pointing the base url at a path StubServer does not serve makes the request fail; the
        // property is set before open builds the activity.
        System.setProperty("api.base.url", StubServer.start() + "missing/");
        open("guoxue-jdsj", "经典10讲", 2);
        assertEquals("isSuccessful加载课程列表失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upPostsUpdateOnlyWhenCountChanged() throws Exception {
        Counter counter = new Counter();
        EventBus.getDefault().register(counter);
        try {
            CourseActivity same = open("guoxue-jdsj", "经典10讲", 2);
            // A count of 2 equals the two courses received, so Up finishes the screen without
            // posting.
            TestSupport.pressUp(same);
            assertEquals(0, counter.posts);
            assertTrue(same.isFinishing());

            // A count of 3 differs from the two courses received, so Up posts one UpdateEntity.
            CourseActivity changed = open("guoxue-jdsj", "经典10讲", 3);
            TestSupport.pressUp(changed);
            assertEquals(1, counter.posts);
            assertTrue(changed.isFinishing());
        } finally {
            // The counter is unregistered in finally, so it never stays subscribed after this
            // test.
            EventBus.getDefault().unregister(counter);
        }
    }
}
