package com.draderel.unityutilities;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * Strings, booleans and numbers keep their types; nested objects and arrays are put as their
     * JSON text, and a null value as a null string.
     */
    public static Bundle toBundle(JSONObject object) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof Boolean)
                bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer)
                bundle.putInt(key, (Integer) value);
            else if (value instanceof Long)
                bundle.putLong(key, (Long) value);
            else if (value instanceof Number)
                bundle.putDouble(key, ((Number) value).doubleValue());
            else if (value == JSONObject.NULL)
                bundle.putString(key, null);
            else
                bundle.putString(key, value.toString());
        }
        return bundle;
    }
}
