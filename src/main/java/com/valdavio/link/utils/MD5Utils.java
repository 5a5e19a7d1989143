/*
 * Builds a request signature. getMD5Signature turns the parameters into one string in sorted key
 * order and appends the app key; the private md5 helper then digests that string and returns it as
 * lowercase hex.
 */
package com.valdavio.link.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名。
 * 算法：参数按 key 升序（String 自然顺序）排列，跳过值为 null 的项，拼成
 * "k1=v1&k2=v2&...&kn=vn&key=APPKEY"（值用 String.valueOf，不做 URL 编码），
 * 对其 UTF-8 字节取 MD5，结果为 32 位小写十六进制。
 * 例：{time=1, uid=a}，APPKEY "k" → md5("time=1&uid=a&key=k")。
 */
public class MD5Utils {

    public static String getMD5Signature(Map<String, Object> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap fixes the key order whatever map the caller passes. Under natural
        // ordering, a null key makes this copy throw a NullPointerException.
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null) continue;
            // Every kept pair ends with '&', so the final "key=" part needs no separator check. An
            // empty map signs just "key=" followed by the app key.
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(appKey);
        return md5(sb.toString());
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            // b & 0xff turns the signed byte into 0–255, so -1 prints as "ff" and not as a
            // negative number. The 16 digest bytes give 32 characters.
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
