/*
 * Returns the MD5 digest of a byte array as a 32-character lowercase hex string.
 */
package com.rallelor.xjdhs.pay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DigestUtil {

    static String hexDigest(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff reads the byte as unsigned, and %02x pads to two digits; for
                // example, -1 gives "ff" and 5 gives "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
