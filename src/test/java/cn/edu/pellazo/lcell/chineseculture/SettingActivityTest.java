/*
 * Tests SettingActivity and the CacheDefinitionActivity it opens. The tests cover switch values
 * and their saved preferences, the version and clarity lines, the update check, choosing a
 * definition, and logging out. open builds each activity with setup, records its controller in
 * opened and idles the main looper. tearDown ends every recorded activity and unregisters this
 * object from EventBus. Through onEvent, the test object receives every posted event type and
 * collects them in events, but only the definition test registers it.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.account.Account;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.activity.CacheDefinitionActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.MainActivity2;
import cn.edu.pellazo.lcell.chineseculture.activity.SettingActivity;
import cn.edu.pellazo.lcell.chineseculture.dialog.UpdateDialogFragment;
import cn.edu.pellazo.lcell.chineseculture.entity.DefinitionChoiceEntity;
import cn.edu.pellazo.lcell.chineseculture.service.AudioPlayService;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;

import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events received after registration, in the order they were posted; the definition test reads
     * the last one.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Controllers of every activity built by open, so tearDown can pause, stop and destroy each
     * one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * An Object parameter makes this subscriber receive every event posted while it is registered.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void switchesShowAndSaveTheirValuesAndVersionLine() {
        SettingActivity a = open(SettingActivity.class, null);
        SwitchButton download = (SwitchButton) a.findViewById(R.id.swb_download);
        SwitchButton play = (SwitchButton) a.findViewById(R.id.swb_play);
        // The defaults are download off and play on, the version line is v1.0.12, and the clarity
        // shows the fluency option.
        assertFalse(download.isChecked());
        assertTrue(play.isChecked());
        assertEquals("当前版本 v1.0.12", text(a, R.id.tv_version));
        assertEquals("流畅", text(a, R.id.tv_clarity));

        download.toggle(false);
        play.toggle(false);
        // The defaults given to get are the opposite of the expected values, so each assertion
        // proves a value was written.
        assertEquals(true, SPUtil.get(app, "network_download", false));
        assertEquals(false, SPUtil.get(app, "network_play", true));

        // A fresh instance reads the saved values back into its switches.
        SettingActivity again = open(SettingActivity.class, null);
        assertTrue(((SwitchButton) again.findViewById(R.id.swb_download)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.swb_play)).isChecked());
    }

    @Test
    public void updateRowShowsTheNewerVersion() throws Exception {
        SettingActivity a = open(SettingActivity.class, null);
        // The click goes to the server, and the test waits until the UpdateDialogFragment is added
        // under the tag "update".
        TestSupport.click(a.findViewById(R.id.rl_check_update));
        TestSupport.await(() -> a.getSupportFragmentManager().findFragmentByTag("update") instanceof UpdateDialogFragment);
    }

    @Test
    public void definitionChosenAndConfirmedShowsInSettings() {
        // Registering before anything opens ensures the DefinitionChoiceEntity posted on confirm
        // is collected.
        EventBus.getDefault().register(this);
        SettingActivity setting = open(SettingActivity.class, null);
        setting.findViewById(R.id.rl_definition).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CacheDefinitionActivity.class.getName(), next.getComponent().getClassName());
        CacheDefinitionActivity def = open(CacheDefinitionActivity.class, next);
        assertEquals(R.drawable.ic_cb_checked, tick(def, R.id.iv_fluency));

        // Tapping standard only moves the tick. definition2 still reads 2, the same as the get
        // default.
        def.findViewById(R.id.rl_standard).performClick();
        assertEquals(R.drawable.ic_cb_checked, tick(def, R.id.iv_standard));
        assertEquals(R.drawable.ic_check_circle_grey, tick(def, R.id.iv_fluency));
        assertEquals(2, SPUtil.get(app, "definition2", 2)); // a tap alone saves nothing

        // Pressing up confirms the choice. It saves 1 for standard, posts an entity with
        // definition 1, finishes the activity, and updates the settings clarity line to standard.
        TestSupport.pressUp(def);
        assertTrue(def.isFinishing());
        assertEquals(1, SPUtil.get(app, "definition2", 2));
        assertEquals(1, ((DefinitionChoiceEntity) events.get(events.size() - 1)).getDefinition());
        assertEquals("标清", text(setting, R.id.tv_clarity));
        // A new CacheDefinitionActivity, opened without an intent, reads the saved value and ticks
        // standard.
        assertEquals(R.drawable.ic_cb_checked,
                tick(open(CacheDefinitionActivity.class, null), R.id.iv_standard));
    }

    private static int tick(android.app.Activity a, int id) {
        // getCreatedFromResId tells which drawable resource the ImageView was given, which is how
        // ticked and unticked rows are told apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void logoutAsksWhilePlayingElseClearsLoginAndReturnsHome() {
        // Logged-in state is set in three places, the isLogin flag, the user JSON and UserPrefs,
        // so logout can be checked in each.
        SPUtil.put(app, "isLogin", true);
        SPUtil.put(app, "user", "{\"username\":\"student\"}");
        UserPrefs.getInstance().login(new Account("student", "password123"));
        assertNotNull(UserPrefs.getInstance().getAccount());
        SettingActivity a = open(SettingActivity.class, null);

        // While AudioPlayService.isPlaying is true, logout only shows the "AlertDialogFragment"
        // confirmation, and isLogin stays true.
        AudioPlayService.isPlaying = true;
        a.findViewById(R.id.btn_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog =
                (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertEquals("正在播放是否退出?",
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(true, SPUtil.get(app, "isLogin", false));
        dialog.dismiss();

        // When nothing is playing, logout acts at once. It clears isLogin and user, broadcasts
        // "logout.action", opens MainActivity2 with that action, and leaves UserPrefs without an
        // account.
        AudioPlayService.isPlaying = false;
        a.findViewById(R.id.btn_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, SPUtil.get(app, "isLogin", true));
        assertEquals("", SPUtil.get(app, "user", "x"));
        boolean sent = false;
        // Every recorded broadcast is scanned, since "logout.action" need not be the last one
        // sent.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            sent |= "logout.action".equals(i.getAction());
        }
        assertTrue(sent);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        assertEquals("logout.action", home.getAction());
        assertNull(UserPrefs.getInstance().getAccount());
    }
}
