package cn.edu.pellazo.lcell.chineseculture.entity;

import java.util.List;

/**
 * One page of bulletins as the server sends it.
 */
public class BulletinPage {

    private List<Bulletin> content;

    public List<Bulletin> getContent() {
        return content;
    }
}
