package cn.edu.pellazo.lcell.chineseculture.entity;

/**
 * One node of a course's outline (目录).
 */
public class CourseOutline {

    private String id;
    private String title;
    private String parentId;
}
