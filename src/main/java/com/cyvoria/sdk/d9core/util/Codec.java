/*
 * Encodes and decodes statistics bodies: the aes methods encrypt or decrypt a slice with one fixed
 * key, and the base64 methods encode or decode a slice. Each method reads only the slice from off
 * for len bytes.
 */
package com.cyvoria.sdk.d9core.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The statistics protocol's encoding: each body is AES-encrypted with the protocol key, then
 * Base64-encoded.
 */
public final class Codec {
    /**
     * The key's 16 ASCII bytes make it an AES-128 key.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec(
            "d9core-protocol1".getBytes(StandardCharsets.US_ASCII), "AES");

    public static byte[] base64Encode(byte[] data, int off, int len) {
        // copyOfRange pads with zero bytes when off + len runs past the array: data of 4 bytes
        // with off 2 and len 4 encodes 2 real bytes followed by 2 zeros.
        return Base64.getEncoder().encode(Arrays.copyOfRange(data, off, off + len));
    }

    public static byte[] base64Decode(byte[] data, int off, int len) {
        return Base64.getDecoder().decode(Arrays.copyOfRange(data, off, off + len));
    }

    public static byte[] aesEncrypt(byte[] data, int off, int len) throws GeneralSecurityException {
        return aes(Cipher.ENCRYPT_MODE, data, off, len);
    }

    public static byte[] aesDecrypt(byte[] data, int off, int len) throws GeneralSecurityException {
        return aes(Cipher.DECRYPT_MODE, data, off, len);
    }

    private static byte[] aes(int mode, byte[] data, int off, int len) throws GeneralSecurityException {
        // ECB mode with PKCS5 padding uses no IV, so equal inputs give equal outputs, and output
        // grows to the next multiple of 16 bytes: 20 bytes become 32, and 16 bytes become 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, KEY);
        // Decrypting data that is not valid ciphertext for this key fails with a
        // GeneralSecurityException such as BadPaddingException.
        return cipher.doFinal(data, off, len);
    }
}
