package cn.edu.pellazo.lcell.chineseculture.entity.event;

/**
 * Event asking the home screen to reload its course categories.
 */
public class UpdateEntity {
}
