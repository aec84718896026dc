// Stand-in for the Facebook SDK (a sign-in service and its Graph server, not reachable here):
// the login screen, started for result. The user's answer (see LoginManager) is its result.
package com.facebook;

import android.app.Activity;

public class FacebookActivity extends Activity {
}
