/*
 * Runs the whole app under Robolectric against StubServer. It starts the server, builds
 * MainActivity2 through its lifecycle, and runs the main looper until the category grid has rows
 * or 20 seconds pass. It then prints the visible texts and the grid titles, and draws the window
 * into target/screen.png. The server is started first so it is already listening when the activity
 * is built. printTexts walks the view tree and leaves the grid's rows to the loop in start.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.activity.MainActivity2;
import cn.edu.pellazo.lcell.chineseculture.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as its host would. It starts the stand-in server, launches the launcher
 * activity under Robolectric, lets the network answers arrive, prints what the screen shows and
 * saves a screenshot to target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // StubServer.start returns the base address it serves; other tests append paths such as
        // files/lesson-1.mp3 to it.
        System.out.println("stand-in server: " + StubServer.start());
        // setup() runs create, start, resume and makes the activity visible, so the decor view has
        // a size by the time it is drawn below.
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_major_course);
        // The wait is bounded: if no rows ever arrive, the loop ends after 20000 ms and the run
        // goes on with an empty grid.
        long deadline = System.currentTimeMillis() + 20000;
        do {
            // Network answers are posted to the main looper, and idle() runs whatever is queued;
            // the sleep gives background threads time to deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while ((grid.getAdapter() == null || grid.getAdapter().getCount() == 0)
                && System.currentTimeMillis() < deadline);
        // After the grid fills, 20 more rounds of about 50 ms each let answers that arrive later
        // land before anything is printed.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== The screen shows:");
        printTexts(root);
        ListAdapter adapter = grid.getAdapter();
        System.out.println("== Category grid:");
        // Each row is built again through the adapter, because printTexts skips the GridView's
        // children; a null adapter prints no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView title = adapter.getView(i, null, grid).findViewById(R.id.tv_title);
            System.out.println("  " + title.getText());
        }
        // The tree is measured and laid out again at the window's current size, so it reflects the
        // latest updates before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // At w360dp and xhdpi the window is 720 pixels wide (360 × 2); GraphicsMode NATIVE makes
        // the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File shot = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + shot.getAbsolutePath());
        StubServer.stop();
    }

    /**
     * Depth-first print of every non-empty TextView. A view that is not VISIBLE hides its whole
     * subtree. GridView children are skipped so that each title prints once, from the loop in
     * start.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup && !(view instanceof GridView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
