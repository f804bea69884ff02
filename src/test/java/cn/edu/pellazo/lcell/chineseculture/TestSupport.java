package cn.edu.pellazo.lcell.chineseculture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.server.StubServer;
import cn.edu.pellazo.lcell.chineseculture.service.AudioPlayService;
import cn.edu.pellazo.lcell.chineseculture.service.MusicPlayer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** State that outlives a test in Robolectric's reused sandbox, and the shared looper helpers. */
final class TestSupport {
    private TestSupport() {
    }

    /** Clears the process-wide state an earlier test class may have left: caches, click gate, play flag, server URLs. */
    static void reset() {
        set(UserPrefs.class, "singleton", null);
        // ButterKnife re-enables clicks by a post, lost when a test ends before the looper runs it.
        set(DebouncingOnClickListener.class, "enabled", true);
        set(MusicPlayer.class, "service", null);
        AudioPlayService.isPlaying = false;
        StubServer.start(); // points api.base.url and token.base.url back at the stand-in server
    }

    /** Idles the main looper until done holds, failing after 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Clicks through ButterKnife's gate, then idles the main looper. */
    static void click(View view) {
        set(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the toolbar's up arrow, the button inside the toolbar that shows its navigation icon. */
    static void pressUp(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && child.isShown() && toolbar.getNavigationIcon() != null
                    && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no up arrow on the toolbar");
    }

    private static void set(Class<?> cls, String name, Object value) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
