/*
 * Collects static helpers for an app that loads and shows full-screen ads, shares its store link,
 * launches activities with fallbacks, reads theme attributes, checks permissions together with
 * their app ops, and converts JSON between streaming readers and writers, org.json values and
 * Bundles, plus index-precondition checks. Ad state lives in static fields: initializeAds starts a
 * load only while no load has started and no ad is held, and showAdThen takes the held ad, clears
 * it, and either shows it with the pending task attached to its callback or runs the task at once
 * and asks for a new load. The JSON readers and writers call each other recursively for nested
 * arrays and objects, and several helpers turn checked errors into unchecked ones through
 * sneakyThrow. The abstract instance side supplies no-op ViewCallback and listener hooks, an
 * abstract float getter and setter, and a buildClient that subclasses must override.
 */
package app.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.emoji2.text.m_2;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;
import com.google.android.gms.internal.ads.er0;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.e7;
import com.google.common.base.Strings;

import ads.AdLoadListener;
import ads.ShowAdCallback;
import api.ApiClient;
import api.ConnectedListener;
import api.FailedListener;
import app.ui.MultiCallback;
import client.CallbackWrapper;
import client.ClientConfig;
import client.RemoteAd;
import connection.ConnectionListener;
import consent.ConsentParameters;
import data.DataItem;
import interstitial.AdLoader;
import kotlin.collections.CollectionsKt;
import logging.AdLogger;
import pooling.PoolingListenerHolder;
import reflect.SuppressedMethod;
import request.AdRequest;
import request.AdRequestBuilder;
import sdk.SdkVersion;
import sequences.SequenceIterator;
import state.AppState;
import support.SupportCalls;
import view.DescendantsProducer;
import view.ViewCallback;
import webkit.WebViewApiFeature;
import webkit.WebViewFeatureType;
import widget.TooltipApi26;
import widget.TooltipHandler;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtils implements ViewCallback {
    /**
     * Created lazily by the synchronized getOrCreateService; every later call returns this same
     * client.
     */
    public static ServiceClientImpl serviceClient;
    /**
     * Held until showAdThen takes it; initializeAds starts a load only while this is null.
     */
    public static jr adInstance;
    /**
     * Once true, later initializeAds calls return early and do not start another load.
     */
    public static boolean adLoadStarted;

    public static void initializeAds(Context context) {
        // Both guards must pass: no load has started and no ad is held. The consent check below
        // then decides whether loading is allowed at all.
        if (!adLoadStarted && adInstance == null) {
            // consent information allows loading ads
            if (((a3_2) ((e7) com.google.android.gms.internal.consent_sdk.d.p(context).h_2).d()).a()) {
                // Set before the load call, so a repeated call returns early even while the load
                // is still under way.
                adLoadStarted = true;
                // The application context goes to the loader, so the calling activity itself is
                // not handed on.
                Context appContext = context.getApplicationContext();

                AdRequestBuilder builder = new AdRequestBuilder(5);
                AdRequest adRequest = new AdRequest(builder);

                AdLoader.load(
                    appContext,
                    "ca-app-pub-0000000000000000/0000000000",
                    adRequest,
                    new AdLoadListener()
                );
            }
        }
    }

    /**
     * Starts the consent information update for the activity; its continuation loads ads once the
     * update has finished, whether it succeeded or failed.
     */
    public static void attach(Activity activity) {
        com.google.android.gms.internal.consent_sdk.d manager =
                com.google.android.gms.internal.consent_sdk.d.p(activity);
        m_2 task = new m_2(0, activity, null, null);
        manager.c.execute(new ConsentUpdateTask(manager, activity, new ConsentParameters(), task,
                new MultiCallback(0, task), 0));
    }

    /**
     * Empty ViewCallback hooks; subclasses override them when they need start or end
     * notifications.
     */
    @Override
    public void onStart() {}

    @Override
    public void onEnd() {}

    /**
     * Throws with the caller's message instead of a default one, so the failure names what was
     * missing.
     */
    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static void shareApp(Activity activity) {
        // The share text is formatted from share_app_text with the app name and the store URL, the
        // latter itself formatted with this app's package name, so the link points at the
        // installed package.
        String storeText = activity.getString(
                R.string.share_app_text,
                "Earthquake Sounds",
                activity.getString(R.string.store_url, activity.getPackageName())
        );

        Intent sendIntent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, storeText);

        // Wrapped in a chooser titled with share_app so the user picks the target app.
        Intent intent = Intent.createChooser(sendIntent, activity.getString(R.string.share_app));

        // A failure to open the chooser falls through to the retry and toast in
        // startActivitySafely.
        startActivitySafely(activity, intent);
    }

    /**
     * Tries the intent as given; if that throws, retries it wrapped in an untitled chooser, and if
     * that also throws shows a cant_open toast, so a missing handler ends in a toast instead of an
     * exception. For shareApp the intent is already a chooser, so the retry wraps a chooser in
     * another.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception exception) {
            try {
                activity.startActivity(Intent.createChooser(intent, null));
            } catch (Exception e) {
                Toast.makeText(activity, R.string.cant_open, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Example: with an ad held and AppState allowing ads, the ad is shown and task is handed to
     * ShowAdCallback; with no ad held, task runs immediately and a new load is requested for the
     * next call.
     */
    public static void showAdThen(Activity activity, Runnable task) {
        jr ad = adInstance;

        if (ad != null && AppState.canShowAds()) {
            // Cleared before showing, so a second call cannot show the same ad again; the next ad
            // must come from a fresh load.
            adInstance = null;

            // the task runs once the ad is done
            ShowAdCallback callback = new ShowAdCallback(activity, task);
            try {
                // If remoteAd is null or registration fails, the callback carrying task is never
                // attached, yet the ad is still shown below; a failure is only logged.
                RemoteAd remoteAd = ad.c;
                if (remoteAd != null) {
                    remoteAd.setCallback(new CallbackWrapper(callback));
                }
            } catch (RemoteException e) {
                AdLogger.report("#007 Could not call remote method.", e);
            }

            ad.b(activity);
            // Returning here keeps task from also running immediately; it now belongs to the
            // callback.
            return;
        }

        // The task runs first; initializeAds then starts a load only if none has started, no ad is
        // held and consent allows it.
        task.run();
        initializeAds(activity);
    }

    /**
     * Looks the feature up by name among all WebViewApiFeature values and reports support if any
     * match is supported by either the framework or the installed WebView. An unrecognised name
     * throws rather than returning false.
     */
    public static boolean isFeatureSupported(String feature) {
        Set<WebViewFeatureType> allFeatures = Collections.unmodifiableSet(WebViewApiFeature.values);
        Set<WebViewFeatureType> matchingFeatures = new HashSet<>();

        for (WebViewFeatureType feat : allFeatures) {
            if (((WebViewApiFeature) feat).name.equals(feature)) {
                matchingFeatures.add(feat);
            }
        }

        if (matchingFeatures.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(feature));
        }

        for (WebViewFeatureType feat : matchingFeatures) {
            WebViewApiFeature apiFeature = (WebViewApiFeature) feat;
            boolean supportedByFramework = apiFeature.isSupportedByFramework();
            if (supportedByFramework || apiFeature.isSupportedByWebView()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows references (resolveRefs true), so an attribute pointing at another resource yields
     * the final value; returns null when the theme doesn't define the attribute.
     */
    public static TypedValue resolveAttribute(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * Returns defaultValue when the attribute is missing or holds a non-boolean type; example: an
     * attribute set to a color resolves with a color type, so defaultValue is returned even if the
     * color is non-zero.
     */
    public static boolean getBooleanAttr(Resources.Theme theme, int attr, boolean defaultValue) {
        TypedValue value = resolveAttribute(theme, attr);
        if (value != null) {
            if (value.type == TypedValue.TYPE_INT_BOOLEAN) {
                return value.data != 0;
            }
        }
        return defaultValue;
    }

    public static TypedValue resolveThemeAttr(Context context, int attrId) {
        return resolveAttribute(context.getTheme(), attrId);
    }

    /**
     * Unlike resolveThemeAttr, a missing value does not yield null: it throws
     * IllegalArgumentException naming the component and the attribute's full resource name.
     */
    public static TypedValue requireThemeAttr(Context context, String componentName, int attrId) {
        TypedValue value = resolveThemeAttr(context, attrId);
        if (value == null) {
            String attrIdName = context.getResources().getResourceName(attrId);
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                                    + "You can either set the attribute in your theme or update "
                                    + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                            componentName,
                            attrIdName));
        } else {
            return value;
        }
    }

    /**
     * The view's canonical class name serves as the component name in the error message.
     */
    public static TypedValue requireViewThemeAttr(View view, int attrId) {
        return requireThemeAttr(view.getContext(), view.getClass().getCanonicalName(), attrId);
    }

    /**
     * Returns PERMISSION_GRANTED only when both the permission check and any app op tied to the
     * permission allow it; PERMISSION_DENIED when the permission itself is denied or no package is
     * found for the uid; and -2 when the permission is granted but its app op is not allowed.
     */
    public static int checkPermissionStatus(Context context, String perm) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // Uses this process's own pid and uid, so the check reports on the app itself.
        int permissionCheck = context.checkPermission(perm, pid, uid);
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // Permissions without an app op need no second check, so passing the first check is
        // enough.
        String op = AppOpsManager.permissionToOp(perm);
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        // A null package name is replaced by the first package registered for the uid; with none,
        // the result is denied.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packages[0];
        }

        int status;
        int callingUid = android.os.Process.myUid();
        String callingPackageName = context.getPackageName();
        if (callingUid == uid && Objects.equals(callingPackageName, packageName)) {
            // From API 29 the op is checked for the binder calling uid first and, if that is
            // allowed, again for this uid with the context's op package name; both must be
            // allowed. A missing AppOpsManager counts as ignored, so the result becomes -2.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingIdentityUid = Binder.getCallingUid();
                if (appOpsManager == null) {
                    status = AppOpsManager.MODE_IGNORED;
                } else {
                    status = appOpsManager.checkOpNoThrow(op, callingIdentityUid, packageName);
                }
                if (status == AppOpsManager.MODE_ALLOWED) {
                    String opPackageName = context.getOpPackageName();
                    if (appOpsManager == null) {
                        status = AppOpsManager.MODE_IGNORED;
                    } else {
                        status = appOpsManager.checkOpNoThrow(op, uid, opPackageName);
                    }
                }
            } else {
                // Below API 29 the op is noted as a proxy op for the package instead of only
                // checked.
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                status = appOpsManager.noteProxyOpNoThrow(op, packageName);
            }
        } else {
            // Same proxy-op note, used when the uid or package name don't match this context's.
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            status = appOpsManager.noteProxyOpNoThrow(op, packageName);
        }
        // -2: denied by the app op
        return status != AppOpsManager.MODE_ALLOWED
                ? -2
                : PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From API 26 the platform tooltip API is used; below it this code manages TooltipHandler
     * instances itself.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipApi26.setTooltipText(view, tooltipText);
        } else {
            // A pending tooltip for this view is cancelled first, so an earlier text cannot appear
            // after the text changes.
            TooltipHandler pendingTooltip = TooltipHandler.pendingHandler;
            if (pendingTooltip != null && pendingTooltip.anchor == view) {
                TooltipHandler.setPendingHandler(null);
            }

            // Empty or null text removes the tooltip: a visible one for this view is hidden, and
            // the long-press and hover listeners are cleared so no new one can show.
            if (TextUtils.isEmpty(tooltipText)) {
                TooltipHandler activeTooltip = TooltipHandler.activeHandler;
                if (activeTooltip != null && activeTooltip.anchor == view) {
                    activeTooltip.hide();
                }
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else {
                // The new handler is not stored here; constructing it with the view and text is
                // the whole step.
                new TooltipHandler(view, tooltipText);
            }
        }
    }

    /**
     * Walks the container and all its descendants and throws on the first view whose
     * pooling-container holder still has listeners. Views without a holder get an empty one set as
     * their tag, so they pass, and keep that holder afterwards.
     */
    public static final void assertNoPoolingListeners(View container) {
        // iterates over the container and its descendants
        SequenceIterator iterator = new SequenceIterator();
        // Producer and iterator refer to each other: the iterator runs the producer as its next
        // step and the producer yields views through the iterator as its scope; both links must be
        // set before the first hasNext.
        DescendantsProducer producer = new DescendantsProducer(container, iterator);
        producer.scope = iterator;
        iterator.nextStep = producer;

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            PoolingListenerHolder listenerHolder =
                    (PoolingListenerHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
            if (listenerHolder == null) {
                listenerHolder = new PoolingListenerHolder();
                view.setTag(R.id.pooling_container_listener_holder_tag, listenerHolder);
            }

            ArrayList listeners = listenerHolder.listeners;
            // The last index is size minus one, so any non-empty list fails; example: one listener
            // gives 0, which is greater than -1.
            int lastIndex = CollectionsKt.getLastIndex(listeners);
            if (-1 < lastIndex) {
                throw SupportCalls.elementFailure(lastIndex, listeners);
            }
        }
    }

    /**
     * Synchronized so concurrent first calls create a single client; the intent of the first call
     * is kept and intents passed later are ignored.
     */
    public static synchronized ServiceClient getOrCreateService(Context context, Intent intent) {
        if (serviceClient == null) {
            // Built on the application context, so the static field does not hold the caller's own
            // context.
            ServiceClientImpl connection = new ServiceClientImpl(context.getApplicationContext(), intent);
            // Callback and registry entry are set up before the client is published in
            // serviceClient.
            connection.callback = new ServiceClientCallback(connection);
            connection.registry.clients.add(connection);
            serviceClient = connection;
        }

        return serviceClient;
    }

    /**
     * Appends every element of array to list in place and returns that list; a null list starts a
     * new one and a null array leaves the list unchanged. A failure from getString is rethrown
     * unchecked through sneakyThrow.
     */
    public static List appendStrings(JSONArray array, ArrayList list) {
        try {
            if (list == null) {
                list = new ArrayList();
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Expects the reader at the start of an array and consumes it through its end; any reader
     * error, such as a nested array where a string is expected, propagates unchecked through
     * sneakyThrow.
     */
    public static ArrayList readStringList(JsonReader reader) {
        try {
            ArrayList list = new ArrayList();
            reader.beginArray();
            while (reader.hasNext()) {
                String value = reader.nextString();
                list.add(value);
            }
            reader.endArray();
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Precondition tests that an index is valid within a list of a given size.
     *
     * param index A user-suplied index identifying an element in a list.
     * param size The size of a list.
     */
    public static void checkIndex(int index, int size) {
        // Example: index 5 with size 3 gives "index (5) must be less than size (3)"; index -1
        // gives "index (-1) must not be negative". A negative size is reported only when the index
        // is non-negative, and then as IllegalArgumentException instead of an index error.
        if ((index < 0) || (index >= size)) {
            String message;
            if ((index >= 0)) {
                if ((size < 0)) {
                    // Capacity is the digit count of size plus 15, the length of "negative size:
                    // ".
                    String sizeMessage = SupportCalls.appendAndBuild(
                            new StringBuilder(String.valueOf(size).length() + 15), "negative size: ", size);
                    throw new IllegalArgumentException(sizeMessage);
                }
                // index >= size
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /** Reads a JSON object from the reader. */
    public static JSONObject readJsonObject(JsonReader reader) {
        // Expects the reader at the start of an object and consumes it through its end; nested
        // arrays and objects recurse into readJsonArray and this method. A JSON null value is not
        // a handled token, so it throws IllegalStateException. Example: {"a":1,"b":[true]} yields
        // a=1.0 and b=[true].
        try {
            JSONObject object = new JSONObject();

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                JsonToken token = reader.peek();
                if (JsonToken.BEGIN_ARRAY.equals(token)) {
                    object.put(name, readJsonArray(reader));
                } else if (JsonToken.BEGIN_OBJECT.equals(token)) {
                    object.put(name, readJsonObject(reader));
                } else if (JsonToken.BOOLEAN.equals(token)) {
                    object.put(name, reader.nextBoolean());
                } else if (JsonToken.NUMBER.equals(token)) {
                    // all numbers are read as doubles
                    object.put(name, reader.nextDouble());
                } else if (JsonToken.STRING.equals(token)) {
                    object.put(name, reader.nextString());
                } else {
                    throw new IllegalStateException("unexpected json token: ".concat(String.valueOf(token)));
                }
            }
            reader.endObject();
            return object;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Precondition tests that an index is valid within a list or array of a given size.
     *
     * param start A user-supplied start index identifying the beginning of a list range.
     * param end A user-suppled end index defining the end of a list range.
     * param size The size of a list.
     */
    public static void checkFromToIndex(int start, int end, int size) {
        // Example with size 5: start 2 and end 1 fail only on order, giving "end index (1) must
        // not be less than start index (2)"; start 6 and end 7 report the start first, as "start
        // index (6) must not be greater than size (5)".
        if ((start < 0) || (end < start) || (end > size)) {
            String message;
            if ((start < 0) || (start > size)) {
                message = outOfBoundsMessage("start index", start, size);
            } else if ((end < 0) || (end > size)) {
                message = outOfBoundsMessage("end index", end, size);
            } else {
                message = Strings.lenientFormat("end index (%s) must not be less than start index (%s)",
                        end, start);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Assumes the index is already known to be out of range: a non-negative index is taken to
     * exceed size, and a negative size throws IllegalArgumentException instead of returning a
     * message.
     */
    public static String outOfBoundsMessage(String desc, int index, int size) {
        if ((index < 0)) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if ((size < 0)) {
            String sizeMessage = SupportCalls.appendAndBuild(
                    new StringBuilder(String.valueOf(size).length() + 15), "negative size: ", size);
            throw new IllegalArgumentException(sizeMessage);
        } else {
            // index > size
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /** Reads a JSON array from the reader. */
    public static JSONArray readJsonArray(JsonReader reader) {
        // Mirrors readJsonObject for arrays: same token handling, same rejection of JSON null,
        // values appended in reading order.
        try {
            JSONArray array = new JSONArray();

            reader.beginArray();
            while (reader.hasNext()) {
                JsonToken token = reader.peek();
                if (JsonToken.BEGIN_ARRAY.equals(token)) {
                    array.put(readJsonArray(reader));
                } else if (JsonToken.BEGIN_OBJECT.equals(token)) {
                    array.put(readJsonObject(reader));
                } else if (JsonToken.BOOLEAN.equals(token)) {
                    array.put(reader.nextBoolean());
                } else if (JsonToken.NUMBER.equals(token)) {
                    // all numbers are read as doubles
                    array.put(reader.nextDouble());
                } else if (JsonToken.STRING.equals(token)) {
                    array.put(reader.nextString());
                } else {
                    throw new IllegalStateException("unexpected json token: ".concat(String.valueOf(token)));
                }
            }
            reader.endArray();
            return array;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Writes a JSON object to the writer. */
    public static void writeJsonObject(JsonWriter writer, JSONObject object)
            throws IOException {
        // Writes each key with a value of the matching writer type, recursing for nested objects
        // and arrays; any other value, including the org.json null sentinel, raises a
        // JSONException that surfaces as an IOException.
        try {
            writer.beginObject();
            for (Iterator<String> iter = object.keys(); iter.hasNext(); ) {
                String name = iter.next();
                Object val = object.get(name);
                if (val instanceof String) {
                    writer.name(name).value((String) val);
                } else if (val instanceof Number) {
                    writer.name(name).value((Number) val);
                } else if (val instanceof Boolean) {
                    writer.name(name).value(((Boolean) val).booleanValue());
                } else if (val instanceof JSONObject) {
                    // name(name) returns the writer, so the nested object is written as this key's
                    // value.
                    writeJsonObject(writer.name(name), (JSONObject) val);
                } else if (val instanceof JSONArray) {
                    writeJsonArray(writer.name(name), (JSONArray) val);
                } else {
                    throw new JSONException("unable to write field: " + String.valueOf(val));
                }
            }
            writer.endObject();
        } catch (JSONException exception) {
            throw new IOException(exception);
        }
    }

    public static void writeJsonArray(JsonWriter writer, JSONArray array)
            throws IOException {
        try {
            // Same value dispatch as writeJsonObject, but without names; elements keep their array
            // order.
            writer.beginArray();
            for (int i = 0; i < array.length(); ++i) {
                Object val = array.get(i);
                if (val instanceof String) {
                    writer.value((String) val);
                } else if (val instanceof Number) {
                    writer.value((Number) val);
                } else if (val instanceof Boolean) {
                    writer.value(((Boolean) val).booleanValue());
                } else if (val instanceof JSONObject) {
                    writeJsonObject(writer, (JSONObject) val);
                } else if (val instanceof JSONArray) {
                    writeJsonArray(writer, (JSONArray) val);
                } else {
                    throw new JSONException("unable to write field: " + String.valueOf(val));
                }
            }
            writer.endArray();
        } catch (JSONException exception) {
            throw new IOException(exception);
        }
    }

    public static JSONObject getOrCreateJsonObject(String key, JSONObject object)
            throws JSONException {
        // A missing key, or one whose value is not an object, gets a new empty object stored under
        // it and returned; example: {"k":1} becomes {"k":{}}, losing the 1. The parent holds the
        // returned instance, so later puts on it show up in the parent.
        try {
            return object.getJSONObject(key);
        } catch (JSONException exception) {
            JSONObject result = new JSONObject();
            object.put(key, result);
            return result;
        }
    }

    /**
     * Creates a {@link Bundle} from a {@link JSONObject}.
     *
     * A JSONArray becomes an array typed by its first non-null element; an array of
     * JSONObjects becomes a Bundle[].
     */
    public static @Nullable
    Bundle toBundle(@Nullable JSONObject jsonObject) {
        // Entries are copied by value type; nested objects recurse, and a value of any other type,
        // including the JSON null sentinel, is skipped with only a warning.
        if (jsonObject == null) {
            return null;
        }

        Iterator<String> iter = jsonObject.keys();
        Bundle bundle = new Bundle();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = jsonObject.opt(key);
            if (value == null) {
                continue;
            }
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                // Doubles, ints and longs keep their own Bundle types, so the Java type stored in
                // the JSONObject decides which getter reads the value back.
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) value;
                // Empty arrays are dropped silently; arrays holding only nulls are dropped with a
                // warning.
                if (jsonArray.length() == 0) {
                    continue;
                }
                int arrayLength = jsonArray.length();
                Object firstValue = null;
                // find the first non-null item
                for (int i = 0; (i < arrayLength) && (firstValue == null); i++) {
                    if (!jsonArray.isNull(i)) {
                        firstValue = jsonArray.opt(i);
                    }
                }
                if (firstValue == null) {
                    AdLogger.warn("Expected JSONArray with at least 1 non-null element for key:"
                            .concat(String.valueOf(key)));
                } else if (firstValue instanceof JSONObject) {
                    // Null elements stay null in the Bundle[]; a non-null element that is not an
                    // object also becomes null, since optJSONObject returns null and toBundle maps
                    // null to null.
                    Bundle[] bundleArray = new Bundle[arrayLength];
                    for (int i = 0; i < arrayLength; i++) {
                        if (!jsonArray.isNull(i)) {
                            bundleArray[i] = toBundle(jsonArray.optJSONObject(i));
                        } else {
                            bundleArray[i] = null;
                        }
                    }

                    bundle.putParcelableArray(key, bundleArray);
                } else if (firstValue instanceof Number) {
                    // Every element is read with optDouble, so a null or non-numeric element
                    // becomes NaN; example: [null, 3, "x"] is typed by 3 and gives {NaN, 3.0,
                    // NaN}.
                    double[] doubleArray = new double[jsonArray.length()];
                    for (int i = 0; i < arrayLength; i++) {
                        doubleArray[i] = jsonArray.optDouble(i);
                    }
                    bundle.putDoubleArray(key, doubleArray);
                } else if (firstValue instanceof CharSequence) {
                    // Null elements stay null; other non-string elements become their string form
                    // through optString.
                    String[] stringArray = new String[arrayLength];
                    for (int i = 0; i < arrayLength; i++) {
                        stringArray[i] = !jsonArray.isNull(i) ? jsonArray.optString(i) : null;
                    }
                    bundle.putStringArray(key, stringArray);
                } else if (firstValue instanceof Boolean) {
                    // optBoolean gives false for nulls and for elements that are neither booleans
                    // nor boolean strings.
                    boolean[] booleanArray = new boolean[arrayLength];
                    for (int i = 0; i < arrayLength; i++) {
                        booleanArray[i] = jsonArray.optBoolean(i);
                    }
                    bundle.putBooleanArray(key, booleanArray);
                } else {
                    AdLogger.warn("JSONArray with unsupported type "
                            + firstValue.getClass().getCanonicalName() + " for key:" + key);
                }
            } else if (value instanceof JSONObject) {
                bundle.putBundle(key, toBundle((JSONObject) value));
            } else {
                AdLogger.warn("Unsupported type for key:".concat(String.valueOf(key)));
            }
        }
        return bundle;
    }

    // Serializes the object to a JSON string; null when it is null or writing fails.
    public static @Nullable
    String toJsonString(@Nullable er0 dict) {
        // The value goes through writeValue, which serialises the JSONObject in its field d via
        // writeJsonObject; an IOException is logged and null returned, so callers see null for
        // both a null input and a failed write.
        if (dict == null) {
            return null;
        }

        String result = null;

        StringWriter out = new StringWriter();
        try {
            JsonWriter jw = new JsonWriter(out);
            writeValue(jw, dict);
            // JsonWriter.close throws when the document is incomplete, which also lands in the
            // catch and leaves the result null.
            jw.close();
            result = out.toString();
        } catch (IOException ex) {
            AdLogger.error("Error when writing JSON.", ex);
        }

        return result;

    }

    /**
     * Writes a value to the json writer.
     * Supports numbers, booleans, strings, er0, maps with string keys and lists;
     * anything else is written as null.
     */
    public static void writeValue(JsonWriter jw, @Nullable Object value) throws IOException {
        // Dispatches on runtime type, recursing for map values and list elements; example: a map
        // {"a": [1, true], 2: "x"} writes {"a":[1,true]}, dropping the entry whose key is not a
        // string.
        if (value == null) {
            jw.nullValue();
        } else if (value instanceof Number) {
            jw.value((Number) value);
        } else if (value instanceof Boolean) {
            jw.value(((Boolean) value).booleanValue());
        } else if (value instanceof String) {
            jw.value((String) value);
        } else if (value instanceof er0) {
            writeJsonObject(jw, ((er0) value).d);
        } else if (value instanceof Map) {
            jw.beginObject();
            Map<?, ?> map = (Map) value;
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object key = e.getKey();
                // Entries with non-string keys are skipped entirely, value included.
                if (key instanceof String) {
                    Object v = e.getValue();
                    writeValue(jw.name((String) key), v);
                }
            }
            jw.endObject();
        } else if (value instanceof List) {
            jw.beginArray();
            List<?> list = (List) value;
            for (Object o : list) {
                writeValue(jw, o);
            }
            jw.endArray();
        } else {
            // Unsupported types are written as null instead of failing, so the output stays
            // well-formed.
            jw.nullValue();
        }
    }

    public static JSONObject optNestedObject(JSONObject jsonObject, String path[]) {
        // Follows every path segment except the last, returning the object that would hold the
        // last key; example: path {"a","b","c"} returns the object at a.b and ignores "c". A
        // one-element or empty path returns jsonObject itself, and a missing or non-object segment
        // yields null.
        JSONObject result = jsonObject;
        for (int i = 0; i < path.length - 1; ++i) {
            if (result == null) {
                return null;
            }

            result = result.optJSONObject(path[i]);

        }
        return result;
    }

    /**
     * Adds the exception to the ones suppressed by the throwable, through reflection
     * below API level 19.
     */
    public static void addSuppressedException( Throwable throwable, Throwable exception) {
        // Adding a throwable to itself is skipped, since Throwable.addSuppressed rejects
        // self-suppression. Below API 19 the reflected method is used when present and nothing
        // happens when it is absent; a null SdkVersion.value takes the direct path. Reflection
        // errors are rethrown unchecked.
        try {
            if (throwable != exception) {
                Integer version = SdkVersion.value;

                if (version != null && version < 19) {
                    Method method = SuppressedMethod.method;
                    if (method != null) {
                        method.invoke(throwable, exception);
                    }
                } else {
                    throwable.addSuppressed(exception);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ApiClient buildClient(Context context, Looper looper, ClientConfig config, Object options,
            ConnectedListener connectedListener, FailedListener failedListener) {
        // Casts both listeners to ConnectionListener and delegates; a listener that doesn't
        // implement it fails here with ClassCastException.
        return buildClient(context, looper, config, options, (ConnectionListener) connectedListener,
                (ConnectionListener) failedListener);
    }

    public ApiClient buildClient(Context context, Looper looper, ClientConfig config, Object options,
            ConnectionListener connectedListener, ConnectionListener failedListener) {
        // Subclasses that build clients must override this overload; the base version always
        // throws.
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * Abstract float accessor pair with setValue; subclasses define which float of the object they
     * read and write.
     */
    public abstract float getValue(Object object);

    /**
     * No-op hooks; subclasses override only those they need.
     */
    public void onError(Throwable throwable) {}

    public void onData(DataItem item) {}

    public void onConnectionResult(emoji.EmojiMetadata result) {}

    public abstract void setValue(Object object, float value);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged while the
        // compiler treats it as unchecked; the method never returns, and callers write throw
        // sneakyThrow(...) only so the compiler sees the path end.
        throw (T) thrown;
    }

}
