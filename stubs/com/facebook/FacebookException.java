// Stand-in for the Facebook SDK (a sign-in service and its Graph server, not reachable here):
// an error of the SDK.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
