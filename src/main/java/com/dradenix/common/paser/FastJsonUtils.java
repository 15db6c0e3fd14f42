/*
 * Wraps fastjson parsing of reply text into either a single object or a list of a given class.
 */
package com.dradenix.common.paser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;

/**
 * fastjson解析工具类
 */
public class FastJsonUtils {

    /**
     * json字符串转对象
     *
     * @param jsonString
     * @param cls
     * @return 解析失败时返回null
     */
    public static <T> T getObject(String jsonString, Class<T> cls) {
        T t = null;
        try {
            // Text such as "<html>502</html>" raises JSONException here, so the caller gets null
            // instead of an exception.
            t = JSON.parseObject(jsonString, cls);
        } catch (JSONException e) {
            t = null;
        }
        return t;
    }

    /**
     * json字符串转对象列表
     *
     * @param jsonString
     * @param cls
     * @return
     */
    public static <T> List<T> getArray(String jsonString, Class<T> cls) {
        // Unlike in getObject, a parse failure here is not caught and reaches the caller.
        return JSON.parseArray(jsonString, cls);
    }
}
