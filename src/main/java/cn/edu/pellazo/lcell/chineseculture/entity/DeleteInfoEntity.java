package cn.edu.pellazo.lcell.chineseculture.entity;

/**
 * Event posted when the user confirms deleting the chosen cached chapters.
 */
public class DeleteInfoEntity {
}
