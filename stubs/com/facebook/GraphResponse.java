// Stand-in for the Facebook SDK (a sign-in service and its Graph server, not reachable here):
// the Graph's answer to a request: an object, or an error.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /** The stand-in's Graph answers objects only. */
    public JSONArray getJSONArray() {
        return null;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
