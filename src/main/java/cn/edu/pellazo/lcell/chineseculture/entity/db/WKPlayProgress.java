/*
 * Stores one user's playback position for one course item as a Realm object, keyed by a string
 * built from the item, its parent and the user. The four-argument constructor copies display and
 * navigation data out of a CourseListEntity, while the five-argument one fills only the id,
 * course, item, progress and parent. Every public getter and setter goes through the matching
 * realmGet$ or realmSet$ method instead of the field. That way an instance managed by Realm is
 * read and written through its proxy, and an unmanaged instance uses the fields declared here.
 */
package cn.edu.pellazo.lcell.chineseculture.entity.db;

import fm.jiecao.jcvideoplayer_lib.CourseListEntity;

import io.realm.RealmObject;
import io.realm.WKPlayProgressRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class WKPlayProgress extends RealmObject implements WKPlayProgressRealmProxyInterface {

    /**
     * Primary key, so ids must be unique across rows. The entity constructor builds it as item id
     * + parent id + user id with no separator, e.g. item "7", parent "3" and user "u1" give
     * "73u1".
     */
    @PrimaryKey
    private String id;
    private int progress;
    private int total;
    /**
     * Item id on its own, without the parent and user parts that id adds, so several rows can
     * carry the same value.
     */
    private String wkId;
    private String parentId;
    private String title;//名称
    private int level;//层级
    private boolean playable;//是否可以播放
    private String parentTitle;//父级名称
    private String parentPhoto;//父级图片
    private String courseImage;//课程图片
    private String courseId;//课程id
    private String url;//播放地址
    private boolean isStudying;//是否正在学习
    private String chapterStr;//章节
    private String userId;


    /**
     * Realm needs a public no-argument constructor to create instances when it reads query
     * results.
     */
    public WKPlayProgress() {}

    /**
     * Null parentId, url, parentTitle, parentPhoto, courseImage and courseId from the entity
     * become empty strings, while title and chapterStr are copied as they are and may stay null.
     * Fields are assigned directly because a freshly built object is not yet managed by Realm.
     */
    public WKPlayProgress(CourseListEntity entity, int progress,int total, String userId) {
        // The key uses the raw parent id, so a null parent id is concatenated as the text "null"
        // (item "7", user "u1" give "7nullu1"), even though the parentId field itself is stored as
        // "" below.
        this.id = entity.getId() + entity.getParentId() + userId;
        this.wkId = entity.getId();
        this.progress = progress;
        this.total = total;
        this.level = entity.getLevel();
        this.title = entity.getTitle();
        this.isStudying = entity.isStudying();
        this.parentId = entity.getParentId() != null ? entity.getParentId() : "";
        this.url = entity.getUrl() != null ? entity.getUrl() : "";
        this.playable = entity.isPlayable();
        this.parentTitle = entity.getParentTitle() != null ? entity.getParentTitle() : "";
        this.parentPhoto = entity.getParentPhoto() != null ? entity.getParentPhoto() : "";
        this.courseImage = entity.getCourseImage() != null ? entity.getCourseImage() : "";
        this.courseId = entity.getCourseId() != null ? entity.getCourseId() : "";
        this.chapterStr = entity.getChapterStr();
        this.userId = userId;
    }

    /**
     * Sets only five fields; total, level, userId, title and the other strings keep Java defaults
     * (0, false or null). The caller supplies the id, so it need not follow the item + parent +
     * user pattern of the other constructor.
     */
    public WKPlayProgress(String id,String courseId, String wkId, int progress, String parentId) {
        this.id = id;
        this.courseId = courseId;
        this.wkId = wkId;
        this.progress = progress;
        this.parentId = parentId;
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getCourseId() {
        return realmGet$courseId();
    }

    public void setCourseId(String courseId) {
        realmSet$courseId(courseId);
    }

    public String getWkId() {
        return realmGet$wkId();
    }

    public void setWkId(String wkId) {
        realmSet$wkId(wkId);
    }

    public int getProgress() {
        return realmGet$progress();
    }

    public void setProgress(int progress) {
        realmSet$progress(progress);
    }

    public String getParentId() {
        return realmGet$parentId();
    }

    /**
     * This getParentId overload takes a value and writes it through realmSet$parentId, with the
     * same effect as setParentId further down.
     */
    public void getParentId(String parendId) {
        realmSet$parentId(parendId);
    }

    public int getTotal() {
        return realmGet$total();
    }

    public void setTotal(int total) {
        realmSet$total(total);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public boolean isStudying() {
        return realmGet$isStudying();
    }

    public void setStudying(boolean studying) {
        realmSet$isStudying(studying);
    }

    public void setParentId(String parentId) {
        realmSet$parentId(parentId);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public boolean isPlayable() {
        return realmGet$playable();
    }

    public void setPlayable(boolean playable) {
        realmSet$playable(playable);
    }

    public String getParentTitle() {
        return realmGet$parentTitle();
    }

    public void setParentTitle(String parentTitle) {
        realmSet$parentTitle(parentTitle);
    }

    public String getParentPhoto() {
        return realmGet$parentPhoto();
    }

    public void setParentPhoto(String parentPhoto) {
        realmSet$parentPhoto(parentPhoto);
    }

    public String getCourseImage() {
        return realmGet$courseImage();
    }

    public void setCourseImage(String courseImage) {
        realmSet$courseImage(courseImage);
    }

    public String getChapterStr() {
        return realmGet$chapterStr();
    }

    public void setChapterStr(String chapterStr) {
        realmSet$chapterStr(chapterStr);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * The realmGet$ methods from here on return the plain fields. The public getters above call
     * these rather than the fields, which lets a Realm-managed proxy override them to read stored
     * values.
     */
    @Override
    public String realmGet$chapterStr() {
        return chapterStr;
    }

    @Override
    public String realmGet$courseId() {
        return courseId;
    }

    @Override
    public String realmGet$courseImage() {
        return courseImage;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isStudying() {
        return isStudying;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$parentId() {
        return parentId;
    }

    @Override
    public String realmGet$parentPhoto() {
        return parentPhoto;
    }

    @Override
    public String realmGet$parentTitle() {
        return parentTitle;
    }

    @Override
    public boolean realmGet$playable() {
        return playable;
    }

    @Override
    public int realmGet$progress() {
        return progress;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$total() {
        return total;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$wkId() {
        return wkId;
    }

    /**
     * The realmSet$ methods mirror the getters by assigning the fields directly, and the public
     * setters route through them for the same proxy reason.
     */
    @Override
    public void realmSet$chapterStr(String chapterStr) {
        this.chapterStr = chapterStr;
    }

    @Override
    public void realmSet$courseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public void realmSet$courseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isStudying(boolean isStudying) {
        this.isStudying = isStudying;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$parentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void realmSet$parentPhoto(String parentPhoto) {
        this.parentPhoto = parentPhoto;
    }

    @Override
    public void realmSet$parentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    @Override
    public void realmSet$playable(boolean playable) {
        this.playable = playable;
    }

    @Override
    public void realmSet$progress(int progress) {
        this.progress = progress;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$total(int total) {
        this.total = total;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$wkId(String wkId) {
        this.wkId = wkId;
    }
}
