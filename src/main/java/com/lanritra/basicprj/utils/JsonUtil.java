package com.lanritra.basicprj.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class JsonUtil {

    /**
     * Reads a JSON array of objects into a new list of listClass, one elementClass instance per
     * object, each key set on the declared field of the same name; unknown keys are skipped.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJson(String json, Class<? extends List> listClass, Class<T> elementClass) throws JSONException {
        JSONArray array = new JSONArray(json);
        try {
            List<T> list = listClass.newInstance();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                T element = elementClass.newInstance();
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        Field field = elementClass.getDeclaredField(key);
                        field.setAccessible(true);
                        field.set(element, object.get(key));
                    } catch (NoSuchFieldException e) {
                        LogUtil.i("JsonUtil skips " + key);
                    }
                }
                list.add(element);
            }
            return list;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new JSONException(e.toString());
        }
    }
}
