// Stand-in for the Facebook SDK (a sign-in service and its Graph server, not reachable here):
// a request to the Graph, which the stand-in keeps in memory: the token's user ("me" or its id)
// and the photos posted to <user>/photos. The answer comes on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final String TAG = "GraphRequest";

    /** The photos posted so far, by id. */
    private static final Map<String, JSONObject> photos = new HashMap<String, JSONObject>();

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        // Unlike the real SDK, which sends the request over the network to the Graph API off the
        // main thread, this stub builds the answer in memory, on the main thread, when the posted
        // task runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse execute() {
        if (FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.REQUESTS)) {
            Log.d(TAG, httpMethod + " " + graphPath + " " + parameters);
        }
        if (accessToken == null) {
            return error(104, "OAuthException", "An access token is required to request this resource.");
        }
        try {
            // Only two requests are answered here: GET of the token's user or of a stored photo,
            // and POST of a photo with picture bytes to the user's photos. For example,
            // "/me/photos/" gives ["me", "photos"]. The real Graph serves many more paths.
            String[] path = graphPath.replaceAll("^/+|/+$", "").split("/");
            String userId = accessToken.getUserId();
            String id = path[0].equals("me") ? userId : path[0];
            if (httpMethod == HttpMethod.GET && path.length == 1) {
                JSONObject node = id.equals(userId)
                        ? new JSONObject().put("id", userId).put("name", Profile.getCurrentProfile().getName())
                        : photos.get(id);
                if (node != null) {
                    return new GraphResponse(selectFields(node), null);
                }
            } else if (httpMethod == HttpMethod.POST && path.length == 2 && id.equals(userId)
                    && path[1].equals("photos") && parameters.getByteArray("picture") != null) {
                String photoId = userId + "_" + (photos.size() + 1);
                // Posted photos live only in this static map, so they are lost when the process
                // ends, unlike photos posted to the real server.
                photos.put(photoId, new JSONObject().put("id", photoId).put("from", userId)
                        .put("caption", parameters.getString("caption")));
                return new GraphResponse(new JSONObject().put("id", photoId), null);
            }
        } catch (JSONException e) {
            return error(1, "JSONException", e.getMessage());
        }
        // Any other method or path, or a photo POST without a picture, ends here with code 100.
        return error(100, "GraphMethodException", "Unsupported " + httpMethod + " request to " + graphPath);
    }

    /** With a "fields" parameter, only the listed fields and the id. */
    private JSONObject selectFields(JSONObject node) throws JSONException {
        String fields = parameters.getString("fields");
        if (fields == null) {
            return node;
        }
        JSONObject selected = new JSONObject().put("id", node.get("id"));
        for (String field : fields.split(",")) {
            selected.putOpt(field.trim(), node.opt(field.trim()));
        }
        return selected;
    }

    private static GraphResponse error(int code, String type, String message) {
        return new GraphResponse(null, new FacebookRequestError(code, -1, type, message, null, null));
    }
}
