/*
 * Holds the newest release's number, name, notes and download url, read-only through getters.
 * Being Serializable lets it be put whole into an Intent extra or Bundle.
 */
package cn.edu.pellazo.lcell.chineseculture.entity;

import java.io.Serializable;

/**
 * The latest app release the server knows of.
 */
public class Version implements Serializable {

    private int versionCode;
    private String versionName;
    private String description;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
