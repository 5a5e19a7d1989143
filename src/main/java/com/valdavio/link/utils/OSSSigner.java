/*
 * Produces time-limited GET URLs for objects in one bucket. The constructor fixes the credentials,
 * host and bucket. Each generateSignedUrl call computes an absolute expiry, signs the canonical
 * string with HMAC-SHA1 under the secret, and puts the key id, the expiry and the URL-encoded
 * signature into the query. Instances hold no mutable state, so one signer can serve any number of
 * objects.
 */
package com.valdavio.link.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 云存储文件的查询签名地址（S3/OSS V2 风格，路径式）。
 * 算法：
 *   key       = objectPath 去掉开头的 "/"
 *   Expires   = 当前秒级时间戳 + expireSeconds
 *   toSign    = "GET\n\n\n" + Expires + "\n/" + bucket + "/" + key
 *   Signature = Base64(HMAC-SHA1(accessSecretKey, toSign))（UTF-8，无换行）
 *   URL       = "http://" + endpoint + "/" + bucket + "/" + key
 *               + "?AWSAccessKeyId=" + URLEncode(accessKeyId) + "&Expires=" + Expires
 *               + "&Signature=" + URLEncode(Signature)（URLEncode 为 UTF-8 的 URLEncoder）
 */
public class OSSSigner {
    private final String accessKeyId;
    private final String accessSecretKey;
    private final String endpoint;
    private final String bucket;

    /**
     * @param endpoint 不带 "http://" 的主机（可带端口）
     */
    public OSSSigner(String accessKeyId, String accessSecretKey, String endpoint, String bucket) {
        this.accessKeyId = accessKeyId;
        this.accessSecretKey = accessSecretKey;
        this.endpoint = endpoint;
        this.bucket = bucket;
    }

    public String generateSignedUrl(String objectPath, long expireSeconds) {
        // Only one leading slash is removed, so "/a/b.jpg" and "a/b.jpg" sign the same key, while
        // "//a" keeps one slash.
        String key = objectPath.startsWith("/") ? objectPath.substring(1) : objectPath;
        // The expiry is absolute epoch seconds: a clock at 1000000 s plus 600 gives 1000600. It is
        // computed once because the signed string and the query must carry the same value.
        long expires = System.currentTimeMillis() / 1000 + expireSeconds;
        // The two empty lines are the unused Content-MD5 and Content-Type fields of the string to
        // sign. The bucket and key after them must match the URL path exactly.
        String toSign = "GET\n\n\n" + expires + "\n/" + bucket + "/" + key;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessSecretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // NO_WRAP keeps the Base64 on one line. URL-encoding it later turns '+', '/' and '='
            // into percent escapes.
            String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            return "http://" + endpoint + "/" + bucket + "/" + key
                    + "?AWSAccessKeyId=" + URLEncoder.encode(accessKeyId, "UTF-8")
                    + "&Expires=" + expires
                    + "&Signature=" + URLEncoder.encode(signature, "UTF-8");
        } catch (Exception e) {
            // Checked failures, such as a missing HMAC algorithm or an unsupported encoding name,
            // are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
