package cn.edu.pellazo.lcell.chineseculture.entity.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm row for one chapter content a user caches: which course and content it is, where it
 * downloads from and to, and how far it has got. downType: 1 downloaded, 2 waiting (or paused),
 * 3 downloading, 4 failed, as CacheFileService sets them. taskId is FileDownloader's id of the task.
 */
public class CourseChapter extends RealmObject {

    /**
     * Content id followed by user id, so each user caches a content once.
     */
    @PrimaryKey
    private String primaryId;
    private String userId;
    private String courseId;
    private int downType;
    private String url;
    private String localPath;
    private int taskId;
    private String parentId;
    private String title;
    private CourseBean course;
    private ContentBean contentBean;

    public CourseChapter() {
    }

    /**
     * A new row waits for its download (downType 2); set the local path afterwards, e.g. from
     * Utils.getLocalDir, which reads the course title, parent id and title.
     */
    public CourseChapter(String userId, CourseBean course, ContentBean contentBean, String parentId, String url) {
        this.primaryId = contentBean.getId() + userId;
        this.userId = userId;
        this.courseId = course.getId();
        this.course = course;
        this.contentBean = contentBean;
        this.parentId = parentId;
        this.title = contentBean.getTitle();
        this.url = url;
        this.downType = 2;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public CourseBean getCourse() {
        return course;
    }

    public ContentBean getContentBean() {
        return contentBean;
    }
}
