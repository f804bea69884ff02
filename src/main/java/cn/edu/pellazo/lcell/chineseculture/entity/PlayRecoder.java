/*
 * Holds one Realm-stored playback record for a user: the progress, the last playback position, the
 * title, and the content, outline and course ids it belongs to.
 */
package cn.edu.pellazo.lcell.chineseculture.entity;

import io.realm.RealmObject;

public class PlayRecoder extends RealmObject {


    // 数据库唯一标识id
    private  String id;

    private String userId;

    // 进度
    private int progress;

    // 标题
    private String title;

    // 内容ID
    private String contentId;

    // 视频所属的大纲目录（多级）
    private String outlineId;

    // 视频当前的进度
    private Integer currentTime;

    // 视频所属课程ID
    private String courseId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * This is a boxed Integer, so it returns null until a position is set, whereas progress is an
     * int and starts at 0.
     */
    public Integer getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }


    /**
     * Builds an id by joining course id then user id, for example "c1" and "u9" give "c1u9"; a
     * null argument becomes the text "null". It neither reads nor changes any stored record.
     */
    public static String getId(String courseId, String userId) {
        return courseId + userId;
    }


}
