/*
 * One class serves as a resolver, an insets listener, a consent listener and a change listener,
 * and each callback casts o to the object it works on. Only onApplyInsets reads mode. Mode 3 pads
 * a HomeActivity view around the system bars, and every other mode records the latest insets on a
 * ViewInsetsTracker. commitContent turns IME content into a ClipData payload and passes it to the
 * edit text held in o.
 */
package app.ui;

import static android.os.Build.VERSION.SDK_INT;

import android.content.ClipData;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.emoji2.text.m_2;

import app.input.ContentInfo;
import app.util.ConsentError;

import appcompat.Errors;

import com.akadtech.HomeActivity;
import com.google.android.material.internal.CheckableImageButton;

import consent.ConsentListener;

import contentinfo.PlatformContentBuilder;

import coroutines.CompletionHandler;
import coroutines.DeferredWork;
import coroutines.WorkJob;

import futures.DeferredCallback;

import graphics.InsetValues;

import helpers.ViewHelper;

import inputcompat.InputContentHolder;

import insets.ListenerGroup;
import insets.ViewInsetsTracker;

import java.util.ArrayList;

import listeners.ChangeListener;

import textfield.StartIconLayout;

import viewcompat.ContentBuilder;
import viewcompat.InsetsCompat;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.LegacyContentBuilder;
import viewcompat.ViewCompatHelper;

import widget.CompatEditText;

public final class MultiCallback implements Resolver, InsetsListener, ConsentListener, ChangeListener {
    public final Object o;
    public final int mode;

    public MultiCallback(final int mode, final Object o) {
        this.mode = mode;
        this.o = o;
    }

    @Override
    public void onConsentUpdate(final ConsentError error) {
        final m_2 task = (m_2) o;
        // The error message is logged as a warning, and the held task then runs whatever the error
        // was.
        Log.w("ConsentManager", "consent update: " + error.message);
        task.run();
    }

    /**
     * Expects o to be a CompatEditText. Returns false when the permission request fails; otherwise
     * it reports whether the edit text took the content.
     */
    public boolean commitContent(final InputContentHolder inputContentInfoCompat, final int flags, Bundle bundle) {
            final CompatEditText editText = (CompatEditText) o;
            // Flag bit 1 asks for a read permission grant. It is honoured only on API 25 and
            // above; on older versions the bit is ignored.
            if (SDK_INT >= 25 && (flags & 1) != 0) {
                try {
                    inputContentInfoCompat.impl.requestPermission();
                } catch (final Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                final Parcelable contentInfo = (Parcelable) inputContentInfoCompat.impl.getContent();
                // The caller's bundle is copied, not changed, before the content info is added; a
                // null bundle becomes a new empty one.
                bundle = bundle == null ? new Bundle() : new Bundle(bundle);
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
            }
            final ContentInfo androidInfo = inputContentInfoCompat.impl;
            final ClipData clip = new ClipData(androidInfo.getDescription(),new ClipData.Item(androidInfo.getContentUri()));
            final ContentBuilder builder;
            // API 31 and above use the platform builder, while older versions fill a legacy
            // builder's clip and source fields directly. Both use source 2.
            if (SDK_INT >= 31) {
                builder = new PlatformContentBuilder(clip, 2);
            } else {
                final LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
                builder = legacyBuilder;
                legacyBuilder.clip = clip;
                legacyBuilder.source = 2;
            }

            builder.setLinkUri(androidInfo.getLinkUri());
            builder.setExtras(bundle);
            // A null result from performReceiveContent counts as accepted, and any returned
            // remainder makes this false.
            return ViewCompatHelper.performReceiveContent(editText, builder.build()) == null;
    }

    @Override public InsetsCompat onApplyInsets(final View v, final InsetsCompat windowInsets) {
        switch (mode) {
            default: {
                final ViewInsetsTracker tracker = (ViewInsetsTracker) o;
                final ArrayList list = tracker.listeners;
                final InsetsImpl impl = windowInsets.impl;

                final InsetValues insets = InsetValues.max(
                        impl.getInsets(519),
                        impl.getInsets(64)
                );
                InsetValues stableInsets = InsetValues.max(
                        impl.getInsetsIgnoringVisibility(519),
                        impl.getInsetsIgnoringVisibility(64));

                // When both sets match the stored ones, nothing else runs. Otherwise they are
                // stored before the listener groups are checked, so the next identical dispatch is
                // skipped.
                if (insets.equals(tracker.lastInsets) && stableInsets.equals(tracker.lastStableInsets)) {
                    // Same as previously stored, skip.
                    return windowInsets;
                }

                tracker.lastInsets = insets;
                tracker.lastStableInsets = stableInsets;
                for (int i = list.size() - 1; i >= 0; i--) {
                    ArrayList items = ((ListenerGroup) list.get(i)).items;
                    int last = items.size() - 1;
                    if (last >= 0) {
                        throw Errors.fromList(last, items);
                    }
                }
                return windowInsets;
            }
            // HomeActivity
            case 3: {
                final HomeActivity activity = (HomeActivity) o;
                final InsetValues paddingSystemBars = windowInsets.impl.getInsets(647);

                // Adds 24 dp of horizontal padding beyond the system bar insets on each side. At
                // density 2.0 that is 48 px, so a 10 px left inset gives 58 px of left padding.
                // Top and bottom padding are the insets alone.
                int begin = Math.round(activity.getResources().getDisplayMetrics().density * 24);
                int end = Math.round(24 * activity.getResources().getDisplayMetrics().density);
                v.setPadding(paddingSystemBars.left + begin, paddingSystemBars.top, paddingSystemBars.right + end, paddingSystemBars.bottom);
                return InsetsCompat.CONSUMED;
            }
        }
    }

    @Override public Object attachCompleter(final Completer completer) {
        final WorkJob work = (DeferredWork) o;
        // The completer and the work are wrapped in a DeferredCallback, which is registered
        // through a CompletionHandler on the work's completion. The returned string is the
        // future's debug label.
        final DeferredCallback callback = new DeferredCallback(0, completer, work);
        work.onCompletion(true, new CompletionHandler(1, callback));
        return "Deferred.asListenableFuture";
    }

    @Override
    public void onChange() {
        final StartIconLayout layout = (StartIconLayout) o;
        // Re-applies the start icon's current content description through ViewHelper, together
        // with the layout's icon listener, each time the change fires.
        final CheckableImageButton iconView = layout.iconView;
        ViewHelper.updateIconDescription(
            iconView, layout.iconListener,
            iconView.getContentDescription());
    }
}
