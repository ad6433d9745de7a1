// Re-creation of the AndroidX component activity base: lifecycle events, back dispatcher and result launchers.
package appcompat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.ui.ActionRunnable;

import java.util.ArrayList;
import java.util.List;

import result.ResultCallback;
import result.ResultData;
import result.ResultLauncher;

/** Activity base that reports lifecycle events, owns the back dispatcher and routes results to launchers. */
public class CompatActivity extends Activity implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this::finish);
    private final List<ResultLauncher> launchers = new ArrayList<>();

    @Override public Lifecycle getLifecycle() { return lifecycleRegistry; }

    /**
     * Activity.onBackPressed is not overridden to call this dispatcher, as ComponentActivity's is.
     */
    public OnBackPressedDispatcher getOnBackPressedDispatcher() { return backDispatcher; }

    /** Kind 0 asks a permission (Boolean), 1 starts for a result (ResultData), 2 picks a content Uri (or null). */
    public ResultLauncher register(int kind, ResultCallback callback) {
        // Request codes are list indexes from 0 here; androidx's ActivityResultRegistry picks
        // random codes instead.
        ResultLauncher launcher = new ResultLauncher(this, kind, callback, launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode < launchers.size()) {
            launchers.get(requestCode).callback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= launchers.size()) return;
        ResultLauncher l = launchers.get(requestCode);
        l.callback.onResult(l.kind != 2 ? new ResultData(resultCode, data)
                : resultCode == RESULT_OK && data != null ? data.getData() : null);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActionRunnable(1, this, backDispatcher).run();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
