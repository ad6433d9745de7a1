/*
 * Handles settings screen clicks by a code fixed at construction. Code 0 goes back, 1 shows
 * consent privacy options, 2 opens the privacy policy page, 3 starts an in-app review request, 4
 * shares the app, 5 opens the developer page, and any other code shows a disclaimer dialog. The
 * consent path reports each outcome by posting an o_2 runnable that carries the callback and an
 * outcome code from 0 to 3. The review path always ends with a PendingTask that gets a
 * ReviewFlowListener on the main executor.
 */
package app.ui2;

import ads.PrivacyOptionsCallback;

import alert.DialogParams;

import app.util.AppUtils;
import app.util.ConsentUpdateTask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.akadtech.SettingsActivity;
import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.d2_2;
import com.google.android.gms.internal.consent_sdk.e7;
import com.google.android.gms.internal.consent_sdk.g0_2;

import consent.ConsentParameters;

import dialogs.DialogBuilder;

import errors.StatusException;

import executors.MainExecutor;

import java.util.HashMap;
import java.util.Locale;

import playcore.PlayLogger;
import playcore.ServiceBinder;
import playcore.ServiceRequest;

import review.ReviewCallback;
import review.ReviewClient;

import reviewcodes.ErrorTexts;

import tasks.CompletionCallback;
import tasks.PendingTask;
import tasks.TaskExecutors;
import tasks.TaskSource;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int action;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Going through the dispatcher lets any registered back callbacks run instead of
                // finishing the activity directly.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 1: {
                // Shows the privacy options form, or retries the consent update when no form is loaded
                // Every branch below reports exactly one outcome to this callback.
                final PrivacyOptionsCallback callback = new PrivacyOptionsCallback();
                com.google.android.gms.internal.consent_sdk.q_2 formLoader =
                        (com.google.android.gms.internal.consent_sdk.q_2) ((e7) com.google.android.gms.internal.consent_sdk.d.p(
                                activity).e).d();
                g0_2.a();
                a3_2 consentInformation =
                        (a3_2) ((e7) com.google.android.gms.internal.consent_sdk.d.p(
                                activity).h_2).d();
                // A missing consent object posts outcome 0 and goes no further.
                if (consentInformation == null) {
                    g0_2.a.post(
                            new com.google.android.gms.internal.consent_sdk.o_2(callback, 0));
                } else if (consentInformation.c.c.get() == null && consentInformation.b() != 2) {
                    // Outcome 1 covers an empty c.c together with b() not equal to 2. It is posted
                    // before any retry, so the callback gets its answer even when a retry follows.
                    g0_2.a.post(
                            new com.google.android.gms.internal.consent_sdk.o_2(callback, 1));
                    if (consentInformation.c()) {
                        boolean retryRequestIsInProgress = false;
                        // Flag h is read and written only while holding lock e. Once it is true,
                        // later clicks skip the retry and reach the warning below.
                        synchronized (consentInformation.e) {
                            retryRequestIsInProgress = consentInformation.h;
                        }

                        if (!retryRequestIsInProgress) {
                            synchronized (consentInformation.e) {
                                consentInformation.h = true;
                            }

                            com.google.android.gms.internal.consent_sdk.d consentManager =
                                    consentInformation.b;
                            ConsentParameters requestParameters = consentInformation.i;
                            d2_2 onConsentSuccess = new
                                    d2_2(consentInformation);
                            d2_2 onRequestConsentError =
                                    new d2_2(consentInformation);
                            // Two separate d2_2 instances for the consent object are passed with
                            // the stored parameters to ConsentUpdateTask code 1, which runs on the
                            // manager's executor c.
                            Runnable updateTask = new ConsentUpdateTask(consentManager,
                                    activity, requestParameters, onConsentSuccess,
                                    onRequestConsentError, 1);
                            consentManager.c.execute(updateTask);
                            // Returning here, instead of breaking, means the warning below is
                            // logged only when no retry was started.
                            return;
                        }
                    }

                    // These values are re-read only for the log message.
                    boolean updateCalled = consentInformation.c();

                    boolean retryRequestIsInProgress;
                    synchronized (consentInformation.e) {
                        retryRequestIsInProgress = consentInformation.h;
                    }

                    Log.w("UserMessagingPlatform", "Retry request is not executed. " +
                            "consentInfoUpdateHasBeenCalled=" + updateCalled + ", " +
                            "retryRequestIsInProgress=" + retryRequestIsInProgress);
                } else if (consentInformation.b() == 2) {
                    g0_2.a.post(
                            new com.google.android.gms.internal.consent_sdk.o_2(callback, 2));
                } else {
                    com.google.android.gms.internal.consent_sdk.m_2 consentForm =
                            (com.google.android.gms.internal.consent_sdk.m_2) formLoader.d.get();
                    // With no form held by the loader, outcome 3 is posted instead of showing
                    // anything.
                    if (consentForm == null) {
                        g0_2.a.post(
                                new com.google.android.gms.internal.consent_sdk.o_2(callback, 3));
                    } else {
                        consentForm.a(activity, callback);
                        formLoader.b.execute(new com.google.android.gms.internal.consent_sdk.j_2(1,
                                formLoader));
                    }
                }
                break;
            }

            case 2: {
                AppUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy.example/p/privacy-policy.html")));
                break;
            }

            case 3: {
                // Starts the in-app review flow; fails right away when the Play Store service is missing
                // Falls back to the activity when no application context exists.
                Context ctx = activity.getApplicationContext();
                if (ctx == null) {
                    ctx = activity;
                }
                final ReviewClient client = new ReviewClient(ctx);
                final hv reviewHolder = new hv(client);
                // The request uses the client read back from the holder's field k, and that
                // client's service binding decides the path below.
                final ReviewClient manager = reviewHolder.k;
                final PlayLogger logger = ReviewClient.logger;
                logger.info("requestInAppReview (%s)", manager.packageName);
                final ServiceBinder service = manager.service;
                PendingTask task;
                if (service == null) {
                    // Logged only when the PlayCore tag allows error level.
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore",
                                PlayLogger.format(logger.tag,
                                        "Play Store app is either not installed or not the official version"));
                    }
                    // Builds the message for error code -1. If ErrorTexts.messages has key -1, its
                    // text is appended with a reference link ending in the name for -1. Otherwise
                    // the part after the colon is empty, giving "Review Error(-1): ".
                    final Locale locale = Locale.getDefault();
                    final Integer code = -1;
                    final HashMap<Integer, String> messages = ErrorTexts.messages;
                    final Integer key = -1;
                    final String message = String.format(locale, "Review Error(%d): %s", code,
                            !messages.containsKey(key) ? ""
                                    : messages.get(key)
                                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                    + ErrorTexts.names.get(key) + ")");
                    // Status code -1 matches the code in the message, so listeners see the same
                    // error both ways.
                    final Status status = new Status(-1, message, null, null);
                    final StatusException error = new StatusException(status);
                    task = new PendingTask();
                    task.fail(error);
                } else {
                    final TaskSource source = new TaskSource();
                    final ReviewCallback callback = new ReviewCallback(manager, source, source);
                    final ServiceRequest request = new ServiceRequest(service, source, source, callback);
                    // The request is posted on the service's own handler, so the click returns at
                    // once with the TaskSource's task.
                    service.handler().post(request);
                    task = source.task;
                }
                // Both paths end here: the listener is wrapped in a CompletionCallback bound to
                // the main executor.
                final ReviewFlowListener flow = new ReviewFlowListener(activity, reviewHolder);
                final MainExecutor executor = TaskExecutors.MAIN;
                final CompletionCallback completion = new CompletionCallback(executor, flow);
                task.listeners.add(completion);
                // notifyListeners runs after the listener is added, which matters on the failure
                // path, where fail ran before any listener existed.
                task.notifyListeners();
                break;
            }

            case 4: {
                AppUtils.shareApp(activity);
                break;
            }

            case 5: {
                AppUtils.startActivitySafely(activity,
                        new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.developer_url))));
                break;
            }

            default: {
                final DialogBuilder builder = new DialogBuilder(activity);
                final DialogParams dialogParams = builder.params;
                // Texts are resolved through the dialog parameters' own context, and the OK button
                // gets no listener.
                dialogParams.title = dialogParams.context.getText(R.string.disclaimer);
                dialogParams.message = dialogParams.context.getText(R.string.disclaimer_msg);
                dialogParams.positiveText = dialogParams.context.getText(R.string.ok);
                dialogParams.positiveListener = null;
                builder.create().show();
            }
        }
    }
}
