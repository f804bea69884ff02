/*
 * Tests CachedActivity, the list of one course's downloaded chapters. store writes chapter rows
 * into the default Realm, login marks user u1001 as logged in, and open shows course c1. The first
 * test covers listing, edit mode, select-all, unticking one row and deleting after the
 * confirmation dialog. The second covers how a row tap depends on the network type and on the
 * network_play preference. CachingActivityTest reuses store and login.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static cn.edu.pellazo.lcell.chineseculture.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.activity.CachedActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.SettingActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.db.ContentBean;
import cn.edu.pellazo.lcell.chineseculture.entity.db.CourseBean;
import cn.edu.pellazo.lcell.chineseculture.entity.db.CourseChapter;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseDetailActivity;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.Utils;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CachedActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Stores a chapter row of a user, course and content. */
    static CourseChapter store(Context ctx, String user, String courseId, String contentId, int downType, String url) {
        // Titles are built from the ids; for example, course c1 gets 课程c1 and content k2 gets
        // 第k2讲.
        CourseBean course = new CourseBean();
        course.setId(courseId);
        course.setTitle("课程" + courseId);
        ContentBean content = new ContentBean();
        content.setId(contentId);
        content.setTitle("第" + contentId + "讲");
        // The rows stored by the tests show that the same content for another user is a separate
        // row: the u1002 row for c1/k1 exists alongside the u1001 one.
        CourseChapter chapter = new CourseChapter(user, course, content, "p1", url);
        chapter.setDownType(downType);
        // Utils.getLocalDir gives the chapter's local path; CachingActivityTest later reads the
        // downloaded file from this path.
        chapter.setLocalPath(Utils.getLocalDir(ctx, chapter));
        // copyToRealmOrUpdate returns the managed copy, so callers see later changes to the row,
        // such as the download type the caching test waits on.
        return Realm.getDefaultInstance().copyToRealmOrUpdate(chapter);
    }

    static void login(Context ctx) {
        // The user id u1001 decides which stored rows belong to the logged-in user; the u1002 row
        // is never listed.
        SPUtil.put(ctx, "isLogin", true);
        SPUtil.put(ctx, "user", "{\"id\":\"u1001\",\"username\":\"student\",\"name\":\"张同学\"}");
    }

    private CachedActivity open() {
        // EXTRA_COURSE_ID c1 limits the list to that course, and EXTRA_COURSE_NAME becomes the
        // screen title checked in the first test.
        Intent intent = new Intent(app, CachedActivity.class)
                .putExtra(CachedActivity.EXTRA_COURSE_ID, "c1").putExtra(CachedActivity.EXTRA_COURSE_NAME, "论语导读");
        return Robolectric.buildActivity(CachedActivity.class, intent).setup().get();
    }

    /** Presses the positive button of the shown AlertDialogFragment; returns its message. */
    private static String confirm(AppCompatActivity activity) {
        // The dialog fragment is shown through a fragment transaction, so the looper must run
        // before the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AlertDialogFragment")).getDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The click runs the positive button's listener; the second idle lets any work that the
        // listener posts finish before the caller checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void listsAndDeletesSelectedCachedChapters() throws Exception {
        login(app);
        // Five rows are stored: a and b are downloaded c1 rows of u1001, waiting has download type
        // 2, other belongs to course c2, and otherUser belongs to u1002. Only a and b are listed,
        // in stored order.
        CourseChapter a = store(app, "u1001", "c1", "k1", 1, "u");
        CourseChapter b = store(app, "u1001", "c1", "k2", 1, "u");
        CourseChapter waiting = store(app, "u1001", "c1", "k3", 2, "u");
        CourseChapter other = store(app, "u1001", "c2", "k4", 1, "u");
        CourseChapter otherUser = store(app, "u1002", "c1", "k1", 1, "u");
        CachedActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_cached);
        TextView edit = (TextView) activity.findViewById(R.id.tv_edit);
        assertEquals("论语导读", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList(a, b), Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1)));
        assertEquals(2, list.getCount());

        // Edit mode shows the edit bar and changes the label to 取消.
        click(edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_edit_bar).getVisibility());
        assertEquals("取消", edit.getText().toString());
        // rl_choice selects every row, and tv_choice shows while all of them are chosen.
        click(activity.findViewById(R.id.rl_choice));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_choice).getVisibility());
        // The row view is built fresh through the adapter, yet its tick changes the adapter's
        // selection. Unticking row 1 (b) leaves only a chosen, so the all-chosen mark hides.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.iv_tick));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_choice).getVisibility());

        // Delete only asks: all five rows stay in Realm until the dialog is confirmed.
        click(activity.findViewById(R.id.tv_delete));
        assertEquals(5, Realm.getDefaultInstance().where(CourseChapter.class).findAll().size());
        assertEquals("确定要删除吗？", confirm(activity));
        // Only a is removed, the other rows keep their order, and edit mode has ended.
        assertEquals(Arrays.asList(b, waiting, other, otherUser), Realm.getDefaultInstance().where(CourseChapter.class).findAll());
        assertEquals("编辑", edit.getText().toString());
        // Second round: select all, which is now only b, and delete it, which empties the list.
        click(edit);
        click(activity.findViewById(R.id.rl_choice));
        click(activity.findViewById(R.id.tv_delete));
        confirm(activity);
        assertEquals(Arrays.asList(waiting, other, otherUser), Realm.getDefaultInstance().where(CourseChapter.class).findAll());
        assertEquals(0, list.getCount());
        // An empty list shows the empty view, hides the edit bar and resets the label to 编辑.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_edit_bar).getVisibility());
        assertEquals("编辑", edit.getText().toString());
    }

    @Test
    public void rowTapFollowsTheNetwork() {
        login(app);
        store(app, "u1001", "c1", "k1", 1, "u");
        CachedActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_cached);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No network: the network dialog, nothing opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        // performItemClick with position 0 runs the list's item listener without needing a row
        // view.
        list.performItemClick(null, 0, 0);
        assertEquals("当前没有网络连接，请检查网络设置",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // getNextStartedActivity removes the start it returns, so each later check sees only the
        // starts made since the previous one.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Wi-Fi: the detail of the course and content at once.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        list.performItemClick(null, 0, 0);
        assertDetail(shadowOf(app).getNextStartedActivity());

        // Mobile data, "network_play" on (the default): confirm first, then the detail.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        list.performItemClick(null, 0, 0);
        // Nothing starts before confirmation; the detail intent is recorded only after the
        // positive button is pressed.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("当前为移动网络，确认播放？", confirm(activity));
        assertDetail(shadowOf(app).getNextStartedActivity());

        // Mobile data, "network_play" off: the dialog leads to the settings.
        SPUtil.put(app, "network_play", false);
        // With network_play false, the dialog shows a different message, and its positive button
        // opens SettingActivity instead of the detail.
        list.performItemClick(null, 0, 0);
        assertEquals("当前为非WiFi环境，是否使用流量播放", confirm(activity));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The detail must receive course id c1 and content id k1, taken from the tapped row.
     */
    private static void assertDetail(Intent intent) {
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c1", intent.getStringExtra(CourseDetailActivity.EXTRA_COURSE_ID));
        assertEquals("k1", intent.getStringExtra(CourseDetailActivity.EXTRA_CONTENT_ID));
    }
}
