package cn.edu.pellazo.lcell.chineseculture.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of courses as the server sends it: each entry holds the course and its learner count,
 * kept beside the course. transform() gives the plain list of courses, counts filled in.
 */
public class CoursePage {

    private List<Entry> content;

    public Courses transform() {
        Courses courses = new Courses();
        if (content != null) {
            courses.content = new ArrayList<>();
            for (Entry entry : content) {
                if (entry != null && entry.course != null) {
                    entry.course.setLearnerCount(entry.learnerCount);
                    courses.content.add(entry.course);
                }
            }
        }
        return courses;
    }

    static class Entry {
        Course course;
        int learnerCount;
    }

    /**
     * The courses of one page; null content when the server sent none.
     */
    public static class Courses {

        private List<Course> content;

        public List<Course> getContent() {
            return content;
        }
    }
}
