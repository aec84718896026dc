// Stand-in for the Chartboost SDK (an ad service, not served): why an ad could not be cached or shown.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        SESSION_NOT_STARTED,
        REQUEST_REFUSED,
        NO_AD_FOUND
    }
}
