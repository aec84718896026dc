// Stand-in for the Tapjoy SDK (an ad and virtual-currency service, not served): hears of currency that content awarded.
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
