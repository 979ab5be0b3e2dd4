/*
 * Computes the SHA-1 of a string and returns it as 40 lowercase hex characters.
 */
package com.ph.excite.phnews.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static String sha1(String string)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 encodes one byte per character, so string.length() equals the byte count.
        md.update(string.getBytes("iso-8859-1"), 0, string.length());
        return toHex(md.digest());
    }

    private static String toHex(byte[] buf) {
        StringBuilder result = new StringBuilder();
        for (byte b : buf) {
            // The high nibble is written first, then the low one, so byte 0xAF gives 'a' then 'f'.
            // The mask drops the sign-extended bits of the widened byte.
            int halfByte = (b >>> 4) & 0x0F;
            int twoHalfs = 0;
            do {
                result.append((char) ((0 <= halfByte) && (halfByte <= 9) ? ('0' + halfByte)
                        : 'a' + (halfByte - 10)));
                halfByte = b & 0x0F;
            } while (twoHalfs++ < 1);
        }
        return result.toString();
    }
}
