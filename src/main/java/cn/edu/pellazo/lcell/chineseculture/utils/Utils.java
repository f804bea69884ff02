/*
 * Holds static helpers used across the app: byte-size formatting, network-type checks, reading the
 * stored user and login flag, building the auth header and user-agent strings, MD5 hashing, and
 * mapping title codes and video clarity to display text or indices. The class keeps no state of
 * its own. Each method works from its arguments, SPUtil, UserPrefs or Build.
 */
package cn.edu.pellazo.lcell.chineseculture.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.edu.pellazo.lcell.chineseculture.MyApp;
import cn.edu.pellazo.lcell.chineseculture.account.AccessTokenEntity;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.activity.LoginActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.Course;
import cn.edu.pellazo.lcell.chineseculture.entity.User;
import cn.edu.pellazo.lcell.chineseculture.entity.db.CourseChapter;

import com.google.gson.Gson;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class Utils {


    /**
     * Uses truncating integer division at each step, so 1536 bytes gives "1KB". From MB on, size
     * counts hundredths: 1536 KB becomes 150, which gives "1.50MB", and 1536 MB gives "1.50GB".
     */
    public static String getPrintSize(long size) {
        //如果字节数少于1024，则直接以B为单位，否则先除于1024
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        //如果原字节数除于1024之后，少于1024，则可以直接以KB作为单位
        //接下来以此类推
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size = size * 100 / 1024;
        }
        // After the KB step, size counts hundredths of a MB, so this threshold means 1024 MB.
        if (size < 1024 * 100) {
            return String.valueOf((size / 100)) + "."
                    + String.format("%02d", size % 100) + "MB";
        } else {
            //以GB为单位时，先除于1024
            size = size / 1024;
            // Dividing hundredths of a MB by 1024 gives hundredths of a GB, which are split into
            // the whole and decimal parts.
            return String.valueOf((size / 100)) + "."
                    + String.format("%02d", size % 100) + "GB";
        }
    }

    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and that case returns false.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A network counts only when it is both connected and in the CONNECTED state.
            if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the "user" JSON from preferences. With the default empty string Gson returns null, so
     * callers must handle a null user.
     */
    public static User getUser(Context context) {
        String userStr = (String) SPUtil.get(context, "user", "");
        Gson gson = new Gson();
        User user = gson.fromJson(userStr, User.class);
        return user;
    }

    public static String getUserId(Context context) {

        // Parses the stored JSON twice and returns "" when no user is stored, while getUserId()
        // without arguments returns null in that case.
        return getUser(context) != null ? getUser(context).getId() : "";
    }

    public static String getUserId() {
        // Does the same lookup through the application context, so it needs no caller context.
        String userStr = (String) SPUtil.get(MyApp.getAppContext(), "user", "");
        Gson gson = new Gson();
        User user = gson.fromJson(userStr, User.class);
        return user != null ? user.getId() : null;
    }

    public static String getAuthorizationStr() {
        AccessTokenEntity token = UserPrefs.getInstance().getToken();
        // The header value is the token type, a space, then the access token, so type "Bearer" and
        // token "abc" give "Bearer abc"; with no stored token the result is empty.
        return token == null ? "" : token.getTokenType() + " " + token.getAccessToken();
    }

    /**
     * The path is the app's external "course" directory, then the course title, the chapter's
     * parent id and the chapter title as nested folders. Only the top directory is created here.
     */
    public static String getLocalDir(Context context, CourseChapter entity) {
        String courseName = entity.getCourse().getTitle();
        File courseFileDir = context.getExternalFilesDir("course");
        if (!courseFileDir.exists()) {
            courseFileDir.mkdir();
        }
        String path = courseFileDir.getAbsolutePath() + File.separator + courseName + File.separator + 
                entity.getParentId() + File.separator + entity.getTitle() ;
        return path;
    }

    public static boolean isLogin(Context context) {
        return (boolean) SPUtil.get(context, "isLogin", false);
    }

    public static String getUserAgent() {
        // The format is "(maker/model) Android/release".
        return "(" + Build.MANUFACTURER + "/"
                + Build.MODEL + ")"
                + " " + "Android" + "/" + Build.VERSION.RELEASE;
    }

    /**
     * 判断是否使用移动网络（GPRS之类）
     *
     * @return true表示使用，false表示未使用
     */
    public static boolean isMobileConnected(Context context) {
        if (context != null) {
            ConnectivityManager cmgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cmgr.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // For an active mobile-type network the result is its availability, not whether it
                // is connected.
                return info.isAvailable();
            }
        }
        return false;
    }

    public static String md5(String string) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String result = "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            for (byte b : bytes) {
                // Masking maps the signed byte to 0–255, and single digits are padded, so every
                // byte becomes two hex characters: -1 gives "ff" and 10 gives "0a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the stack trace is printed and the still-empty result is
            // returned.
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isAudio(Course course) {
        // True only for a course whose type id is "guoxue-jdttj"; a null course or a null type
        // gives false.
        return course!=null&& course.getCourseType()!=null? TextUtils.equals(course.getCourseType().getId(), "guoxue-jdttj"):false;
    }

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static String getWkHost() {
        return null;
    }

    /**
     * Codes L1 to L5 map to teacher ranks, while empty input, L0 and any other value give "未填写".
     */
    public static String getProfessionalName(String professional) {
        String name;
        if (TextUtils.isEmpty(professional)) {
            name = "未填写";
        } else {
            switch (professional) {
                case "L0":
                    name = "未填写";
                    break;
                case "L1":
                    name = "三级教师";
                    break;
                case "L2":
                    name = "二级教师";
                    break;
                case "L3":
                    name = "一级教师";
                    break;
                case "L4":
                    name = "高级教师";
                    break;
                case "L5":
                    name = "正高级教师";
                    break;
                default:
                    name = "未填写";
                    break;
            }
        }
        return name;
    }

    /**
     * Keeps at most length characters and appends "..." when it cuts, so ("abcdef", 3) gives
     * "abc..." and ("abc", 3) stays "abc". Null is treated as empty.
     */
    public static String splitLength(String professional, int length) {
        if (professional == null) {
            professional = "";
        }
        StringBuilder nameStr = new StringBuilder("");
        if (professional.length() > length) {
            nameStr.append(professional.substring(0, length));
            nameStr.append("...");
        } else {
            nameStr.append(professional);
        }

        return nameStr.toString();
    }

    public static String getClarity( ) {
        // The preference "definition2" defaults to 2, which maps to "low". Stored values outside 0
        // to 2 yield "".
        int definition = (int) SPUtil.get(MyApp.getAppContext(), "definition2", 2);
        String clarity="";
        switch (definition) {
            case 0:
                clarity="high";
                break;
            case 1:
                clarity="medium";
                break;
            case 2:
                clarity="low";
                break;
        }
        return clarity;
    }

    public static String getClarityZh(String definition) {
        String clarity="";
        // A switch on a null String throws NullPointerException, so definition must not be null.
        // Unknown values give "".
        switch (definition) {
            case "high":
                clarity="高清";
                break;
            case "medium":
                clarity="标清";
                break;
            case "low":
                clarity="流畅";
                break;
        }
        return clarity;
    }

    /**
     * 获取当前清晰度的索引
     */
    public static int getClarityIndex(String definition, HashMap<String, String> status) {
        // The result is -1 only for an unrecognised label combined with a null or empty map.
        int index = -1;
        if (definition == null) {
            if (status != null && !status.isEmpty()) {
                // With no label, the last index is chosen, or the one before it when "原画质" is
                // present. Four entries including "原画质" give 2, and a null or empty map gives 0.
                if (status.containsKey("原画质")) {
                    index = status.size() - 2;
                } else {
                    index = status.size() - 1;
                }
            } else {
                index = 0;
            }
        }else {
            // Known labels map to the fixed indexes 0, 1 and 2 whatever the map holds.
            switch (definition) {
                case "高清":
                    index = 0;
                    break;
                case "标清":
                    index = 1;
                    break;
                case "流畅":
                    index = 2;
                    break;
                default:
                    if (status != null && !status.isEmpty()) {
                        index = status.size() - 1;
                    } else {
                        index = -1;
                    }
                    break;
            }
        }


        return index;
    }
}
