/*
 * Hashes the UTF-8 bytes of a string with MD5 and prints the 16 result bytes as hex.
 */
package com.oblatix.stream;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, as 32 lower-case hex digits.
 */
public class HashUtil {

    public static String digest(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // Masking with 0xff turns each signed byte into 0 to 255, so -1 gives ff and 5
                // gives 05 through the two-digit pad.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
