/*
 * Password encoding with Base64 text output: an older form that hashes a salted string, and AES in
 * CBC mode with PKCS5 padding. encodePassword calls encrypt with one fixed string used as both key
 * and IV. decrypt reverses encrypt when given the same key and IV. Failures are caught and
 * printed, so callers get an empty string from encodePasswordOld and null from encrypt or decrypt
 * instead of an exception.
 */
package com.ixneren.genius.utils;

import android.util.Base64;

import com.ixneren.genius.constant.ConstantUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PasswordUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 加密算法, 备份
     */
    public static String encodePasswordOld(String password) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 1965, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // A fixed suffix is appended before hashing; then the bytes of the hash string are
            // Base64-encoded with NO_WRAP so the result has no line breaks.
            String data = password + "YOUR_PASSWORD_SALT";
            String md5 = ConstantUtil.md5(data);
            md5 = Base64.encodeToString(md5.getBytes(), Base64.NO_WRAP);
            return md5;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 加密算法
     */
    public static String encodePassword(String password) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 1966, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Key and IV are the same string; its UTF-8 bytes must number 16 for the IV and 16, 24 or
        // 32 for the AES key, otherwise init throws and encrypt returns null.
        return encrypt("YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B", password);
    }

    /**
     * 加密algorithm/mode/Padding
     * @param key
     * @param iv
     * @param encryptText
     * @return
     */
    public static String encrypt(String key, String iv, String encryptText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, iv, encryptText}, null, changeQuickRedirect, true, 1967, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // The plaintext bytes use the platform default charset, which is UTF-8 on Android.
            byte[] encrypted = cipher.doFinal(encryptText.getBytes());
            // Base64.DEFAULT inserts line breaks, including a trailing newline, so the returned
            // text contains them.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     * @param key
     * @param iv
     * @param encryptedText
     * @return
     */
    public static String decrypt(String key, String iv, String encryptedText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, iv, encryptedText}, null, changeQuickRedirect, true, 1968, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            // The input has to be Base64 of a ciphertext made by encrypt with the same key and IV;
            // a wrong key usually fails the padding check and returns null.
            byte[] decrypted = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
            // The default charset here matches the getBytes call in encrypt.
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
