// Stand-in for the Tapjoy SDK (an ad and virtual-currency service, not served): the connection, made with an SDK key,
// and the user's currency balance, which content awards to and spending takes from.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

/**
 * Keeps a connected flag, set by connect only for a non-empty key, and a balance held in memory
 * that awardCurrency raises and spendCurrency lowers, refusing amounts above the balance or while
 * unconnected.
 */
public class Tapjoy {
    private static final String CURRENCY_NAME = "points";

    static boolean connected = false;
    static TJVideoListener videoListener;
    private static TJEarnedCurrencyListener earnedCurrencyListener;
    private static int balance = 0;

    /** Fails for an empty key. */
    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        connected = sdkKey != null && !sdkKey.isEmpty();
        if (connected) {
            TapjoyLog.i("Tapjoy", "connected as user " + flags.get("TJC_OPTION_USER_ID"));
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }

    public static void setVideoListener(TJVideoListener listener) {
        videoListener = listener;
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (connected) {
            listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, balance);
        } else {
            listener.onGetCurrencyBalanceResponseFailure("Not connected");
        }
    }

    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        if (!connected) {
            listener.onSpendCurrencyResponseFailure("Not connected");
        } else if (amount > balance) {
            listener.onSpendCurrencyResponseFailure("Balance too low");
        } else {
            balance -= amount;
            listener.onSpendCurrencyResponse(CURRENCY_NAME, balance);
        }
    }

    static void awardCurrency(int amount) {
        balance += amount;
        if (earnedCurrencyListener != null) {
            earnedCurrencyListener.onEarnedCurrency(CURRENCY_NAME, amount);
        }
    }
}
