package cn.edu.pellazo.lcell.chineseculture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The floating music button's place on the course screens; it holds nothing yet.
 */
public class FloatingMusicMenu extends FrameLayout {
    public FloatingMusicMenu(Context context) {
        super(context);
    }

    public FloatingMusicMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
