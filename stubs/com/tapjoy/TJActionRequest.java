// Stand-in for the Tapjoy SDK (an ad and virtual-currency service, not served): a purchase or reward that content asks for.
package com.tapjoy;

public interface TJActionRequest {
}
