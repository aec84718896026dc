// Stand-in for the Tapjoy SDK (an ad and virtual-currency service, not served): hears how connecting ended.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
