package cn.edu.pellazo.lcell.chineseculture.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the login password before it goes to the token server: AES/ECB/PKCS5Padding with the
 * 16-byte key below, the result Base64 (no line wraps). The server decrypts with the same key.
 */
public class AESUtils {
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    public static final String KEY = "GuoXueKey2017AES";
    private static final AESUtils INSTANCE = new AESUtils();

    public static AESUtils getInstance() {
        return INSTANCE;
    }

    public String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}
