// Stand-in for the Tapjoy SDK (an ad and virtual-currency service, not served): hears the currency balance.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}
