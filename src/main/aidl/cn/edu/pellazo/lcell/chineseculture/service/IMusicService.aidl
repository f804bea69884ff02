package cn.edu.pellazo.lcell.chineseculture.service;

import cn.edu.pellazo.lcell.chineseculture.IMusicPlayListener;
import cn.edu.pellazo.lcell.chineseculture.entity.Music;

// MusicService's binder (MusicService.PlayService). In the service package: MusicService names it
// without an import.
interface IMusicService {
    void play();
    void pause();
    void stop();
    void prepare(in Music music);
    void previous();
    void next();
    void setLastPlayPosition(int position);
    void setCurrentPosition(int position);
    int getCurrentPosition();
    boolean isPlaying();
    Music getCurrentMusic();
    void setPlayList(in List<Music> playList);
    List<Music> getPlayList();
    int getDuration();
    int getPosition();
    void setAuthorization(String authStr);
    void registerListener(IMusicPlayListener listener);
    void unRegisterListener(IMusicPlayListener listener);
    void seekTo(int progress);
    boolean isPause();
    void saveProgress();
}
