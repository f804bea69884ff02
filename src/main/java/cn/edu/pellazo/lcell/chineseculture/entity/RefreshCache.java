package cn.edu.pellazo.lcell.chineseculture.entity;

/**
 * Event posted after a re-login, so screens reload what they cache for the user.
 */
public class RefreshCache {
}
