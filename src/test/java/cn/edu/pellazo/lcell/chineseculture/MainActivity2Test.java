/*
 * Checks the home screen MainActivity2 against the local HTTP server from StubServer. The tests
 * cover the course grid, the banner, the notice line, the update dialog, the push-message toast,
 * exiting with back, taps that open course lists, and the offline panel. launch builds the
 * activity and waits until the grid, notice, banner pager and "update" fragment are all filled, so
 * each test starts from a loaded screen. relay sits between the app and StubServer and rewrites
 * one piece of text in every answer, to show how the screen copes with changed data. The app's
 * server addresses are set through the api.base.url and token.base.url system properties.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static cn.edu.pellazo.lcell.chineseculture.TestSupport.await;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.activity.CourseActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.MainActivity2;
import cn.edu.pellazo.lcell.chineseculture.dialog.UpdateDialogFragment;
import cn.edu.pellazo.lcell.chineseculture.entity.CourseTypes;
import cn.edu.pellazo.lcell.chineseculture.entity.Version;
import cn.edu.pellazo.lcell.chineseculture.server.StubServer;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseDetailActivity;

import cn.jpush.android.api.JPushInterface;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Launches as a guest against the stand-in server and waits until every answer has shown. */
    private static MainActivity2 launch() throws InterruptedException {
        // setup() returns once the activity is resumed, but loading goes on after that, which is
        // why the await below is needed.
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_major_course);
        TextView notice = (TextView) activity.findViewById(R.id.tv_notice);
        // banner2 is a container whose first child is the ViewPager that holds the banner pages.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner2)).getChildAt(0);
        // All four conditions must hold at once. Requiring the "update" fragment means the version
        // request has also finished.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0
                && notice.getText().length() > 0 && pager.getAdapter() != null && pager.getChildCount() > 0
                && activity.getSupportFragmentManager().findFragmentByTag("update") != null);
        return activity;
    }

    /** Points the API at a relay of the stand-in server whose answers have one text replaced. */
    private static HttpServer relay(String from, String to) throws Exception {
        String stub = StubServer.start();
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the base URL is set.
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/", ex -> {
            HttpURLConnection c = (HttpURLConnection) new URL(stub + ex.getRequestURI().toString().substring(1)).openConnection();
            // The app's Authorization header is copied so that protected endpoints answer as they
            // would to the app directly.
            c.setRequestProperty("Authorization", ex.getRequestHeaders().getFirst("Authorization"));
            // For codes of 400 and above the body is read from the error stream, since
            // getInputStream throws for them. The original status is passed through unchanged.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            // The text is replaced after decoding as UTF-8 and then encoded again. The new byte
            // length is sent, because the replacement can change the size.
            byte[] body = new String(in.readAllBytes(), UTF_8).replace(from, to).getBytes(UTF_8);
            ex.sendResponseHeaders(c.getResponseCode(), body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        relay.start();
        // Only the API base points at the relay; token.base.url is left as it is.
        System.setProperty("api.base.url", "http://127.0.0.1:" + relay.getAddress().getPort() + "/api/");
        return relay;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchAsGuestShowsGridBannerNoticeAndUpdate() throws Exception {
        MainActivity2 activity = launch();
        GridView grid = (GridView) activity.findViewById(R.id.gv_major_course);
        List<String> titles = new ArrayList<>();
        // Grid items are CourseTypes.ChildrenBean, and their titles are collected in adapter
        // order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((CourseTypes.ChildrenBean) grid.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(Arrays.asList("传统节日", "书法艺术", "诗词鉴赏", "经典10讲"), titles);
        // A guest launch still obtains a client token.
        assertNotNull(UserPrefs.getInstance().getClientToken());

        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner2)).getChildAt(0);
        // The banner has one page holding two TextViews. Tapping the first opens
        // CourseDetailActivity for course c102.
        assertEquals(1, pager.getAdapter().getCount());
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        assertEquals("《诗经》十讲", ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals("唐诗宋词名篇", ((TextView) page.getChildAt(1)).getText().toString());
        page.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c102", detail.getStringExtra(CourseDetailActivity.EXTRA_COURSE_ID));

        TextView notice = (TextView) activity.findViewById(R.id.tv_notice);
        assertEquals("公告 | 新课上线：《诗经》十讲", notice.getText().toString());

        Fragment update = activity.getSupportFragmentManager().findFragmentByTag("update");
        assertTrue(update instanceof UpdateDialogFragment);
        // The update fragment receives a Version in its arguments under "version", here with
        // version code 16.
        assertEquals(16, ((Version) update.getArguments().getSerializable("version")).getVersionCode());

        // A JPush message-received broadcast is sent with the app's package as its category.
        // Idling the main looper delivers it, and the message text then appears as a toast.
        activity.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(activity.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, "新课提醒"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新课提醒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typesWithoutTheDailyCourseStillLoadBannerAndGrid() throws Exception {
        // Renaming the daily-course type in every answer means the screen can no longer find it.
        // The grid then shows five entries instead of four, and tapping iv_main gives an
        // information-lost toast instead of opening a list.
        HttpServer relay = relay("经典天天见", "经典每日见");
        try {
            MainActivity2 activity = launch();
            assertEquals(5, ((GridView) activity.findViewById(R.id.gv_major_course)).getAdapter().getCount());
            TestSupport.click(activity.findViewById(R.id.iv_main));
            assertEquals("信息丢失，请重新加载！", ShadowToast.getTextOfLatestToast());
        } finally {
            relay.stop(0);
        }
    }

    @Test
    public void courseListCountChangeReloadsTheGridWithoutRepeats() throws Exception {
        MainActivity2 activity = launch();
        // The list is started with a count of 3, but only two items are shown. Pressing up then
        // makes home refresh, and the grid must still hold four entries rather than repeating
        // them.
        CourseActivity.start(activity, "guoxue-jdsj", "经典10讲", 3);
        // The intent queued by CourseActivity.start is used to build the list activity.
        CourseActivity list = Robolectric.buildActivity(CourseActivity.class, nextStarted()).setup().get();
        await(() -> ((RecyclerView) list.findViewById(R.id.rv_course)).getChildCount() == 2);
        TestSupport.pressUp(list);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.srl_layout);
        await(() -> !refresh.isRefreshing());
        assertEquals(4, ((GridView) activity.findViewById(R.id.gv_major_course)).getAdapter().getCount());
    }

    @Test
    public void serverDownShowsNoNetworkPanel() throws Exception {
        int port;
        // Binding port 0 and then closing the socket gives a port with nothing listening, so both
        // API and token requests fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/api/");
        System.setProperty("token.base.url", "http://127.0.0.1:" + port + "/uc/");
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        View panel = activity.findViewById(R.id.rl_no_network);
        await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("呃，网络出问题了，下拉重新加载！", ShadowToast.getTextOfLatestToast());
        TextView notice = (TextView) activity.findViewById(R.id.tv_notice);
        // When offline, the notice line stays visible with the disconnected text, and the refresh
        // indicator is off.
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("网络已断开，请检查网络连接", notice.getText().toString());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.srl_layout)).isRefreshing());
    }

    @Test
    public void backTwiceFinishesTheApp() throws Exception {
        MainActivity2 activity = launch();
        // The first back press only shows the press-again hint. The second sends an "exit.action"
        // broadcast and finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.hint_press_again_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("exit.action", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridAndClassicTapsOpenCourseLists() throws Exception {
        MainActivity2 activity = launch();
        GridView grid = (GridView) activity.findViewById(R.id.gv_major_course);
        // Position 3 is the fourth grid entry. The title in its intent differs from the grid label
        // "经典10讲" shown at launch, while the type id is guoxue-jdsj.
        grid.performItemClick(null, 3, 3);
        Intent course = nextStarted();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("经典十讲", course.getStringExtra(CourseActivity.EXTRA_COURST_TITLE_ID));
        assertEquals("guoxue-jdsj", course.getStringExtra(CourseActivity.EXTRA_COURST_TYPE_ID));

        // The iv_main image opens the daily classic list with type guoxue-jdttj.
        activity.findViewById(R.id.iv_main).performClick();
        Intent classic = nextStarted();
        assertEquals(CourseActivity.class.getName(), classic.getComponent().getClassName());
        assertEquals("经典天天见", classic.getStringExtra(CourseActivity.EXTRA_COURST_TITLE_ID));
        assertEquals("guoxue-jdttj", classic.getStringExtra(CourseActivity.EXTRA_COURST_TYPE_ID));
    }
}
