package prefs;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.chat.util.ChatConfig;

/** The chat's settings writes, and the MD5 hex it keeps of a topic's text (so its description shows once). */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static void putString(String key, String value) {
        ChatConfig.getInstance().storage.putString(key, value);
    }

    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
