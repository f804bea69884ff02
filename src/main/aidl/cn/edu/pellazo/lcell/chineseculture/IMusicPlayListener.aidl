package cn.edu.pellazo.lcell.chineseculture;

import cn.edu.pellazo.lcell.chineseculture.entity.Music;

// What MusicService tells its registered listeners about playback.
interface IMusicPlayListener {
    void prepareMusic(in Music music, int currentPosition);
    void onPause(in Music music);
    void onStop(in Music music);
    void onStart(in Music music);
    void onComplete(in Music music);
    void onNextPre(int currentPosition, in Music music);
    void showLoading(boolean isShow);
}
