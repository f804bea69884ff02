/*
 * Mirrors one chapter content item as a Realm object keyed by id so it can be stored locally. The
 * constructor taking a Chapter.ContentsBean.ContentBean copies every field and replaces each null
 * string with an empty string. The all-arguments constructor copies values exactly as given, nulls
 * included, and the no-argument constructor leaves every field at its Java default. The accessors
 * read and write single fields with no checks.
 */
package cn.edu.pellazo.lcell.chineseculture.entity.db;

import cn.edu.pellazo.lcell.chineseculture.entity.Chapter;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ContentBean extends RealmObject {

    /**
     * Realm primary key. copyToRealm fails on a duplicate id, while copyToRealmOrUpdate overwrites
     * the existing object. Because the converting constructor turns a null source id into "", all
     * such items end up sharing that one key.
     */
    @PrimaryKey
    private String id;

    private String type;
    private String title;
    private String description;
    private String creatorId;
    private long createTime;
    private long updateTime;
    private String label;
    private String learningTime;
    private String learningGoal;
    private boolean passed;
    private boolean released;
    private String image;
    private int referenceCount;
    private double point;
    private String module;
    private boolean unapproved;
    private String summary;

    /**
     * Realm needs a public no-argument constructor to build instances when reading; fields start
     * as null, 0 and false.
     */
    public ContentBean() {
    }

    /**
     * Copies with null protection: a source whose summary is null, for example, stores "" here, so
     * no string field set by this constructor is null. The number and boolean fields are assigned
     * directly with no null check.
     */
    public ContentBean(Chapter.ContentsBean.ContentBean cB) {
        this.id = (cB.getId() != null) ? cB.getId() : "";
        this.type = (cB.getType() != null) ? cB.getType() : "";
        this.title = (cB.getTitle() != null) ? cB.getTitle() : "";
        this.description = (cB.getDescription() != null) ? cB.getDescription() : "";
        this.creatorId = (cB.getCreatorId() != null) ? cB.getCreatorId() : "";
        this.createTime = cB.getCreateTime();
        this.updateTime = cB.getUpdateTime();
        this.label = (cB.getLabel() != null) ? cB.getLabel() : "";
        this.learningTime = (cB.getLearningTime() != null) ? cB.getLearningTime() : "";
        this.learningGoal = (cB.getLearningGoal() != null) ? cB.getLearningGoal() : "";
        this.passed = cB.isPassed();
        this.released = cB.isReleased();
        this.image = (cB.getImage() != null) ? cB.getImage() : "";
        this.referenceCount = cB.getReferenceCount();
        this.point = cB.getPoint();
        this.module = (cB.getModule() != null) ? cB.getModule() : "";
        this.unapproved = cB.isUnapproved();
        this.summary = (cB.getSummary() != null) ? cB.getSummary() : "";
    }

    /**
     * Unlike the converting constructor, this one does no null substitution, so passing null for
     * id or any string leaves that field null.
     */
    public ContentBean(String id, String type, String title, String description, String creatorId, long createTime, long updateTime, String label, String learningTime, String learningGoal, boolean passed, boolean released, String image, int referenceCount, double point, String module, boolean unapproved, String summary) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
        this.creatorId = creatorId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.label = label;
        this.learningTime = learningTime;
        this.learningGoal = learningGoal;
        this.passed = passed;
        this.released = released;
        this.image = image;
        this.referenceCount = referenceCount;
        this.point = point;
        this.module = module;
        this.unapproved = unapproved;
        this.summary = summary;
    }

    /**
     * Returns "" rather than null for an item built from a source that had no id.
     */
    public String getId() {
        return id;
    }

    /**
     * Set this before the object is stored: Realm does not allow changing the primary key of an
     * object it already manages.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(String learningTime) {
        this.learningTime = learningTime;
    }

    public String getLearningGoal() {
        return learningGoal;
    }

    public void setLearningGoal(String learningGoal) {
        this.learningGoal = learningGoal;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getReferenceCount() {
        return referenceCount;
    }

    public void setReferenceCount(int referenceCount) {
        this.referenceCount = referenceCount;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public boolean isUnapproved() {
        return unapproved;
    }

    public void setUnapproved(boolean unapproved) {
        this.unapproved = unapproved;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
