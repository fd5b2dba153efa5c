package com.tordaren.sport.rujun.community.utils.qiniu;

import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs upload tokens for the storage with the account's key pair, as the storage documents its
 * upload token: the put policy (bucket and deadline) as URL-safe Base64, its HMAC-SHA1 under the
 * secret key as URL-safe Base64, and the access key, joined by ':'.
 */
public class Auth {
    /**
     * A token stays valid for one hour.
     */
    private static final long EXPIRES_SECONDS = 3600;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String accessKey;
    private final SecretKeySpec secretKey;

    private Auth(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = new SecretKeySpec(secretKey.getBytes(UTF_8), "HmacSHA1");
    }

    public static Auth create(String accessKey, String secretKey) {
        return new Auth(accessKey, secretKey);
    }

    /**
     * Token for uploading any new file into bucket during the next hour.
     */
    public String uploadToken(String bucket) {
        String policy;
        try {
            policy = new JSONObject()
                    .put("scope", bucket)
                    .put("deadline", System.currentTimeMillis() / 1000 + EXPIRES_SECONDS)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String encodedPolicy = UrlSafeBase64.encodeToString(policy.getBytes(UTF_8));
        return accessKey + ":" + UrlSafeBase64.encodeToString(hmacSha1(encodedPolicy)) + ":" + encodedPolicy;
    }

    private byte[] hmacSha1(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);
            return mac.doFinal(data.getBytes(UTF_8));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }
}
