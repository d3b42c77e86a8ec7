package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.spec.SecretKeySpec;

/** The app's request cipher (network.utils.EncodeUtils), seen from the server: MD5 keys, AES/ECB of DATA. */
final class Cipher {

    /** HttpConfig.INIT_KEY, HttpConfig.UPLOAD_CRASH_KEY and HttpConfig.LIVE_KEY. */
    static final String INIT_KEY = md5("INIT_SECRET_PLACEHOLDER");
    static final String CRASH_KEY = md5("CRASH_SECRET_PLACEHOLDER");
    static final String LIVE_KEY = "LIVE_KEY_PLACEHOLDER_0123456789A";

    private Cipher() {
    }

    static String md5(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** @return the plain text, or null when key does not open it */
    static String decrypt(String key, String base64) {
        if (key == null || key.length() != 32) {
            return null;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
