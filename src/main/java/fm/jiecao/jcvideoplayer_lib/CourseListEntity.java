package fm.jiecao.jcvideoplayer_lib;

/**
 * One playable item of a course list (a chapter or one of its parts), as WKPlayProgress copies it.
 */
public class CourseListEntity {
    private String id;
    private String parentId;
    private int level;//层级
    private String title;//名称
    private boolean isStudying;//是否正在学习
    private String url;//播放地址
    private boolean playable;//是否可以播放
    private String parentTitle;//父级名称
    private String parentPhoto;//父级图片
    private String courseImage;//课程图片
    private String courseId;//课程id
    private String chapterStr;//章节

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStudying() {
        return isStudying;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlayable() {
        return playable;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getParentPhoto() {
        return parentPhoto;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getChapterStr() {
        return chapterStr;
    }
}
