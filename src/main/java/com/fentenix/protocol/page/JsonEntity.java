/*
 * The common parent of the pay-flow elements. Each subclass fills itself in parse, and parseList
 * builds a typed array of a subclass from a JSON array by reflection.
 */
package com.fentenix.protocol.page;

import com.fentenix.utils.Logger;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the pay-flow protocol elements, each filled from one JSON object.
 */
public abstract class JsonEntity {

    public abstract void parse(JSONObject object) throws JSONException;

    /**
     * Parses the array under key into an array of clazz (typed, so it can be cast to clazz[]).
     * Returns null when the key is absent or an entry cannot be made.
     */
    public static JsonEntity[] parseList(Class clazz, String key, JSONObject object) {
        // has is also true for a key holding JSON null. getJSONArray then throws, and the result
        // is null.
        if (object == null || !object.has(key)) {
            return null;
        }
        try {
            JSONArray list = object.getJSONArray(key);
            // Array.newInstance gives a real clazz[], so both this cast and a caller's cast to the
            // subclass's array type hold.
            JsonEntity[] result = (JsonEntity[]) Array.newInstance(clazz, list.length());
            for (int i = 0; i < list.length(); i++) {
                // One bad entry, or a class without an accessible no-argument constructor, aborts
                // the whole list: the catch returns null, not a partial array.
                JsonEntity entity = (JsonEntity) clazz.newInstance();
                entity.parse(list.getJSONObject(i));
                result[i] = entity;
            }
            return result;
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
            Logger.error("parseList " + key + ": " + e);
            return null;
        }
    }
}
