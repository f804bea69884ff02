/*
 * Describes a download as plain public fields and carries it as a Parcel. The Parcel constructor
 * hands five reads straight to the main constructor. Java evaluates arguments left to right, so
 * they come out in the order writeToParcel wrote them: id, url, path, bytes so far, total bytes.
 */
package cn.edu.pellazo.lcell.chineseculture.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A download of CacheFileService as broadcast to the caching list: its FileDownloader id, url,
 * local path and bytes so far of the total.
 */
public class Task implements Parcelable {
    public int id;
    public String url;
    public String path;
    public long soFarBytes;
    /**
     * Nothing ties soFarBytes to totalBytes, so a caller working out a percentage must handle a
     * totalBytes of 0.
     */
    public long totalBytes;

    public Task(int id, String url, String path, long soFarBytes, long totalBytes) {
        this.id = id;
        this.url = url;
        this.path = path;
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
    }

    protected Task(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readLong(), in.readLong());
    }

    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeLong(soFarBytes);
        dest.writeLong(totalBytes);
    }
}
