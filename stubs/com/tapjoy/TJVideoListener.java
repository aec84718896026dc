// Stand-in for the Tapjoy SDK (an ad and virtual-currency service, not served): hears of the videos that content plays.
package com.tapjoy;

public interface TJVideoListener {
    void onVideoStart();

    void onVideoError(int statusCode);

    void onVideoComplete();
}
