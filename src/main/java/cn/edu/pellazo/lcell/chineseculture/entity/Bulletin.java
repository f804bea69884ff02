package cn.edu.pellazo.lcell.chineseculture.entity;

/**
 * 公告: one notice from the server's bulletin list. The title may hold HTML markup.
 */
public class Bulletin {

    private String id;
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }
}
