// Stand-in for the Tapjoy SDK (an ad and virtual-currency service, not served): a placement, whose content is asked for
// and then shown. A named placement has content while connected, a video the user watches to its
// end, which awards currency.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    /** What watching the content awards. */
    private static final int CONTENT_AWARD = 10;

    private static final int VIDEO_ERROR_NOT_READY = 1;

    private final String name;
    private final TJPlacementListener listener;
    private boolean contentAvailable = false;
    private boolean contentReady = false;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    /** Answers on the main thread, as the content arrives. */
    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!Tapjoy.connected) {
                    listener.onRequestFailure(TJPlacement.this, new TJError(0, "Not connected"));
                    return;
                }
                contentAvailable = name != null && !name.isEmpty();
                listener.onRequestSuccess(TJPlacement.this);
                if (contentAvailable) {
                    contentReady = true;
                    listener.onContentReady(TJPlacement.this);
                }
            }
        });
    }

    public void showContent() {
        if (!contentReady) {
            if (Tapjoy.videoListener != null) {
                Tapjoy.videoListener.onVideoError(VIDEO_ERROR_NOT_READY);
            }
            return;
        }
        contentReady = false;
        listener.onContentShow(this);
        if (Tapjoy.videoListener != null) {
            Tapjoy.videoListener.onVideoStart();
            Tapjoy.videoListener.onVideoComplete();
        }
        Tapjoy.awardCurrency(CONTENT_AWARD);
        listener.onContentDismiss(this);
    }
}
