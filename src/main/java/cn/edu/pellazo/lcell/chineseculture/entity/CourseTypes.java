/*
 * Holds one course category with its child categories. Each child carries an id, title, image and
 * course count, and only the children list is exposed at the top level.
 */
package cn.edu.pellazo.lcell.chineseculture.entity;

import java.util.List;

/**
 * A course category with its sub-categories; the home grid shows the children.
 */
public class CourseTypes {

    private String id;
    private String title;
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {

        private String id;
        private String title;
        private String image;
        private int courseCount;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The only setter here, so a caller can relabel a child after it arrives; courseCount
         * reads 0 when never set.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public int getCourseCount() {
            return courseCount;
        }
    }
}
