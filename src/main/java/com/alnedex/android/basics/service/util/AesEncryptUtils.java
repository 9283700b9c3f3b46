/*
 * Encrypts and decrypts strings with AES in the mode set by ALGORITHMSTR and carries the
 * ciphertext as Android Base64 text. The byte-level pair aesEncryptToBytes and aesDecryptByBytes
 * does the cipher work. The string overloads wrap them with base64Encode or base64Decode and use
 * either the KEY constant or a key the caller supplies. The one-argument aesEncrypt also puts
 * "0001" in front of its result.
 */
package com.alnedex.android.basics.service.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Function: 类描述 ：加密/解密工具
 */
public class AesEncryptUtils {

    /**
     * AES秘钥，UTF-8编码格式。长度16字节
     */
    private static final String KEY = "YOUR_AES_KEY_16B";
    /**
     * 加密参数设置
     */
    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";

    public static String base64Encode(byte[] bytes) {
        // Base64.DEFAULT wraps long output at 76 characters and adds a line terminator at the end,
        // so the encoded text is not a single line.
        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }

    public static byte[] base64Decode(String base64Code) throws Exception {
        return Base64.decode(base64Code,Base64.DEFAULT);
    }

    /**
     * AES加密
     *
     * @param content    加密源内容
     * @param encryptKey 加密密匙
     */
    public static byte[] aesEncryptToBytes(String content, String encryptKey) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        // The key bytes come from the platform default charset and must total 16, 24 or 32 bytes,
        // or init throws an InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), "AES"));

        // With PKCS5 padding the output grows to the next multiple of 16 bytes: 5 bytes of UTF-8
        // content give 16 bytes, and exactly 16 bytes give 32.
        return cipher.doFinal(content.getBytes("utf-8"));
    }

    public static String aesEncrypt(String content) throws Exception {
        return "0001" + base64Encode(aesEncryptToBytes(content, KEY)); // 默认秘钥加密结果加 0001 前缀
    }

    /**
     * AES加密后返回字符串
     */
    public static String aesEncrypt(String content, String encryptKey) throws Exception {
        return base64Encode(aesEncryptToBytes(content, encryptKey));
    }


    /**
     * AES解密
     *
     * @param encryptBytes 待解密内容
     * @param decryptKey   解密密匙
     */
    public static String aesDecryptByBytes(byte[] encryptBytes, String decryptKey) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptKey.getBytes(), "AES"));
        // Throws if the input length is not a multiple of 16, or if the padding does not check
        // out, which is the usual result of a wrong key.
        byte[] decryptBytes = cipher.doFinal(encryptBytes);

        return new String(decryptBytes);
    }

    /**
     * 默认秘钥AES解密
     */
    public static String aesDecrypt(String encryptStr) throws Exception {
        return aesDecryptByBytes(base64Decode(encryptStr), KEY);
    }

    /**
     * 指定秘钥AES解密
     */
    public static String aesDecrypt(String encryptStr, String decryptKey) throws Exception {
        return aesDecryptByBytes(base64Decode(encryptStr), decryptKey);
    }
}
