package cn.edu.pellazo.lcell.chineseculture.entity;

import java.util.List;

/**
 * One page of the home banner: one or two courses, stored as JSON ("childBean").
 */
public class MainCourseEntity {

    private List<Course> childBean;

    public List<Course> getChildBean() {
        return childBean;
    }

    public void setChildBean(List<Course> childBean) {
        this.childBean = childBean;
    }
}
