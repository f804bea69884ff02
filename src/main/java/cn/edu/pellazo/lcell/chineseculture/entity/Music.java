/*
 * Describes an audio item and carries it across processes as a Parcel, in the fixed field order
 * that writeToParcel and the Parcel constructor share. validTime is not a constructor argument, so
 * a new item starts at 0, and only setValidTime or a Parcel read changes it. indexOf finds an item
 * in a list by id, and playable tells whether the item has a path.
 */
package cn.edu.pellazo.lcell.chineseculture.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * One audio item of a course's play list, passed to MusicService through IMusicService. Items
 * without a path cannot be played; validTime counts the seconds really listened, up to totalTime.
 */
public class Music implements Parcelable {
    private String id;
    private String courseId;
    private String title;
    private String path;
    private long validTime;
    private long totalTime;

    public Music(String id, String courseId, String title, String path, long totalTime) {
        this.id = id;
        this.courseId = courseId;
        this.title = title;
        this.path = path;
        this.totalTime = totalTime;
    }

    protected Music(Parcel in) {
        id = in.readString();
        courseId = in.readString();
        title = in.readString();
        path = in.readString();
        validTime = in.readLong();
        totalTime = in.readLong();
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    /**
     * Index of the item with the same id as music, or -1.
     */
    public static int indexOf(List<Music> list, Music music) {
        // A null list gives -1 without any lookup. Ids are compared with TextUtils.equals, so two
        // null ids match; for ids [a, b, c] and a music id of b, the result is 1. music itself
        // must not be null.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), music.getId())) {
                return i;
            }
        }
        return -1;
    }

    public boolean playable() {
        // A null or empty path counts as not playable.
        return !TextUtils.isEmpty(path);
    }

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(courseId);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(validTime);
        dest.writeLong(totalTime);
    }

    @Override
    public String toString() {
        // Leaves out courseId and both times.
        return "Music{id=" + id + ", title=" + title + ", path=" + path + "}";
    }
}
