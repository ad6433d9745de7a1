package app.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import fonts.FontLoadCallback;

/**
 * Posted action chosen by mode. Mode 0 sets the button icon size to value. Mode 1 reports value as
 * the failure code to a font callback. Any other mode acts on a side sheet. obj must match the
 * cast of the chosen case.
 */
public final class ViewActionRunnable implements Runnable {
   public final int value;
   public final int mode;
   public final Object obj;

   //0 -> MaterialButton
   public ViewActionRunnable(final int value, final int mode, final Object obj) {
      this.mode = mode;
      this.obj = obj;
      this.value = value;
   }

   @Override
   public void run() {
      switch (mode) {
         //MaterialButton
         case 0:
            ((MaterialButton) obj).setIconSize(value);
            break;
         case 1:
            ((FontLoadCallback) obj).onFailed(value);
            break;
         case 2:
         default: {
            final SideSheetBehavior behavior = (SideSheetBehavior) obj;
            final Reference viewRef = behavior.viewRef;
            final View view;
            // The view is held through a reference. If the reference is missing or already
            // cleared, nothing is done.
            if (viewRef != null) {
               view = (View) viewRef.get();
            } else {
               view = null;
            }
            if (view != null) {
               behavior.startSettling(view, value, false);
            }
            break;
         }
      }
   }
}
