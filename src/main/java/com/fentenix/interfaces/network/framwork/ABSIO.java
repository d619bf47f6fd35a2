/*
 * Maps plain Java objects to and from org.json objects by reflection over their public instance
 * fields. encodeSchema writes every non-null field under its own name. decodeSchema makes an
 * instance through the no-argument constructor, then for each JSON key finds a field by
 * case-insensitive name and converts the value by the field's type. For arrays and nested objects
 * it recurses through decodeSchemaArray and itself. Keys with no matching field, and JSON nulls,
 * are skipped.
 */
package com.fentenix.interfaces.network.framwork;

import com.fentenix.utils.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reflective JSON mapping of the account-API schemas and requests: each public instance field is
 * one JSON key. Decoding matches keys to field names ignoring case.
 */
public final class ABSIO {

    private ABSIO() {
    }

    /** Makes a clazz and fills its fields from json. Returns null when it cannot be made. */
    public static Object decodeSchema(Class clazz, JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // clazz needs an accessible no-argument constructor; without one, the catch runs and
            // the whole decode returns null.
            Object schema = clazz.newInstance();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Field field = findField(clazz, key);
                // A JSON null leaves the field at its default, so {"token":null} keeps token null
                // rather than the text "null".
                if (field != null && !json.isNull(key)) {
                    // A value of the wrong kind, such as "abc" for an int field, throws
                    // JSONException. That abandons the whole object and returns null, not just the
                    // one field.
                    setField(schema, field, json, key);
                }
            }
            return schema;
        } catch (InstantiationException | IllegalAccessException | JSONException e) {
            Logger.error("decodeSchema " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }

    /**
     * Decodes the array under key into an array of clazz (typed, so it can be cast to clazz[]).
     * Returns null when json has no such array.
     */
    public static Object[] decodeSchemaArray(Class clazz, String key, JSONObject json) {
        JSONArray list = json == null ? null : json.optJSONArray(key);
        if (list == null) {
            return null;
        }
        // Array.newInstance makes a real clazz[], so a caller's cast to User_Schema[] succeeds
        // where a plain Object[] would fail.
        Object[] result = (Object[]) Array.newInstance(clazz, list.length());
        for (int i = 0; i < list.length(); i++) {
            // An entry that is not an object, or that fails to decode, leaves null in its slot.
            // The result's length always equals the JSON array's length.
            result[i] = decodeSchema(clazz, list.optJSONObject(i));
        }
        return result;
    }

    /** Writes the public instance fields of a request (null ones left out) as JSON. */
    public static JSONObject encodeSchema(Object schema) {
        JSONObject json = new JSONObject();
        // getFields returns public fields only, inherited ones included; private and protected
        // fields are never written.
        for (Field field : schema.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // A field that fails is logged and skipped, and the rest are still written. A
            // primitive such as RegisterReq's IsBind is never null, so it is always sent, even as
            // 0.
            try {
                Object value = field.get(schema);
                if (value != null) {
                    json.put(field.getName(), value);
                }
            } catch (IllegalAccessException | JSONException e) {
                Logger.error("encodeSchema " + field.getName() + ": " + e);
            }
        }
        return json;
    }

    /**
     * Returns the first public instance field whose name matches key ignoring case, so "UserID"
     * and "userid" both find userID. If two fields differ only by case, the winner follows
     * getFields' order.
     */
    private static Field findField(Class clazz, String key) {
        for (Field field : clazz.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(key)) {
                return field;
            }
        }
        return null;
    }

    private static void setField(Object schema, Field field, JSONObject json, String key)
            throws JSONException, IllegalAccessException {
        Class type = field.getType();
        // Conversions follow org.json's coercion: getInt accepts 12, 12.0 or "12", and getString
        // turns a number into its text.
        if (type == String.class) {
            field.set(schema, json.getString(key));
        } else if (type == int.class || type == Integer.class) {
            field.set(schema, json.getInt(key));
        } else if (type == long.class || type == Long.class) {
            field.set(schema, json.getLong(key));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(schema, json.getBoolean(key));
        } else if (type == double.class || type == Double.class) {
            field.set(schema, json.getDouble(key));
        } else if (type.isArray()) {
            field.set(schema, decodeSchemaArray(type.getComponentType(), key, json));
        } else if (json.optJSONObject(key) != null) {
            field.set(schema, decodeSchema(type, json.getJSONObject(key)));
        }
    }
}
