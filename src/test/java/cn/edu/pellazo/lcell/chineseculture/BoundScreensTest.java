/*
 * Checks that screens with generated view binders get every view field set. Five activities are
 * launched, seven fragments are attached to a bare AppCompatActivity, and MeDeleteDialog is opened
 * with a message extra. assertBound inspects each screen's view-typed fields by reflection. For
 * the dialog, the test registers itself on the default EventBus, so onEvent records the
 * DeleteInfoEntity posted when the sure button is pressed.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.activity.AnsQuesDetailActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.BookDetailActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.CacheThreadInfoActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.ThreaInfoListActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.WorkSubmitActivity;
import cn.edu.pellazo.lcell.chineseculture.dialog.MeDeleteDialog;
import cn.edu.pellazo.lcell.chineseculture.entity.DeleteInfoEntity;
import cn.edu.pellazo.lcell.chineseculture.fragment.CacheFragment;
import cn.edu.pellazo.lcell.chineseculture.fragment.CacheIngFragment;
import cn.edu.pellazo.lcell.chineseculture.fragment.CachedFragment;
import cn.edu.pellazo.lcell.chineseculture.fragment.CachingFragment;
import cn.edu.pellazo.lcell.chineseculture.fragment.ChapterFragment;
import cn.edu.pellazo.lcell.chineseculture.fragment.CourseCommentFragment;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseProgressFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoundScreensTest {
    /**
     * Filled by onEvent; JUnit creates a new instance for each test method, so the list starts
     * empty in each one.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Public and annotated so that EventBus can find it once the test registers itself; it
     * receives events only between register and unregister below.
     */
    @Subscribe
    public void onEvent(DeleteInfoEntity event) {
        events.add(event);
    }

    /**
     * Every view field of the screen's class is set. @BindView has CLASS retention (invisible to
     * reflection), and these classes hold only the fields their binders set, so the view-typed
     * fields are the bound ones.
     */
    private static void assertBound(Object screen) throws Exception {
        // The count makes a class with no view fields fail, instead of passing with nothing
        // checked.
        int count = 0;
        // getDeclaredFields returns only the class's own fields, so views declared in a superclass
        // are not checked.
        for (Field f : screen.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(f.getType())) {
                // The fields may be private, so access is opened before get reads them.
                f.setAccessible(true);
                assertNotNull(screen.getClass().getSimpleName() + "." + f.getName(), f.get(screen));
                count++;
            }
        }
        assertTrue(screen.getClass().getSimpleName() + " binds nothing", count > 0);
    }

    @Test
    public void screensKnownByTheirBindersOpenAndBind() throws Exception {
        for (Class<? extends Activity> c : List.of(AnsQuesDetailActivity.class, BookDetailActivity.class,
                CacheThreadInfoActivity.class, ThreaInfoListActivity.class, WorkSubmitActivity.class)) {
            // setup() drives the full lifecycle, so any binding done during creation has happened
            // before the check.
            assertBound(Robolectric.buildActivity(c).setup().get());
        }
        // A plain AppCompatActivity hosts the fragments, so no app screen's own code takes part in
        // the check.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (Fragment f : List.of(new CacheFragment(), new CacheIngFragment(), new CachedFragment(),
                new CachingFragment(), new ChapterFragment(), new CourseCommentFragment(),
                new CourseProgressFragment())) {
            // commitNow runs the transaction synchronously, so the fragment's view exists before
            // the assertions; each fragment is added to the same content container.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            assertNotNull(f.getView());
            assertBound(f);
        }

        // The MESSAGE extra carries the text that the dialog must show in tv_message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeDeleteDialog.class)
                .putExtra(MeDeleteDialog.MESSAGE, "确定删除所选缓存?");
        MeDeleteDialog dialog = Robolectric.buildActivity(MeDeleteDialog.class, intent).setup().get();
        assertBound(dialog);
        assertEquals("确定删除所选缓存?",
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The test is registered only around the click and unregistered in finally, so a failing
        // click does not leave it subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            dialog.findViewById(R.id.btn_sure).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event is expected: pressing the sure button posts once, and the dialog then
        // finishes.
        assertEquals(1, events.size());
        assertTrue(dialog.isFinishing());
    }
}
