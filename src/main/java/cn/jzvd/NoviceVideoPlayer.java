package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-screen player of the novice guide video (MainActivity2 starts it through
 * JZVideoPlayer.startFullscreen, which creates it with the one-argument constructor).
 */
public class NoviceVideoPlayer extends JZVideoPlayerStandard {
    public NoviceVideoPlayer(Context context) {
        super(context);
    }

    public NoviceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
