package com.teldero.hxgtproprietor.utils;

import com.google.gson.Gson;

/**
 * gson帮助类
 */

public class GsonUtil {
    /**
     * 常量的gson对象
     */
    public static final Gson gson = new Gson();
}
