// Stand-in for the Tapjoy SDK (an ad and virtual-currency service, not served): hears how spending ended.
package com.tapjoy;

public interface TJSpendCurrencyListener {
    void onSpendCurrencyResponse(String currencyName, int balance);

    void onSpendCurrencyResponseFailure(String error);
}
