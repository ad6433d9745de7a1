/*
 * Robolectric tests for the static helpers in AppUtils: JSON reading, writing and conversion to
 * Bundle, index and null checks, theme attribute lookup, permission status, tooltips, pooling
 * listener checks, feature lookup, service caching and suppressed exceptions. Most checks compare
 * exact values or exact message text. Changing a helper's wording or output format therefore
 * breaks these tests.
 */
package app.util;

import static app.util.AppUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;
import com.google.android.gms.internal.ads.er0;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pooling.PoolingListenerHolder;
import sdk.SdkVersion;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    final Application app = RuntimeEnvironment.getApplication();

    static JsonReader reader(String s) {
        return new JsonReader(new StringReader(s));
    }

    /**
     * Asserts that r throws a RuntimeException whose message equals message exactly.
     */
    static void ex(String message, ThrowingRunnable r) {
        assertEquals(message, assertThrows(RuntimeException.class, r).getMessage());
    }

    @Test
    public void jsonAndBundle() throws Exception {
        // The input covers every value kind the Bundle conversion handles: number, string,
        // boolean, nested object, and arrays of numbers, strings, booleans and objects, plus an
        // empty array.
        JSONObject o = readJsonObject(reader("{\"n\":1.5,\"s\":\"x\",\"b\":true,\"o\":{\"p\":{\"q\":2}},"
                + "\"d\":[1,2],\"t\":[\"a\",\"b\"],\"f\":[false,true],\"j\":[{\"k\":\"v\"}],\"e\":[]}"));
        String json = toJsonString(new er0(o));
        // Writing with toJsonString and reading the text back must give the same JSON, so a round
        // trip keeps every key and value.
        assertEquals(o.toString(), readJsonObject(reader(json)).toString());
        // Parsed numbers, even 1 and 2, come through as doubles. Values put directly as int and
        // long must stay int and long in the Bundle.
        o.put("i", 3).put("l", 5L);
        Bundle b = toBundle(o);
        assertEquals(1.5, b.getDouble("n"), 0);
        assertEquals(3, b.getInt("i"));
        assertEquals(5L, b.getLong("l"));
        assertArrayEquals(new double[] {1, 2}, b.getDoubleArray("d"), 0);
        assertArrayEquals(new String[] {"a", "b"}, b.getStringArray("t"));
        assertArrayEquals(new boolean[] {false, true}, b.getBooleanArray("f"));
        assertEquals("v", ((Bundle) b.getParcelableArray("j")[0]).getString("k"));
        assertEquals(2, b.getBundle("o").getBundle("p").getDouble("q"), 0);
        // An empty array produces no key at all.
        assertFalse(b.containsKey("e"));

        // The path o, p, q returns the object that holds q, not q's value. A path that does not
        // exist returns null.
        assertEquals(2, optNestedObject(o, new String[] {"o", "p", "q"}).getInt("q"));
        assertNull(optNestedObject(o, new String[] {"x", "y", "z"}));
        // An existing object comes back as is. For s, which holds a string, the result is what
        // ends up stored under s, so the string is replaced.
        assertSame(o.get("o"), getOrCreateJsonObject("o", o));
        assertSame(getOrCreateJsonObject("s", o), o.get("s"));

        // A null list means a new list is built from the array. A null array means the given list
        // is returned unchanged.
        List list = appendStrings(new JSONArray("[\"a\",\"b\"]"), null);
        assertEquals(Arrays.asList("a", "b"), list);
        assertSame(list, appendStrings(null, (ArrayList) list));
        assertEquals(Arrays.asList("x", "y"), readStringList(reader("[\"x\",\"y\"]")));

        StringWriter w = new StringWriter();
        Map<Object, Object> m = new LinkedHashMap<>();
        // Lists are written as arrays, including null and booleans. The non-string key 2 is
        // dropped, and an object of unknown type is written as null.
        m.put("l", Arrays.asList(1, "a", null, false));
        m.put(2, "skipped");
        m.put("x", new Object());
        JsonWriter jw = new JsonWriter(w);
        writeValue(jw, m);
        jw.close();
        assertEquals("{\"l\":[1,\"a\",null,false],\"x\":null}", w.toString());
        // toJsonString returns null both for null input and when the object holds JSONObject.NULL.
        assertNull(toJsonString(null));
        assertNull(toJsonString(new er0(o.put("z", JSONObject.NULL))));
    }

    @Test
    public void indexChecks() {
        // The limits here are size - 1 for checkIndex and an end equal to size for
        // checkFromToIndex; both calls pass silently.
        checkIndex(4, 5);
        checkFromToIndex(0, 5, 5);
        ex("index (-1) must not be negative", () -> checkIndex(-1, 5));
        ex("index (5) must be less than size (5)", () -> checkIndex(5, 5));
        // Index 1 would also fail against size -3, but the negative-size message wins, so the size
        // is checked first.
        ex("negative size: -3", () -> checkIndex(1, -3));
        ex("start index (-1) must not be negative", () -> checkFromToIndex(-1, 2, 5));
        ex("end index (7) must not be greater than size (5)", () -> checkFromToIndex(1, 7, 5));
        ex("end index (2) must not be less than start index (3)", () -> checkFromToIndex(3, 2, 5));
        // outOfBoundsMessage itself throws on a negative size.
        ex("negative size: -1", () -> outOfBoundsMessage("x", 2, -1));
        ex("m", () -> checkNotNull(null, "m"));
    }

    @Test
    public void themePermissionAndTooltip() {
        // The app theme wrapper supplies the motion attribute and windowActionBar. layout_width is
        // not set in the theme, so getBooleanAttr returns the default true and requireThemeAttr
        // throws.
        Context ctx = new ContextThemeWrapper(app, R.style.AppTheme);
        assertNotNull(resolveThemeAttr(ctx, R.attr.motionEasingStandardInterpolator));
        assertTrue(getBooleanAttr(ctx.getTheme(), android.R.attr.windowActionBar, false));
        assertTrue(getBooleanAttr(ctx.getTheme(), android.R.attr.layout_width, true));
        View v = new View(ctx);
        assertNotNull(requireViewThemeAttr(v, R.attr.motionEasingStandardInterpolator));
        String msg = assertThrows(IllegalArgumentException.class,
                () -> requireThemeAttr(ctx, "Chip", android.R.attr.layout_width)).getMessage();
        assertTrue(msg, msg.startsWith("Chip requires a value for the android:attr/layout_width"));

        String perm = Manifest.permission.CAMERA;
        // The status is -1 before the permission is granted and 0 after. It becomes -2 once the
        // permission's app op is set to ignored, even though the permission stays granted.
        assertEquals(-1, checkPermissionStatus(app, perm));
        shadowOf(app).grantPermissions(perm);
        assertEquals(0, checkPermissionStatus(app, perm));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.permissionToOp(perm),
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, checkPermissionStatus(app, perm));

        setTooltipText(v, "Hint");
        assertEquals("Hint", v.getTooltipText());
        // Passing null clears the tooltip.
        setTooltipText(v, null);
        assertNull(v.getTooltipText());
    }

    @Test
    public void poolingFeaturesServiceAndSuppressed() {
        int tag = R.id.pooling_container_listener_holder_tag;
        FrameLayout root = new FrameLayout(app);
        LinearLayout mid = new LinearLayout(app);
        View a = new View(app), b = new View(app), c = new View(app);
        root.addView(mid);
        mid.addView(a);
        root.addView(b);
        // The walk tags every view it visits, root and nested alike, with an empty holder.
        assertNoPoolingListeners(root);
        for (View x : new View[] {root, mid, a, b}) assertTrue(x.getTag(tag) instanceof PoolingListenerHolder);
        ((PoolingListenerHolder) a.getTag(tag)).listeners.add("L");
        mid.addView(c);
        // The walk fails on a's listener, which comes before c in the order root, mid, a, c. So c,
        // added after the first walk, is never reached and gets no holder.
        ex("Unexpected element at index 0: L", () -> assertNoPoolingListeners(root));
        assertNull(c.getTag(tag));

        // A known feature name returns true; an unknown one throws with the name in the message.
        assertTrue(isFeatureSupported("ALGORITHMIC_DARKENING"));
        ex("Unknown feature NOPE", () -> isFeatureSupported("NOPE"));

        ServiceClient s = getOrCreateService(app, new Intent("one"));
        // The first client is kept and returned again, whatever the new intent is.
        assertSame(s, getOrCreateService(app, new Intent("two")));

        Exception t = new Exception(), s1 = new Exception(), s2 = new Exception();
        addSuppressedException(t, s1);
        // Adding t to itself is ignored. With the SDK value set to 18, s2 is still recorded, so t
        // ends with only s1 and s2.
        addSuppressedException(t, t);
        SdkVersion.value = 18;
        addSuppressedException(t, s2);
        // SdkVersion.value is shared static state, so it is set back to avoid affecting other
        // tests.
        SdkVersion.value = 35;
        assertArrayEquals(new Throwable[] {s1, s2}, t.getSuppressed());
    }
}
