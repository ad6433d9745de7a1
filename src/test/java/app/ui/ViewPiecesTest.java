/*
 * Robolectric tests that trigger view helpers against real platform views and check the visible
 * result. The helpers are task runnables, multi-purpose callbacks, icon delegates, an insets
 * tracker, an input connection wrapper and a saved-state class. Each is built around a view or
 * behavior and fired once through run, onChange, onApplyInsets or commitContent. The test then
 * reads the view's state, the input method shadow, or the result of a parcel round trip.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.*;
import android.widget.*;

import app.input.CommitContentConnection;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import graphics.InsetValues;
import insets.ListenerGroup;
import insets.ViewInsetsTracker;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import textfield.*;
import viewcompat.InsetsCompat;
import widget.CompatEditText;

@RunWith(RobolectricTestRunner.class)
public class ViewPiecesTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Measures the view at exactly w by w and lays it out at the origin, which clears pending
     * layout requests so that a later request shows up as new.
     */
    private static void lay(View v, int w) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, w);
    }

    @Test
    public void sheetSettlesCarouselRelayoutsKeyboardShows() {
        FrameLayout parent = new FrameLayout(act);
        View sheet = new View(act);
        parent.addView(sheet, 100, 100);
        lay(parent, 400);
        // The parent has just been laid out, so the task must leave a fresh layout request on it.
        new TaskRunnable(6, new CarouselLayoutManager(parent)).run();
        assertTrue(parent.isLayoutRequested());

        // The sheet starts 400 px right of its laid-out left edge of 0. It must end at left 300,
        // where a 100 px sheet meets the right edge of the 400 px parent.
        sheet.offsetLeftAndRight(400);
        SideSheetBehavior b = new SideSheetBehavior(sheet);
        new ViewActionRunnable(3, 2, b).run();
        assertEquals(2, b.state);
        // Each tracker task is one step while the state is 2. The 50-step cap turns a state that
        // never leaves 2 into a failed assert instead of an endless loop.
        for (int n = 0; b.state == 2 && n < 50; n++) {
            new TaskRunnable(10, b.tracker).run();
        }
        assertEquals(3, b.state);
        assertEquals(300, sheet.getLeft());

        EditText field = new EditText(act);
        // The check reads the input method shadow, so the task must have asked the manager to show
        // the soft keyboard.
        new TaskRunnable(7, field).run();
        assertTrue(shadowOf(act.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void textFieldIcons() {
        ImageButton clear = new ImageButton(act);
        clear.setVisibility(View.GONE);
        // The clear icon starts hidden, so the task's effect shows as a switch to VISIBLE.
        new TaskRunnable(11, new ClearIconDelegate(clear)).run();
        assertEquals(View.VISIBLE, clear.getVisibility());

        AutoCompleteTextView ac = new AutoCompleteTextView(act);
        act.setContentView(ac);
        // The view is set as content and given a one-item adapter, so showDropDown has a popup to
        // open that the delegate can observe.
        ac.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_1, new String[] {"a"}));
        DropdownIconDelegate drop = new DropdownIconDelegate(ac, new CheckableImageButton(act));
        ac.showDropDown();
        // The same task runs once with the popup open and once with it closed. Both the icon's
        // checked state and popupDirty must follow the popup each way.
        new TaskRunnable(12, drop).run();
        assertTrue(drop.icon.isChecked() && drop.popupDirty);
        ac.dismissDropDown();
        new TaskRunnable(12, drop).run();
        assertFalse(drop.icon.isChecked() || drop.popupDirty);

        TextInputLayout til = new TextInputLayout(act);
        til.addView(new EditText(act));
        // After layout the inner edit text has no pending request, so the later assert shows that
        // the task requested one.
        lay(til, 200);
        assertFalse(til.editText.isLayoutRequested());
        new TaskRunnable(13, til).run();
        assertTrue(til.editText.isLayoutRequested());

        StartIconLayout start = new StartIconLayout(act);
        // With no icon listener the start icon must be neither clickable, long-clickable nor
        // focusable. Once a long-click listener is set, the same callback turns long-click and
        // focus on.
        new MultiCallback(0, start).onChange();
        assertFalse(start.iconView.isClickable() || start.iconView.isLongClickable() || start.iconView.isFocusable());
        start.iconListener = v -> true;
        new MultiCallback(0, start).onChange();
        assertTrue(start.iconView.isLongClickable() && start.iconView.isFocusable());
    }

    /**
     * Builds insets with a status bar of top px and a tappable element of 30 at the top and 5 at
     * the bottom. With top 50, the tracker records (0, 50, 0, 5).
     */
    private static WindowInsets bars(int top) {
        return new WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, top, 0, 0))
                .setInsets(WindowInsets.Type.tappableElement(), Insets.of(0, 30, 0, 5)).build();
    }

    @Test
    public void insetsTrackerDispatchesChangesAndDetaches() {
        FrameLayout root = new FrameLayout(act);
        ViewInsetsTracker t = new ViewInsetsTracker(root);
        ListenerGroup g = new ListenerGroup();
        // The failure message must name this item, so the exception identifies which listener
        // group was not empty.
        g.items.add("statusBarGuard");
        t.listeners.add(new ListenerGroup());
        t.listeners.add(g);
        MultiCallback cb = new MultiCallback(0, t);
        try {
            // The call throws because a group is not empty, yet the new insets are recorded before
            // the throw, as the next assert shows.
            cb.onApplyInsets(t.view, new InsetsCompat(bars(50)));
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("statusBarGuard"));
        }
        assertEquals(new InsetValues(0, 50, 0, 5), t.lastInsets);
        InsetsCompat same = new InsetsCompat(bars(50));
        // With the same values as last time, the call returns the passed object and raises no
        // exception.
        assertSame(same, cb.onApplyInsets(t.view, same));
        // Going through the view's own dispatch also reaches the tracker, and the new top of 60 is
        // stored despite the throw.
        assertThrows(IllegalStateException.class, () -> t.view.dispatchApplyWindowInsets(bars(60)));
        assertEquals(60, t.lastInsets.top);

        // The task removes the tracked view from root and leaves it with no parent.
        new TaskRunnable(9, t).run();
        assertNull(t.view.getParent());
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void imeContentAndCheckedState() {
        CompatEditText et = new CompatEditText(act);
        ArrayList<ContentInfo> got = new ArrayList<>();
        boolean[] take = {true};
        // The listener records every payload. Returning null consumes the payload; returning it
        // hands it back unconsumed.
        et.setOnReceiveContentListener(new String[] {"image/*"}, (v, p) -> {
            got.add(p);
            return take[0] ? null : p;
        });
        int[] wrapped = {0};
        // The wrapped connection only counts calls, so the count shows whether commitContent fell
        // through to it.
        InputConnection base = new InputConnectionWrapper(null, false) {
            @Override
            public boolean commitContent(InputContentInfo i, int f, Bundle o) {
                wrapped[0]++;
                return true;
            }
        };
        CommitContentConnection conn = new CommitContentConnection(base, new MultiCallback(0, et));
        Uri uri = Uri.parse("content://app/img/1");
        InputContentInfo info = new InputContentInfo(uri, new ClipDescription("img", new String[] {"image/png"}));
        // When the listener consumes the image, the wrapped connection is never called. The
        // payload carries the URI and has the input method as its source.
        assertTrue(conn.commitContent(info, 0, null));
        assertEquals(0, wrapped[0]);
        assertEquals(uri, got.get(0).getClip().getItemAt(0).getUri());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, got.get(0).getSource());
        // Once the listener returns the payload, the call falls through to the wrapped connection,
        // which counts it once. The listener has still seen both payloads.
        take[0] = false;
        assertTrue(conn.commitContent(info, 0, null));
        assertEquals(1, wrapped[0]);
        assertEquals(2, got.size());

        // A checked state nested inside another checks that writeToParcel and CREATOR carry both
        // the flag and the super state: the outer true and the inner false both come back.
        CheckedState inner = new CheckedState(View.BaseSavedState.EMPTY_STATE);
        CheckedState outer = new CheckedState(inner);
        outer.checked = true;
        Parcel p = Parcel.obtain();
        outer.writeToParcel(p, 0);
        p.setDataPosition(0);
        CheckedState back = CheckedState.CREATOR.createFromParcel(p);
        assertTrue(back.checked);
        assertFalse(((CheckedState) back.superState).checked);
        assertEquals(2, CheckedState.CREATOR.newArray(2).length);
    }
}
