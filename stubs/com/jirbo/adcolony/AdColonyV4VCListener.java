// Stand-in for the AdColony SDK (an ad service, not served): hears the reward of a V4VC ad.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
