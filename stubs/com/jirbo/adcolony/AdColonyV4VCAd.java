// Stand-in for the AdColony SDK (an ad service, not served): a video-for-virtual-currency ad of a
// zone. A known zone has a video while AdColony is not paused; the user watches it to its end.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
    private final String zoneId;
    private AdColonyAdListener listener;

    public AdColonyV4VCAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    /** The user confirms the dialog before the video. */
    public AdColonyV4VCAd withConfirmationDialog(boolean show) {
        return this;
    }

    /** The dialog after the video changes nothing of the outcome. */
    public AdColonyV4VCAd withResultsDialog(boolean show) {
        return this;
    }

    public boolean isReady() {
        return !AdColony.paused && AdColony.zones.contains(zoneId);
    }

    public int getAvailableViews() {
        return isReady() ? 1 : 0;
    }

    public void show() {
        if (isReady()) {
            if (listener != null) {
                listener.onAdColonyAdStarted(this);
            }
            shown = true;
            for (AdColonyV4VCListener v4vcListener : AdColony.v4vcListeners) {
                v4vcListener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
            }
        }
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(this);
        }
    }
}
