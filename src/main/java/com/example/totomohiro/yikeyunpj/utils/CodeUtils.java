/*
 * Builds string values: a 14-digit local timestamp followed by a two-digit random suffix, the
 * current epoch time in milliseconds, and a lowercase hex MD5 digest of a string.
 */
package com.example.totomohiro.yikeyunpj.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class CodeUtils {

    /**
     * 时间戳加两位随机数
     */
    public static String getid() {
        // The pattern yields 14 digits in the device's local time zone, so two calls in the same
        // second differ only in the random suffix.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String strdate = sdf.format(new Date());
        Random myRandom = new Random();
        // nextInt(99) gives 0..98, and % 90 maps that to 0..89, so adding 10 always gives two
        // digits, 10..99; for example 95 % 90 = 5 becomes 15, so the whole id is 16 characters.
        String rand = String.valueOf(myRandom.nextInt(99) % (99 - 10 + 1) + 10);
        return strdate + rand;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @NonNull
    public static String md5(String input) {
        // Null or empty input returns "" without hashing, the same value as the failure path
        // below.
        if (TextUtils.isEmpty(input)) return "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digestContent = messageDigest.digest(input.getBytes());

            StringBuilder md5StrBuilder = new StringBuilder();

            for (byte aDigestContent : digestContent) {
                // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes "ff" and not
                // "ffffffff"; padding single digits keeps the result at 32 characters.
                String shaHex = Integer.toHexString(aDigestContent & 0xFF);
                //补齐两位十六进制
                if (shaHex.length() == 1) {
                    md5StrBuilder.append("0").append(shaHex);
                } else {
                    md5StrBuilder.append(shaHex);
                }
            }
            return md5StrBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
