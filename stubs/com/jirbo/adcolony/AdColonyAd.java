// Stand-in for the AdColony SDK (an ad service, not served): an ad, and whether the user watched it.
package com.jirbo.adcolony;

public class AdColonyAd {
    boolean shown = false;

    public boolean shown() {
        return shown;
    }
}
