/*
 * Provides MD5 hashing and DES encryption and decryption, passing all bytes as uppercase hex
 * strings. encryptDes and decryptDes are a matching CBC pair that use the key bytes as both key
 * and IV. encryptDesEcb uses ECB with no IV. Each public method catches every exception, prints it
 * and returns null.
 */
package com.teldero.hxgtproprietor.utils;

import java.security.MessageDigest;
import java.security.spec.KeySpec;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 加密解密方法模块
 */

public class CryptoUtil {

    /**
     * The DES key shared with the server (request parameter and header) and used for the stored user.
     */
    public static final String DES_KEY = "Hg7Tq2Lm";

    /**
     * 计算摘要，返回16进制字符串
     */
    public static String md5(String str) {
        String encryptText = null;
        try {
            StringBuffer sb = new StringBuffer();
            // The digest covers str's bytes in the platform default charset. The final digest call
            // adds no bytes because sb is empty, and the result is 32 hex characters.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());// 设置要被摘要的字节
            byte encryContext[] = md5.digest(sb.toString().getBytes("UTF-8"));
            encryptText = bytesToHex(encryContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptText;
    }

    /**
     * des加密方法
     */
    public static String encryptDes(String string, String key) {
        String encodeString = null;
        try {
            Cipher cipher;
            String transformatStr = "DES/CBC/PKCS5Padding";
            cipher = Cipher.getInstance(transformatStr);
            String ALGORITHM = "DES";
            // DESKeySpec uses the first 8 key bytes and throws if there are fewer. The IV takes
            // all the key bytes and must be exactly 8 long, so the key must encode to 8 UTF-8
            // bytes or the method returns null.
            KeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            IvParameterSpec ivps = new IvParameterSpec(key.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivps);
            // PKCS5 always adds 1 to 8 bytes, so the output is the input's UTF-8 length rounded up
            // to the next multiple of 8. For example, 5 bytes give 8 and 8 bytes give 16, shown as
            // twice as many hex characters.
            byte[] result = cipher.doFinal(string.getBytes("UTF-8"));
            encodeString = bytesToHex(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeString;
    }

    /**
     * des加密方法ECB模式
     */
    public static String encryptDesEcb(String string, String key) {
        String encodeString = null;
        try {
            Cipher cipher;
            String transformatStr = "DES/ECB/PKCS5Padding";
            cipher = Cipher.getInstance(transformatStr);
            String ALGORITHM = "DES";
            KeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            // ECB takes no IV, so only the first 8 key bytes are used and a longer key is
            // accepted.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(string.getBytes("UTF-8"));
            encodeString = bytesToHex(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeString;
    }

    /**
     * DES解密
     */
    public static String decryptDes(String condition, String key) {
        String decodeString;
        try {
            // The input must be hex as bytesToHex writes it; bad hex, bad padding or a wrong key
            // all end in null.
            byte[] bytes = hexToBytes(condition);
            Cipher cipher;
            String transformatStr = "DES/CBC/PKCS5Padding";
            cipher = Cipher.getInstance(transformatStr);
            String ALGORITHM = "DES";
            KeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            IvParameterSpec ivps = new IvParameterSpec(key.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivps);
            byte[] result = cipher.doFinal(bytes);
            // The plaintext bytes are decoded with the platform default charset.
            decodeString = new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            decodeString = null;
        }
        return decodeString;
    }

    /**
     * 16进制字符串转换成字节数组
     */
    private static byte[] hexToBytes(String hexString) {
        // Reads two hex digits per byte. An odd trailing digit is dropped, and a non-hex pair
        // throws NumberFormatException.
        byte[] bs = new byte[hexString.length() / 2];
        for (int i = 0; i < bs.length; i++) {
            bs[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }
        return bs;
    }

    /**
     * 字节数组转换为16进制字节串
     */
    private static String bytesToHex(byte[] b) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes ff. Single
            // digits get a leading zero, so 10 gives 0a, and the whole string is uppercased at the
            // end.
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            hexString.append(hex);
        }
        return hexString.toString().toUpperCase(Locale.ENGLISH);
    }
}
