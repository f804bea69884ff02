package cn.edu.pellazo.lcell.chineseculture.entity;

/**
 * The home screen's lunar-term (节气) picture, with the term's text when the server has one.
 */
public class LunarInfoEntity {

    private String image;
    private String lunar;

    public String getImage() {
        return image;
    }

    public String getLunar() {
        return lunar;
    }
}
