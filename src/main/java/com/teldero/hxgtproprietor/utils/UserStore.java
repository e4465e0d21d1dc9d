/*
 * Persists the current user as DES-encrypted JSON under the preference key "user" and reads it
 * back. getUser returns null when nothing is stored, and clearUser removes the entry.
 */
package com.teldero.hxgtproprietor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.teldero.hxgtproprietor.pojo.User;

public class UserStore {
    public static int version = 1;

    public static User getUser(Context context) {
        User user = null;
        String value = PreferenceUtil.get(context, "user");
        if (!TextUtils.isEmpty(value)) {
            // Decryption with the same key must come before parsing, because saveUser encrypts
            // after serializing.
            value = CryptoUtil.decryptDes(value, CryptoUtil.DES_KEY);
            user = GsonUtil.gson.fromJson(value, User.class);
        }

        return user;
    }

    public static void saveUser(Context context, User user) {
        String value = GsonUtil.gson.toJson(user);
        value = CryptoUtil.encryptDes(value, CryptoUtil.DES_KEY);
        PreferenceUtil.put(context, "user", value);
    }

    public static void clearUser(Context context) {
        PreferenceUtil.remove(context, "user");
    }
}
