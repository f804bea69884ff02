/*
 * Holds a course's server-side description and moves it between screens as a Parcel. writeToParcel
 * and the Parcel constructor must list the fields in the same order and with the same types, since
 * a Parcel stores values without names. CREATOR is the hook Android uses to rebuild the object.
 * Apart from learnerCount, which CoursePage.transform fills in, the fields have getters only and
 * are never changed here.
 */
package cn.edu.pellazo.lcell.chineseculture.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course as the server describes it. Parcelable, so screens can pass it in arguments.
 * summary and lecturerSummary are HTML; progress is null until the user has studied it; join
 * says whether the requesting user has joined it.
 */
public class Course implements Parcelable {

    private String id;
    private String title;
    private String creatorId;
    private long createTime;
    private long updateTime;
    private String image;
    private String label;
    private float point;
    private int credit;
    private String lecturer;
    private CourseTypeBean courseType;
    private boolean released;
    private int learnerCount;
    private String summary;
    private String lecturerSummary;
    private String recommend;
    private Integer progress;
    private boolean join;

    public Course() {
    }

    /**
     * Reads back exactly what writeToParcel wrote, step for step. A new field must go at the same
     * spot in both methods, or every later value shifts and is read as the wrong type.
     */
    protected Course(Parcel in) {
        id = in.readString();
        title = in.readString();
        creatorId = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        image = in.readString();
        label = in.readString();
        point = in.readFloat();
        credit = in.readInt();
        lecturer = in.readString();
        // courseType travels as two loose strings and is rebuilt only when at least one of them is
        // non-null. A null courseType therefore stays null, and a CourseTypeBean whose id and
        // title are both null also comes back as null.
        String typeId = in.readString();
        String typeTitle = in.readString();
        if (typeId != null || typeTitle != null) {
            courseType = new CourseTypeBean();
            courseType.id = typeId;
            courseType.title = typeTitle;
        }
        // Booleans go through as one byte each, 1 for true and 0 for false; any non-zero byte
        // reads as true.
        released = in.readByte() != 0;
        learnerCount = in.readInt();
        summary = in.readString();
        lecturerSummary = in.readString();
        recommend = in.readString();
        // progress is an Integer that may be null; writeValue and readValue carry the null
        // through, which readInt could not.
        progress = (Integer) in.readValue(Integer.class.getClassLoader());
        join = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(creatorId);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(image);
        dest.writeString(label);
        dest.writeFloat(point);
        dest.writeInt(credit);
        dest.writeString(lecturer);
        dest.writeString(courseType != null ? courseType.id : null);
        dest.writeString(courseType != null ? courseType.title : null);
        dest.writeByte((byte) (released ? 1 : 0));
        dest.writeInt(learnerCount);
        dest.writeString(summary);
        dest.writeString(lecturerSummary);
        dest.writeString(recommend);
        dest.writeValue(progress);
        dest.writeByte((byte) (join ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public float getPoint() {
        return point;
    }

    public int getCredit() {
        return credit;
    }

    public String getLecturer() {
        return lecturer;
    }

    public CourseTypeBean getCourseType() {
        return courseType;
    }

    public boolean isReleased() {
        return released;
    }

    public int getLearnerCount() {
        return learnerCount;
    }

    /**
     * Package-private, so code outside the entity package cannot change the count;
     * CoursePage.transform uses it to copy in the count kept beside each course.
     */
    void setLearnerCount(int learnerCount) {
        this.learnerCount = learnerCount;
    }

    public String getSummary() {
        return summary;
    }

    public String getLecturerSummary() {
        return lecturerSummary;
    }

    public String getRecommend() {
        return recommend;
    }

    public Integer getProgress() {
        return progress;
    }

    public boolean isJoin() {
        return join;
    }

    /**
     * The course's type: its id (e.g. "guoxue-jdttj" for the audio course type) and title.
     */
    public static class CourseTypeBean {

        /**
         * title has no getter; the enclosing Course reads and writes both fields directly when it
         * parcels them.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }
    }
}
