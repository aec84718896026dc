// Stand-in for the Facebook SDK's login (a sign-in service, not reachable here):
// who sees what the app publishes.
package com.facebook.login;

public enum DefaultAudience {
    FRIENDS,
    ONLY_ME,
    EVERYONE
}
