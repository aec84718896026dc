/*
 * Checks the Facebook plug-in by calling it as Unity would, answering the login screen it starts
 * for result and reading back the JSON messages it sends to the FacebookReceiver game object. Each
 * test starts from a plug-in initialised against the game activity that the UnityGame base
 * supplies as game. Logins go through answer, which takes the pending screen and feeds it a
 * result. Graph and upload completions are read after the test idles the main looper.
 */
package com.draderel.facebook;

import static com.draderel.example.UnityHost.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.util.Log;

import com.draderel.example.UnityHost;
import com.draderel.unityutilities.UnityGame;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class FacebookPluginTest extends UnityGame {

    private final FacebookPlugin fb = new FacebookPlugin();

    @Before
    public void initPlugin() {
        // Every test relies on this succeeding; once the activity is destroyed, init is expected
        // to fail instead.
        assertTrue(fb.init("FacebookReceiver"));
    }

    /** The last message Unity got for this method, as JSON. */
    private static JSONObject reply(String method) throws Exception {
        // Scans from the newest message back, so after several logins the latest reply for a
        // method wins over older ones.
        for (int i = UnityPlayer.messages.size() - 1; i >= 0; i--) {
            // Each message is indexed as game object, method, then JSON text.
            if (UnityPlayer.messages.get(i)[1].equals(method)) {
                assertEquals("FacebookReceiver", UnityPlayer.messages.get(i)[0]);
                return new JSONObject(UnityPlayer.messages.get(i)[2]);
            }
        }
        throw new AssertionError("no " + method + " in " + sent());
    }

    private Intent answer(int resultCode, String... extras) {
        // Peeks rather than takes, because UnityHost.answer takes the same pending screen; the
        // peeked intent is returned so tests can check what the login asked for.
        Intent screen = shadowOf(game.get()).peekNextStartedActivityForResult().intent;
        Intent data = new Intent();
        // Extras come in key and value pairs, so ("user_id", "42", "name", "Ann Lee") puts two
        // extras; an odd count would fail on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        UnityHost.answer(game.get(), resultCode, data);
        return screen;
    }

    private void logIn(String name) {
        // Behaviour index 0, not for publishing, audience 0, cookie 0; the answer always logs in
        // user 42 with the given name.
        assertTrue(fb.logIn("public_profile", 0, false, 0, 0));
        answer(Activity.RESULT_OK, "user_id", "42", "name", name);
    }

    @Test
    public void initReadsTheAppIdAndTheLoggingLevelPicksTheBehaviours() {
        assertEquals("1234567890", FacebookSdk.getApplicationId());
        // VERBOSE enables both debug info and request logging, DEBUG only requests, and WARN
        // neither.
        fb.setLoggingLevel(Log.VERBOSE);
        assertTrue(FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.GRAPH_API_DEBUG_INFO));
        assertTrue(FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.REQUESTS));
        fb.setLoggingLevel(Log.DEBUG);
        assertFalse(FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.GRAPH_API_DEBUG_INFO));
        assertTrue(FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.REQUESTS));
        fb.setLoggingLevel(Log.WARN);
        assertFalse(FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.REQUESTS));

        game.pause().stop().destroy();
        // A fresh plug-in's init is expected to fail once the only activity is destroyed.
        assertFalse(new FacebookPlugin().init("FacebookReceiver"));
    }

    @Test
    public void logInCompletesWithTheCookieForSuccessCancelAndError() throws Exception {
        // The third argument says whether the login is for publishing, and the last is the cookie
        // echoed back. Behaviour index 3 maps to WEB_ONLY. Audience 9 passes here because this
        // login is not for publishing; with publishing on, audience 3 already fails.
        assertTrue(fb.logIn("public_profile,user_friends", 3, false, 9, 7));
        Intent screen = answer(Activity.RESULT_OK, "user_id", "42", "name", "Ann Lee", "declined", "user_friends");
        assertEquals("WEB_ONLY", screen.getStringExtra("login_behavior"));
        assertFalse(screen.getBooleanExtra("publish", true));
        JSONObject done = reply("OnFacebookLoginComplete");
        assertEquals(7, done.getInt("cookie"));
        JSONObject result = done.getJSONObject("result");
        assertFalse(result.getBoolean("isCanceled"));
        // Permissions named in the declined extra move out of the granted list: public_profile
        // stays granted and user_friends is declined.
        assertEquals("[\"public_profile\"]", result.getJSONArray("grantedPermissions").toString());
        assertEquals("[\"user_friends\"]", result.getJSONArray("declinedPermissions").toString());
        assertEquals("42", result.getJSONObject("token").getString("userID"));

        assertTrue(fb.logIn("publish_actions", 1, true, 2, 8));
        screen = answer(Activity.RESULT_CANCELED);
        // Behaviour 1 maps to NATIVE_WITH_FALLBACK and audience 2 to EVERYONE, while audience 1
        // below maps to ONLY_ME.
        assertEquals("EVERYONE", screen.getStringExtra("default_audience"));
        assertEquals("NATIVE_WITH_FALLBACK", screen.getStringExtra("login_behavior"));
        assertEquals("publish_actions", screen.getStringExtra("permissions"));
        done = reply("OnFacebookLoginComplete");
        assertEquals(8, done.getInt("cookie"));
        assertTrue(done.getJSONObject("result").getBoolean("isCanceled"));
        // A canceled login carries a result but no token.
        assertFalse(done.getJSONObject("result").has("token"));

        assertTrue(fb.logIn("publish_actions", 2, true, 1, 9));
        assertEquals("ONLY_ME", answer(Activity.RESULT_OK, "error", "Network is down").getStringExtra("default_audience"));
        done = reply("OnFacebookLoginComplete");
        assertEquals(9, done.getInt("cookie"));
        // An error extra turns the reply into an error with no result object, even though the
        // result code is OK.
        assertEquals("Network is down", done.getString("error"));
        assertFalse(done.has("result"));

        // A result after the login has ended reaches no callback.
        int count = UnityPlayer.messages.size();
        // screen is the canceled login's intent, so this result arrives after that login has
        // already completed.
        shadowOf(game.get()).receiveResult(screen, Activity.RESULT_OK, new Intent());
        assertEquals(count, UnityPlayer.messages.size());
    }

    @Test
    public void logInWithAnIndexOutOfRangeFails() {
        // Each call is out of range in one argument: behaviour 4, audience 3 for a publishing
        // login, or null permissions; none may start a screen.
        assertFalse(fb.logIn("email", 4, false, 0, 1));
        assertFalse(fb.logIn("publish_actions", 0, true, 3, 2));
        assertFalse(fb.logIn(null, 0, false, 0, 3));
        assertNull(shadowOf(game.get()).peekNextStartedActivityForResult());
    }

    @Test
    public void tokenAndProfileChangesReachUnityUntilTheActivityIsDestroyed() throws Exception {
        logIn("Ann Lee");
        JSONObject changed = reply("OnFacebookAccessTokenChanged");
        // The first login changes the user from none to 42, so no old token is present. The name
        // is split into first and last names, and a two-word name has no middle name.
        assertTrue(changed.getBoolean("didChangeUserId"));
        assertFalse(changed.has("oldAccessToken"));
        assertEquals("42", changed.getJSONObject("newAccessToken").getString("userID"));
        JSONObject profile = reply("OnFacebookProfileChanged").getJSONObject("newProfile");
        assertEquals("Ann", profile.getString("firstName"));
        assertEquals("Lee", profile.getString("lastName"));
        assertFalse(profile.has("middleName"));

        logIn("Ann Lee");
        // Logging in again as the same user still sends a token change, but without a user change.
        assertFalse(reply("OnFacebookAccessTokenChanged").getBoolean("didChangeUserId"));

        fb.logOut();
        changed = reply("OnFacebookAccessTokenChanged");
        assertTrue(changed.getBoolean("didChangeUserId"));
        assertTrue(changed.has("oldAccessToken"));
        assertFalse(changed.has("newAccessToken"));
        assertTrue(reply("OnFacebookProfileChanged").has("oldProfile"));
        assertFalse(reply("OnFacebookProfileChanged").has("newProfile"));

        logIn("Ann Lee");
        game.pause().stop().destroy();
        UnityPlayer.messages.clear();
        fb.logOut();
        // After the activity is destroyed, logging out sends Unity nothing, so the plug-in's
        // listeners must have stopped with it.
        assertEquals(0, UnityPlayer.messages.size());
    }

    @Test
    public void graphRequestsCompleteWithResultOrError() throws Exception {
        assertTrue(fb.graphRequest("me", null, 1));
        idle();
        JSONObject reply = reply("OnFacebookGraphRequestComplete");
        assertEquals(1, reply.getInt("cookie"));
        // Without a login, the request is expected to complete with error 104 of type
        // OAuthException rather than fail at the call.
        assertEquals(104, reply.getJSONObject("error").getInt("code"));
        assertEquals("OAuthException", reply.getJSONObject("error").getString("type"));
        assertFalse(reply.has("result"));

        logIn("Ann Lee");
        // A leading slash and JSON parameters are accepted; the result holds only the id and the
        // requested name.
        assertTrue(fb.graphRequest("/me", "{\"fields\":\"name\",\"limit\":5}", 2));
        idle();
        reply = reply("OnFacebookGraphRequestComplete");
        assertEquals(2, reply.getInt("cookie"));
        assertEquals("{\"id\":\"42\",\"name\":\"Ann Lee\"}", reply.getJSONObject("result").toString());
        assertFalse(reply.has("error"));

        assertTrue(fb.graphRequest("42/friends", null, 3));
        idle();
        assertEquals(100, reply("OnFacebookGraphRequestComplete").getJSONObject("error").getInt("code"));

        // Parameters that are not JSON make the call return false at once.
        assertFalse(fb.graphRequest("me", "{not json", 4));
    }

    @Test
    public void photosArePostedFromDataOrFromAFile() throws Exception {
        logIn("Ann Lee");
        assertTrue(fb.uploadPhotoRequestWithImageData(new byte[] {1, 2, 3}, "me/photos", "At dawn", 5));
        idle();
        // The upload returns the new photo's id, which a follow-up request reads back to check its
        // caption and owner.
        String id = reply("OnFacebookGraphRequestComplete").getJSONObject("result").getString("id");
        fb.graphRequest(id, null, 6);
        idle();
        JSONObject photo = reply("OnFacebookGraphRequestComplete").getJSONObject("result");
        assertEquals("At dawn", photo.getString("caption"));
        assertEquals("42", photo.getString("from"));

        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[] {4, 5});
        assertTrue(fb.uploadPhotoRequestWithFile(file.getPath(), "me/photos", "", 7));
        idle();
        JSONObject reply = reply("OnFacebookGraphRequestComplete");
        assertEquals(7, reply.getInt("cookie"));
        fb.graphRequest(reply.getJSONObject("result").getString("id"), null, 8);
        idle();
        // An empty caption leaves the photo with no caption field at all.
        assertFalse(reply("OnFacebookGraphRequestComplete").getJSONObject("result").has("caption"));

        int count = UnityPlayer.messages.size();
        // A missing file fails at the call and sends no completion, so the message count stays the
        // same.
        assertFalse(fb.uploadPhotoRequestWithFile(new File(file.getParent(), "missing.png").getPath(), "me/photos", null, 9));
        idle();
        assertEquals(count, UnityPlayer.messages.size());
    }

    @Test
    public void theCurrentTokenAndProfileAreJson() throws Exception {
        assertNull(fb.getCurrentAccessToken());
        assertNull(fb.getCurrentProfile());

        logIn("Ann Marie Lee");
        JSONObject token = new JSONObject(fb.getCurrentAccessToken());
        assertEquals("42", token.getString("userID"));
        assertEquals("1234567890", token.getString("appID"));
        assertEquals("[\"public_profile\"]", token.getJSONArray("permissions").toString());
        // The expiry is expected as date, space, time and a literal Z.
        assertTrue(token.getString("expirationDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\dZ"));
        JSONObject profile = new JSONObject(fb.getCurrentProfile());
        // With three words in the name, the middle one becomes middleName.
        assertEquals("Marie", profile.getString("middleName"));
        assertEquals("Ann Marie Lee", profile.getString("name"));
        assertEquals("https://www.facebook.com/42", profile.getString("linkUrl"));
    }

    @Test
    public void theKeyHashIsTheBase64Sha1OfTheSigningCertificate() {
        android.content.pm.PackageInfo info = shadowOf(game.get().getPackageManager())
                .getInternalMutablePackageInfo(game.get().getPackageName());
        info.signatures = new Signature[] {new Signature("616263")};
        // The expected hash ends with a newline. When the package has no signatures, getKeyHash
        // returns an empty string rather than failing.
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=\n", fb.getKeyHash());
        info.signatures = null;
        assertEquals("", fb.getKeyHash());
    }
}
