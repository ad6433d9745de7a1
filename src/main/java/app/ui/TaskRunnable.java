/*
 * Runs one task picked by mode and casts o to the object that case works on. The cases cover a
 * button icon refresh, fully drawn reporting, emoji font loading, process lifecycle pause and
 * stop, activity recreation, and carousel, keyboard, splash, insets, side sheet and text field
 * updates. Any mode above 13 runs one spring animation frame. That frame steps every active
 * SpringRunner by the elapsed time, settles finished springs, notifies their end listeners, and
 * posts the provider's frame runnable for the next frame while any spring remains.
 */
package app.ui;

import static android.os.Build.VERSION.SDK_INT;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.FullyDrawnReporter;
import androidx.activity.ReportFullyDrawnExecutor;
import androidx.collection.SimpleArrayMap;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import anim.FrameScheduler;
import anim.ListenerHolder;

import app.util.AppUtils;

import com.akadtech.SplashActivity;
import com.google.android.gms.internal.ads.db1;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import compat.CompatHelper;

import corecompat.ActivityRecreator;
import corecompat.RecreationCallbacks;

import drag.DragHelper;

import dynamics.AnimationDriver;
import dynamics.Spring;
import dynamics.SpringRunner;

import emoji.EmojiMetadata;

import fontprovider.FontResult;

import frames.RunnableFrameCallback;

import graphics.TypefaceLoader;

import insets.ViewInsetsTracker;

import io.FileUtils;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import progress.HideTask;
import progress.ProgressIndicator;
import progress.SpringEndListener;

import sheet.SettleTracker;

import spring.SpringState;

import textfield.ClearIconDelegate;
import textfield.DropdownIconDelegate;

public final class TaskRunnable implements Runnable {
    public final Object o;
    public final int mode;

    //0 -> MaterialButton
    public TaskRunnable(final int mode, final Object o) {
        this.mode = mode;
        this.o = o;
    }

    @Override
    public void run() {
        switch (mode) {
            // MaterialButton
            case 0: {
                MaterialButton.updateIcon((MaterialButton) o);
                break;
            }
            case 1: {
                final ReportFullyDrawnExecutor executor = (ReportFullyDrawnExecutor) o;
                // The pending runnable runs at most once. It is cleared after running, so a later
                // run of this task does nothing until a new one is set.
                if (executor.currentRunnable != null) {
                    executor.currentRunnable.run();
                    executor.currentRunnable = null;
                }
                break;
            }
            case 2: {
                FullyDrawnReporter.report((FullyDrawnReporter) o);
                break;
            }
            // Emoji font loading
            case 3: {
                final FontRequestMetadataLoader loader = (FontRequestMetadataLoader) o;
                // The callback is checked under the lock. If it is already null, loading is
                // skipped entirely and cleanUp is not called.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }

                try {
                    final FontResult res = loader.retrieveFontInfo();
                    final int connectionResult = res.resultCode;
                    if (connectionResult == 2) {
                        synchronized (loader.lock) {}
                    }

                    // Any result code other than 0 is thrown here and caught below, so the
                    // callback gets it through onError like any other failure.
                    if (connectionResult != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + connectionResult + ")");
                    }

                    final EmojiMetadata result;
                    try {
                        // Each endSection sits in a finally, so a throw while building the
                        // typeface or reading metadata still closes the trace section that was
                        // opened.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final Context context = loader.context;
                        final FontResult[] fonts = {res};
                        FileUtils.beginTrace("TypefaceCompat.createFromFontInfo");
                        final Typeface typeface;
                        try {
                            typeface = TypefaceLoader.impl.createTypeface(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FileUtils.mapFile(loader.context, res.uri);
                        // Both the typeface and the mapped file are required, and a missing one is
                        // reported as a failure to open the file.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            result = new EmojiMetadata(typeface, CompatHelper.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }

                    // The callback is read again under the lock rather than reusing the earlier
                    // check, and a null callback drops the result. cleanUp follows on both the
                    // success and the failure path.
                    synchronized (loader.lock) {
                        final AppUtils callback = loader.callback;
                        if (callback != null) {
                            callback.onConnectionResult(result);
                        }
                    }

                    loader.cleanUp();
                    return;
                } catch (Throwable t) {
                    // Every Throwable, including the non-OK result above, goes to onError under
                    // the lock and is followed by cleanUp, so nothing escapes this case.
                    synchronized (loader.lock) {
                        final AppUtils callback = loader.callback;
                        if (callback != null) {
                            callback.onError(t);
                        }
                    }
                    loader.cleanUp();
                }
            }
            break;
            case 4: {
                final ProcessLifecycleOwner owner = (ProcessLifecycleOwner) o;
                final LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is sent only when no activity is resumed, and pauseSent records that it
                // was sent. ON_STOP also needs no started activity, so a stop never comes first.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }

                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
            }
            break;
            // Activity.recreate
            case 5: {
                final Activity activity = (Activity) o;
                // A finishing activity is left as it is.
                if (activity.isFinishing() ) { break; }
                final Handler mainHandler = ActivityRecreator.mainHandler;
                final Method requestRelaunch = ActivityRecreator.requestRelaunchMethod;
                // On API 28 and above, the platform recreate is used directly, and reflection is
                // tried only below that.
                if (SDK_INT >= 28) {
                    activity.recreate();
                    return;
                }
                // On API 26 and 27 the reflective path needs requestRelaunchMethod. Without it, or
                // without either performStop method, this falls back to a plain recreate.
                if ((SDK_INT == 26 || SDK_INT == 27) && requestRelaunch == null) {
                    activity.recreate();
                    return;
                }
                if (ActivityRecreator.performStopMethod == null && ActivityRecreator.performStopLegacyMethod == null) {
                    activity.recreate();
                    return;
                }

                try {
                    // If the token or the main thread object read through reflection is null, this
                    // also falls back to a plain recreate.
                    final Object token = ActivityRecreator.tokenField.get(activity);
                    if (token == null) {
                        activity.recreate();
                        return;
                    }

                    final Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                    if (activityThread == null) {
                        activity.recreate();
                        return;
                    }

                    final Application app = activity.getApplication();
                    final RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                    // The callbacks are registered before the relaunch. One db1 task is posted
                    // before the relaunch and another in the finally, so the second is posted even
                    // if the relaunch throws.
                    app.registerActivityLifecycleCallbacks(callbacks);
                    mainHandler.post(new db1(5, callbacks, token));

                    try {
                        // Only API 26 and 27 call requestRelaunch reflectively, with a fixed
                        // argument list. Older versions reach activity.recreate while the
                        // callbacks are registered.
                        if (SDK_INT == 26 || SDK_INT == 27) {
                            requestRelaunch.invoke(
                                    activityThread,
                                    token,
                                    null,
                                    null,
                                    0,
                                    false,
                                    null,
                                    null,
                                    false,
                                    false);
                        } else {
                            activity.recreate();
                        }
                    } finally {
                        mainHandler.post(new db1(6, app, callbacks));
                    }
                } catch (Throwable e) {
                    // Any failure on the reflective path ends in a plain recreate.
                    activity.recreate();
                }

                break;
            }
            // CarouselLayoutManager
            case 6: {
                ((CarouselLayoutManager) o).refreshKeylineState();
                break;
            }
            case 7: {
                final View view = (View) o;
                // Requests the soft keyboard for this view with the implicit flag, looking up the
                // input method service through the view's own context.
                InputMethodManager imm = view.getContext().getSystemService(InputMethodManager.class);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
            break;
            // SplashActivity
            case 8: {
                final SplashActivity activity = (SplashActivity) o;
                // The splash activity is attached first, and loading then starts with the
                // elapsedRealtime clock as its start time.
                AppUtils.attach(activity);
                activity.startLoading(SystemClock.elapsedRealtime());
            }
            break;
            case 9: {
                final View contentView = ((ViewInsetsTracker) o).view;
                // The tracked view is detached only when its parent is a ViewGroup. With any other
                // parent, or none, it stays where it is.
                ViewParent viewParent = contentView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(contentView);
                }
            }
            break;
            case 10: {
                final SettleTracker tracker = (SettleTracker) o;
                // posted is cleared before settling is checked again, since this posted run has
                // now happened.
                tracker.posted = false;
                final SideSheetBehavior behavior = tracker.behavior;
                final DragHelper dragHelper = behavior.viewDragHelper;
                // While the drag helper is still settling, settleTo is repeated with the same
                // target. Once settling stops, the state is set only while it is 2 (settling).
                if ((dragHelper != null) && (dragHelper.continueSettling())) {
                    tracker.settleTo(tracker.targetState);
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(tracker.targetState);
                }
                break;
            }
            case 11: {
                ((ClearIconDelegate) o).animateIcon(true);
                break;
            }
            // Dropdown end icon
            case 12: {
                final DropdownIconDelegate delegate = (DropdownIconDelegate) o;
                // Both the icon's checked state and popupDirty follow whether the dropdown popup
                // is showing at this moment.
                final boolean isPopupShowing = delegate.autoCompleteView.isPopupShowing();
                delegate.setIconChecked(isPopupShowing);
                delegate.popupDirty = isPopupShowing;
                break;
            }
            // TextInputLayout
            case 13: {
                ((TextInputLayout) o).editText.requestLayout();
                break;
            }
            // Spring animation frame
            default: {
                final AnimationDriver provider =
                        ((AnimationDriver) o).dispatcher.driver;
                // Get current sample time.
                long currentTime = SystemClock.uptimeMillis();
                ArrayList animations = provider.animations;
                long commitTime = SystemClock.uptimeMillis();
                for (int i = 0; i < animations.size(); i++) {
                    SpringRunner animation = (SpringRunner) animations.get(i);
                    // Finished springs leave null slots in the list instead of being removed
                    // mid-loop, which keeps the index valid. These slots are skipped here and
                    // compacted after the loop.
                    if (animation == null) {
                        continue;
                    }
                    SimpleArrayMap pendingAnimations =
                            provider.delayedStartTimes;
                    Long pendingTime = (Long) pendingAnimations.get(animation);
                    // A spring whose delayed start time is still ahead is skipped this frame. Once
                    // that time is earlier than commitTime, its entry is removed and the spring
                    // steps from then on.
                    if (pendingTime != null) {
                        if (pendingTime < commitTime) {
                            pendingAnimations.remove(animation);
                        } else {
                            continue;
                        }
                    }
                    final long lastFrameTime = animation.lastFrameTime;
                    // A lastFrameTime of 0 marks a spring's first frame. It only records the time
                    // and pushes the current value without stepping, so the first real step is
                    // measured from here.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = currentTime;
                        animation.setValue(animation.value);
                    } else {
                        animation.lastFrameTime = currentTime;
                        long deltaT = currentTime - lastFrameTime; // ms
                        // A duration scale of 0 makes the animation finish immediately.
                        float durationScale =
                                SpringRunner.handler().durationScale;
                        if (durationScale == 0f) {
                            deltaT = Integer.MAX_VALUE;
                        } else {
                            // The elapsed time is stretched by the duration scale: at scale 0.5, a
                            // 16 ms frame steps the spring by 32 ms.
                            deltaT /= durationScale;
                        }
                        boolean finished;
                        // An end request skips the physics. Any pending target becomes the final
                        // position, the value jumps there with zero velocity, and the frame counts
                        // as finished.
                        if (animation.endRequested) {
                            if (animation.pendingPosition != Float.MAX_VALUE) {
                                animation.spring.finalPosition =
                                        animation.pendingPosition;
                                animation.pendingPosition = Float.MAX_VALUE;
                            }
                            animation.value =
                                    (float) animation.spring.finalPosition;
                            animation.velocity = 0f;
                            animation.endRequested = false;
                            finished = true;
                        } else {
                            // Float.MAX_VALUE in pendingPosition means no new target. When one is
                            // pending, the step is split: half the elapsed time runs toward the
                            // old target, then the target switches and the second half runs from
                            // that state. Because of long division, a deltaT of 17 gives two 8 ms
                            // halves.
                            if (animation.pendingPosition != Float.MAX_VALUE) {
                                SpringState mainState =
                                        animation.spring.update(
                                                animation.value,
                                                animation.velocity,
                                                deltaT / 2);
                                final Spring spring = animation.spring;
                                spring.finalPosition = animation.pendingPosition;
                                animation.pendingPosition = Float.MAX_VALUE;
                                mainState = spring.update(
                                                mainState.value,
                                                mainState.velocity,
                                                deltaT / 2);
                                animation.value = mainState.value;
                                animation.velocity = mainState.velocity;
                            } else {
                                SpringState mainState =
                                        animation.spring.update(
                                                animation.value,
                                                animation.velocity,
                                                deltaT);
                                animation.value = mainState.value;
                                animation.velocity = mainState.velocity;
                            }
                            // The value is clamped to the finite float range.
                            animation.value =
                                    Math.max(animation.value, -Float.MAX_VALUE);
                            animation.value =
                                    Math.min(animation.value, Float.MAX_VALUE);

                            final Spring spring = animation.spring;
                            // A spring finishes only when its velocity and its distance from the
                            // final position are both under the spring's thresholds. It then snaps
                            // exactly to the final position with zero velocity.
                            finished =
                                    Math.abs(animation.velocity) < spring.velocityThreshold
                                            && Math.abs(animation.value - (float) spring.finalPosition) < spring.valueThreshold;
                            if (finished) {
                                animation.value = (float) animation.spring.finalPosition;
                                animation.velocity = 0f;
                            }
                        }
                        animation.value = Math.min(animation.value, Float.MAX_VALUE);
                        animation.value = Math.max(animation.value, -Float.MAX_VALUE);
                        // The clamped value is pushed every frame, whether or not the spring
                        // finished.
                        animation.setValue(animation.value);
                        if (finished) {
                            final ArrayList endListeners = animation.endListeners;
                            // Restoring isRunning back to false immediately when the spring is
                            // finished.
                            animation.running = false;
                            AnimationDriver animationHandler =
                                    SpringRunner.handler();
                            // The finished spring is dropped from the handler's delayed starts.
                            // Its slot in the handler list is set to null and listDirty is marked,
                            // so the actual removal waits for compaction.
                            animationHandler.delayedStartTimes.remove(animation);
                            final ArrayList handlerAnimations = animationHandler.animations;
                            final int index = handlerAnimations.indexOf(animation);
                            if (index >= 0) {
                                handlerAnimations.set(index, null);
                                animationHandler.listDirty = true;
                            }

                            // With lastFrameTime cleared, a later start of this spring gets a
                            // first frame without a step again.
                            animation.lastFrameTime = 0L;
                            animation.startValueSet = false;
                            for (int j = 0; j < endListeners.size(); j++) {
                                if (endListeners.get(j) == null) {
                                    continue;
                                }
                                // Hides the progress indicator once its spring reaches the full level.
                                final ProgressIndicator indicator =
                                        ((SpringEndListener) endListeners.get(j)).indicator;
                                if (indicator.getProgressDrawable() != null
                                        && indicator.getProgressDrawable().getLevel() == 10000) {
                                    final HideTask delayedHide = indicator.delayedHide;
                                    // When the indicator is not visible, only a pending show is
                                    // cancelled. When it is visible, any pending hide is replaced.
                                    // The hide runs now if minHideDelay has passed since
                                    // showStartTime, and otherwise it is posted for the remaining
                                    // time. For example, with a 500 ms minimum and 200 ms elapsed,
                                    // the hide is posted 300 ms later.
                                    if (indicator.getVisibility() != View.VISIBLE) {
                                        indicator.removeCallbacks(indicator.delayedShow);
                                    } else {
                                        indicator.removeCallbacks(delayedHide);
                                        final long elapsed = SystemClock.uptimeMillis() - indicator.showStartTime;
                                        final long minDelay = indicator.minHideDelay;
                                        if (elapsed >= minDelay) {
                                            delayedHide.run();
                                        } else {
                                            indicator.postDelayed(delayedHide, minDelay - elapsed);
                                        }
                                    }
                                }
                            }
                            // Null listeners are removed walking backward, so each removal does
                            // not shift entries still to be checked.
                            for (int j = endListeners.size() - 1; j >= 0; j--) {
                                if (endListeners.get(j) == null) {
                                    endListeners.remove(j);
                                }
                            }
                        }
                    }
                }
                if (provider.listDirty) {
                    // Compaction runs once per frame after every spring has stepped, and it also
                    // walks backward so removals do not skip entries.
                    for (int i = animations.size() - 1; i >= 0; i--) {
                        if (animations.get(i) == null) {
                            animations.remove(i);
                        }
                    }
                    // When no springs are left on API 33 and above, the duration scale listener is
                    // unregistered and its reference cleared.
                    if (animations.size() == 0
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ListenerHolder durationScaleHelper = provider.scaleHelper;
                        ValueAnimator.unregisterDurationScaleChangeListener(
                                        durationScaleHelper.listener);
                        durationScaleHelper.listener = null;
                    }
                    provider.listDirty = false;
                }
                // With no springs left, no further frame is requested and the loop stops.
                // Otherwise the frame runnable is posted to the choreographer for the next frame.
                if (!(animations.size() > 0)) return;
                FrameScheduler frameCallbackScheduler =
                        provider.scheduler;
                TaskRunnable runnable = provider.frameRunnable;
                frameCallbackScheduler.choreographer
                        .postFrameCallback(
                                new RunnableFrameCallback(runnable));
                break;
            }
        }
    }
}
