/*
 * Returns the JSON object stored under a key, first creating an empty one and attaching it when
 * the key is absent or holds something other than an object, so callers can write into nested
 * sections directly.
 */
package org.chromium.net;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HashCombiner;

public abstract class b {

    public static JSONObject a(
            JSONObject jsonObject, String key) {
        JSONObject innerObject = jsonObject.optJSONObject(key);
        if (innerObject == null) {
            innerObject = new JSONObject();
            try {
                jsonObject.put(key, innerObject);
            } catch (JSONException e) {
                throw new IllegalArgumentException(
                        HashCombiner.combine("Failed adding a default object for key [", key, "]"), e);
            }
        }
        return innerObject;
    }
}
