// Stand-in for a loaded full-screen ad: a plain full-screen dialog with the word Ad and a close button.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import client.CallbackWrapper;
import client.RemoteAd;

public final class jr {
    public CallbackWrapper callback;
    public RemoteAd c = wrapper -> callback = wrapper;

    public void b(Activity activity) {
        // Only dismissal and this failure reach the callback, and only when one is set; no shown,
        // impression or click events are sent, unlike a Mobile Ads full-screen ad.
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAdFailedToShow("activity is gone");
            }
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout box = new LinearLayout(dialog.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView text = new TextView(dialog.getContext());
        text.setText("Ad");
        text.setTextSize(48);
        Button close = new Button(dialog.getContext());
        close.setId(android.R.id.button1);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        box.addView(text);
        box.addView(close);
        dialog.setContentView(box);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissed();
            }
        });
        dialog.show();
    }
}
