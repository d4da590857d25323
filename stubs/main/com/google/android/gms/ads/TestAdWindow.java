package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the Mobile Ads stand-in, not a class of the SDK: the full-screen window that a shown
 * interstitial or rewarded test ad opens, reading "Test Ad" over a Close button. As the SDK does,
 * opening it reports the ad shown and seen, and closing it (Close or back) reports it dismissed.
 */
public final class TestAdWindow {
    private TestAdWindow() {
    }

    /**
     * Opens the window on the main thread, on top of {@code activity}; {@code whileShown}, when
     * given, runs once the ad is shown (a rewarded ad grants its reward there).
     */
    public static void show(Activity activity, FullScreenContentCallback callback, Runnable whileShown) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            TextView label = new TextView(activity);
            label.setText("Test Ad");
            content.addView(label);
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(view -> dialog.dismiss());
            content.addView(close);
            dialog.setContentView(content);
            dialog.setOnDismissListener(closed -> {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            });
            dialog.show();
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (whileShown != null) {
                whileShown.run();
            }
        });
    }
}
