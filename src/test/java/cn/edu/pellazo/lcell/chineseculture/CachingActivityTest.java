/*
 * Tests CachingActivity, the list of a course's chapters that are not yet downloaded. The first
 * test runs a real download: the chapter url points at StubServer, FileDownloader's service is
 * bound in the test process, CacheFileService is started by hand, and the main looper runs until
 * the row's download type settles. The downloaded bytes must then match the test resource. The
 * second test covers deleting through MeDeleteDialog. Each test must call open, because tearDown
 * destroys the controller that open sets.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static cn.edu.pellazo.lcell.chineseculture.CachedActivityTest.login;
import static cn.edu.pellazo.lcell.chineseculture.CachedActivityTest.store;
import static cn.edu.pellazo.lcell.chineseculture.TestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.activity.CachingActivity;
import cn.edu.pellazo.lcell.chineseculture.dialog.MeDeleteDialog;
import cn.edu.pellazo.lcell.chineseculture.entity.db.CourseChapter;
import cn.edu.pellazo.lcell.chineseculture.server.StubServer;
import cn.edu.pellazo.lcell.chineseculture.service.CacheFileService;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;

import io.realm.Realm;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CachingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; tearDown calls destroy on it with no null check.
     */
    private ActivityController<CachingActivity> controller;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        controller.destroy(); // takes the activity off the EventBus
    }

    private CachingActivity open() {
        // Storage permissions are granted before the activity is built, so its permission checks
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, CachingActivity.class)
                .putExtra(CachingActivity.EXTRA_COURSE_ID, "c1").putExtra(CachingActivity.COURSE_NAME, "论语导读");
        controller = Robolectric.buildActivity(CachingActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void waitingChapterDownloadsFromTheServerAndLeavesTheList() throws Exception {
        login(app);
        // Download type 2 puts the row in this list. The url is StubServer's base address plus
        // files/lesson-1.mp3, the same resource that the test reads from its class path below.
        CourseChapter chapter = store(app, "u1001", "c1", "k1", 2, StubServer.start() + "files/lesson-1.mp3");
        // StatFs reports no free space until told; FileDownloader checks it.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000);
        // FileDownloader's service, bound in-process. Its handler takes the message flow that the
        // app's side shares in one process: hand it back, as a separate process would leave it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class),
                Robolectric.buildService(SeparateProcessService.class).create().get().onBind(new Intent()));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());

        CachingActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_cached);
        // The single waiting row is listed before any download starts.
        assertEquals(1, list.getCount());
        // Robolectric records the start of CacheFileService; run it.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (CacheFileService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(CacheFileService.class, service).create().startCommand(0, 1);
            }
        }
        // FileDownloader posts with delays: the main looper's clock must run on while waiting.
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The wait ends at type 1 or type 4, so a download that stops at 4 ends the wait as
            // well, and the assertion below tells the two cases apart.
            return chapter.getDownType() == 1 || chapter.getDownType() == 4;
        });
        // A last idle runs anything still queued, so the checks below see the list after the
        // download finished.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, chapter.getDownType());
        // A nonzero task id shows that the row was handed to FileDownloader.
        assertNotEquals(0, chapter.getTaskId());
        // The file at the chapter's local path must equal the class-path resource byte for byte.
        assertArrayEquals(getClass().getClassLoader().getResourceAsStream("files/lesson-1.mp3").readAllBytes(),
                Files.readAllBytes(Paths.get(chapter.getLocalPath())));
        // Once the row reaches type 1 it leaves this list, and the empty view shows.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void deleteAsksForAChoiceThenRemovesTheChosenRow() throws Exception {
        login(app);
        // Rows with download types 4 and 3 are both listed on this screen.
        store(app, "u1001", "c1", "k1", 4, "u");
        CourseChapter second = store(app, "u1001", "c1", "k2", 3, "u");
        CachingActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_cached);
        TextView edit = (TextView) activity.findViewById(R.id.tv_edit);
        click(edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_edit_bar).getVisibility());

        // Delete with nothing ticked shows a toast and opens no confirmation.
        click(activity.findViewById(R.id.tv_delete));
        assertEquals(activity.getString(R.string.toast_choice_delete), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first row (k1) is ticked before delete is pressed again.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.iv_tick));
        click(activity.findViewById(R.id.tv_delete));
        // This screen confirms through the MeDeleteDialog activity. The dialog is built from the
        // recorded intent, and its sure button is pressed.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(MeDeleteDialog.class.getName(), ask.getComponent().getClassName());
        click(Robolectric.buildActivity(MeDeleteDialog.class, ask).setup().get().findViewById(R.id.btn_sure));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // EventBus logs, and swallows, what the delete throws: a commit with no open transaction.
        assertFalse(ShadowLog.getLogsForTag("EventBus").stream().anyMatch(l -> l.msg.startsWith("Could not dispatch")));
        // Only the unticked k2 row remains, in Realm and in the list, and edit mode has ended.
        assertEquals(Arrays.asList(second), Realm.getDefaultInstance().where(CourseChapter.class).findAll());
        assertEquals(1, list.getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_edit_bar).getVisibility());
        assertEquals("编辑", edit.getText().toString());
    }
}
