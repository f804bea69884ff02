package fm.jiecao.jcvideoplayer_lib;

/**
 * Preference keys (SPUtil) under which the tokens are kept as JSON.
 */
public class Constants {
    public static final String SP_ACCESS_TOKEN = "access_token";
    public static final String SP_CLIENT_TOKEN = "client_token";
}
