package cn.edu.pellazo.lcell.chineseculture.entity.event;

/**
 * Event posted once a user has logged in.
 */
public class LoginSuccessEvent {
}
