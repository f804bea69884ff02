// Stand-in for the interface Realm's annotation processor generates from WKPlayProgress: one
// realmGet$/realmSet$ pair per field.
package io.realm;

public interface WKPlayProgressRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    int realmGet$progress();
    void realmSet$progress(int progress);
    int realmGet$total();
    void realmSet$total(int total);
    String realmGet$wkId();
    void realmSet$wkId(String wkId);
    String realmGet$parentId();
    void realmSet$parentId(String parentId);
    String realmGet$title();
    void realmSet$title(String title);
    int realmGet$level();
    void realmSet$level(int level);
    boolean realmGet$playable();
    void realmSet$playable(boolean playable);
    String realmGet$parentTitle();
    void realmSet$parentTitle(String parentTitle);
    String realmGet$parentPhoto();
    void realmSet$parentPhoto(String parentPhoto);
    String realmGet$courseImage();
    void realmSet$courseImage(String courseImage);
    String realmGet$courseId();
    void realmSet$courseId(String courseId);
    String realmGet$url();
    void realmSet$url(String url);
    boolean realmGet$isStudying();
    void realmSet$isStudying(boolean isStudying);
    String realmGet$chapterStr();
    void realmSet$chapterStr(String chapterStr);
    String realmGet$userId();
    void realmSet$userId(String userId);
}
