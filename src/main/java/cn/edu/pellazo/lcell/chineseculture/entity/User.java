package cn.edu.pellazo.lcell.chineseculture.entity;

/**
 * The logged-in user as the server describes them; stored as JSON under preference "user".
 */
public class User {

    private String id;
    private String username;
    private String name;
    private String photoUrl;
    // Professional title code, L0..L5 (see Utils.getProfessionalName).
    private String professional;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
