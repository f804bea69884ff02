/*
 * Describes one chapter as a title and an ordered list of ContentsBean wrappers. Each wrapper
 * carries its own id plus a ContentBean holding the item's type, texts, times, flags and score.
 * Only ContentBean has getters, and nothing in these classes sets a field, so the objects are
 * read-only once built.
 */
package cn.edu.pellazo.lcell.chineseculture.entity;

import java.util.List;

/**
 * One chapter of a course outline and the contents (videos, audios, documents) under it.
 */
public class Chapter {

    private String id;
    private String title;
    private List<ContentsBean> contents;

    /**
     * Pairs an entry id with the content it holds. The wrapper's id and ContentBean.getId() are
     * separate fields, so code must pick the one it means.
     */
    public static class ContentsBean {

        private String id;
        private ContentBean content;

        /**
         * One content item; db.ContentBean copies it for the cache.
         */
        public static class ContentBean {

            private String id;
            private String type;
            private String title;
            private String description;
            private String creatorId;
            /**
             * Both times are plain longs whose unit this class does not fix; a value never set
             * reads 0.
             */
            private long createTime;
            private long updateTime;
            private String label;
            private String learningTime;
            private String learningGoal;
            /**
             * Primitive flags, counts and point read false or 0 when never set, so an absent value
             * looks the same as a real false or zero.
             */
            private boolean passed;
            private boolean released;
            private String image;
            private int referenceCount;
            private double point;
            private String module;
            private boolean unapproved;
            private String summary;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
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

            public String getLabel() {
                return label;
            }

            public String getLearningTime() {
                return learningTime;
            }

            public String getLearningGoal() {
                return learningGoal;
            }

            public boolean isPassed() {
                return passed;
            }

            public boolean isReleased() {
                return released;
            }

            public String getImage() {
                return image;
            }

            public int getReferenceCount() {
                return referenceCount;
            }

            public double getPoint() {
                return point;
            }

            public String getModule() {
                return module;
            }

            public boolean isUnapproved() {
                return unapproved;
            }

            public String getSummary() {
                return summary;
            }
        }
    }
}
