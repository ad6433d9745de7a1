/*
 * Shows the catalogue as a filtered list and routes each row to playback, a favourite toggle or a
 * use of the sound. onCreate registers four result launchers with MainCallback modes 0 to 3 and
 * counts opens in the "app" preferences. It then loads the catalogue and fills shown through
 * applyFilter, which the search watcher and the favourites chip also drive through query and
 * favoritesOnly. Choosing a use stores pendingPosition and pendingType, and applyPendingTone asks
 * for one missing grant per call. Favourites are stored as fav_<title> booleans, so two sounds
 * with the same title share one flag.
 */
package com.akadtech;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.tone.ToneSetter;
import app.tone.ToneTask;
import app.tone.ToneType;
import app.ui2.DeferredTask;
import app.ui2.DialogClickListener;
import app.ui2.MainCallback;
import app.ui2.MainClickListener;
import app.ui2.SearchTextWatcher;
import app.ui2.SoundSelectConsumer;

import appcompat.CompatActivity;

import banner.BannerView;

import catalog.ToneCatalog;
import catalog.ToneInfo;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import playback.SoundPlayer;

import result.ResultLauncher;

/** The sound list: search, favourites, playback, and using a sound as a tone or sharing it. */
public class MainActivity extends CompatActivity {
    public boolean adReady;
    public FrameLayout adContainer;
    /**
     * Persisted as open_count. In the tests, a count of 3 leaves the banner container hidden and 4
     * shows it.
     */
    public int openCount;
    public BannerView adView;
    public ResultLauncher contactsPermissionLauncher;
    public ResultLauncher writeSettingsLauncher;
    /**
     * -1 means no pending use; applyPendingTone also ignores any index outside tones.
     */
    public int pendingPosition = -1;
    public ToneType pendingType;
    /**
     * Main-thread handler shared with SoundPlayer and ProgressUpdater; onDestroy clears all of its
     * callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SoundPlayer player;
    public boolean favoritesOnly;
    /**
     * Matched against lowercased titles with contains, so only a lowercase query matches; the
     * empty default matches every title.
     */
    public String query = "";
    ResultLauncher storageLauncher;
    ResultLauncher pickLauncher;
    List<ToneInfo> tones;
    /**
     * The adapter's backing list. It is cleared and refilled in place so the adapter keeps
     * watching the same object.
     */
    final ArrayList<ToneInfo> shown = new ArrayList<>();
    ArrayAdapter<ToneInfo> adapter;
    SharedPreferences prefs;
    View bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each launcher is paired with a MainCallback of its own mode, 0 to 3, which decides what
        // happens with its result.
        writeSettingsLauncher = register(1, new MainCallback(this, 0));
        contactsPermissionLauncher = register(0, new MainCallback(this, 1));
        storageLauncher = register(0, new MainCallback(this, 2));
        pickLauncher = register(2, new MainCallback(this, 3));
        setContentView(R.layout.main);
        prefs = getSharedPreferences("app", MODE_PRIVATE);
        // Counts this open: a stored 2 becomes 3 and is saved back asynchronously with apply().
        openCount = prefs.getInt("open_count", 0) + 1;
        prefs.edit().putInt("open_count", openCount).apply();
        tones = ToneCatalog.loadTones(this);
        adContainer = findViewById(R.id.ad_container);
        bar = findViewById(R.id.now_playing);
        // SoundPlayer reads activity.handler, which is set at field initialisation, so it is ready
        // here.
        player = new SoundPlayer(this, findViewById(R.id.now_progress));
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.settings).setOnClickListener(new MainClickListener(this, 2));
        findViewById(R.id.replay).setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.stop).setOnClickListener(new MainClickListener(this, 1));
        // Resource id 0 is never used, because getView inflates main_row itself.
        adapter = new ArrayAdapter<ToneInfo>(this, 0, shown) {
            @Override
            public View getView(int i, View row, ViewGroup parent) {
                if (row == null) {
                    row = getLayoutInflater().inflate(R.layout.main_row, parent, false);
                }
                final ToneInfo tone = getItem(i);
                ((TextView) row.findViewById(R.id.row_title)).setText(tone.title);
                final CheckBox fav = row.findViewById(R.id.row_fav);
                // The old listener is detached before setChecked. Otherwise, when a recycled row
                // shows another sound, the previous sound's listener would fire and overwrite that
                // sound's fav_ flag.
                fav.setOnCheckedChangeListener(null);
                fav.setChecked(isFavorite(tone));
                fav.setOnCheckedChangeListener((b, on) -> {
                    prefs.edit().putBoolean("fav_" + tone.title, on).apply();
                    // In favourites-only mode, an unticked sound must leave the list at once, so
                    // the filter is rerun.
                    if (favoritesOnly) {
                        applyFilter();
                    }
                });
                row.findViewById(R.id.row_use).setOnClickListener(v -> chooseAction(tone));
                return row;
            }
        };
        final ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        // The position indexes shown, the filtered list, not tones.
        list.setOnItemClickListener((p, v, i, id) -> player.play(shown.get(i)));
        final CompoundButton chip = findViewById(R.id.chip_favorites);
        chip.setOnCheckedChangeListener((b, on) -> {
            // The chip state is passed to MainCallback mode 4 as a list of checked ids, empty when
            // the chip is off.
            final ArrayList<Integer> ids = new ArrayList<>();
            if (on) {
                ids.add(b.getId());
            }
            new MainCallback(this, 4).onFavoritesLoaded(ids);
        });
        // setChecked fires the chip listener only when the value changes, so applyFilter runs
        // afterwards to fill the list even when the extra is false.
        chip.setChecked(getIntent().getBooleanExtra("favorites", false));
        applyFilter();
        // Posted to the container, so DeferredTask mode 2 runs after this creation pass, not
        // inside it.
        adContainer.post(new DeferredTask(this, 2));
    }

    @Override
    protected void onDestroy() {
        // Removing every callback ends the ProgressUpdater loop before the MediaPlayer it reads is
        // released.
        handler.removeCallbacksAndMessages(null);
        player.mediaPlayer.release();
        super.onDestroy();
    }

    boolean isFavorite(ToneInfo tone) {
        return prefs.getBoolean("fav_" + tone.title, false);
    }

    /** The list of uses for a sound, in ToneType order, then share (a null type). */
    void chooseAction(ToneInfo tone) {
        // Items 0 to 3 map to ToneType.values() by position, so tone_actions must list the types
        // in enum order; any later item becomes null, which means share.
        new AlertDialog.Builder(this).setTitle(tone.title).setItems(R.array.tone_actions,
                (d, which) -> new SoundSelectConsumer(this, tone, 0)
                        .accept(which < 4 ? ToneType.values()[which] : null)).show();
    }

    boolean granted(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the first missing grant of the pending use; with all granted, carries it out. */
    public void applyPendingTone() {
        // Returns on a cleared or stale request, for example position 5 when tones holds 5
        // entries.
        if (pendingType == null || pendingPosition < 0 || pendingPosition >= tones.size()) {
            return;
        }
        final boolean contact = pendingType == ToneType.CONTACT;
        // A contact tone needs WRITE_CONTACTS; every other type needs the write-settings grant.
        if (contact ? !granted(Manifest.permission.WRITE_CONTACTS) : !Settings.System.canWrite(this)) {
            // OK hands off to DeferredTask mode 3 for contacts or mode 4 for settings; cancel goes
            // to DialogClickListener mode 1.
            new AlertDialog.Builder(this).setMessage(R.string.tones_grant)
                    .setPositiveButton(android.R.string.ok,
                            new DialogClickListener(0, new DeferredTask(this, contact ? 3 : 4)))
                    .setNegativeButton(android.R.string.cancel, new DialogClickListener(1, this))
                    .show();
        } else if (Build.VERSION.SDK_INT < 29
                && !granted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Write access to external storage is requested only below API 29; newer versions skip
            // this step.
            storageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (contact) {
            // Contact tones stop here, and the pending fields stay set for whatever handles the
            // picked contact.
            pickLauncher.launch(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI));
        } else {
            // Type and tone are captured and the pending state is cleared before the background
            // task starts, so a repeat call returns at the guard.
            final ToneType type = pendingType;
            final ToneInfo tone = tones.get(pendingPosition);
            pendingPosition = -1;
            pendingType = null;
            // Runs on ToneSetter.executor; SoundSelectConsumer mode 1 receives the outcome for
            // this type.
            ToneSetter.executor.execute(new ToneTask(getApplicationContext(), tone, type,
                    new SoundSelectConsumer(this, type, 1), 1));
        }
    }

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void applyFilter() {
        // Rebuilds shown from the full catalogue in catalogue order. A tone stays if its
        // lowercased title contains query and, in favourites mode, its fav_ flag is set.
        shown.clear();
        for (ToneInfo tone : tones) {
            if (tone.title.toLowerCase(Locale.ROOT).contains(query)
                    && (!favoritesOnly || isFavorite(tone))) {
                shown.add(tone);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void showNowPlaying(ToneInfo tone, boolean playing) {
        // A null tone clears the title; the progress bar restarts at 0 in every case.
        bar.setVisibility(playing ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.now_title)).setText(tone == null ? "" : tone.title);
        ((ProgressBar) findViewById(R.id.now_progress)).setProgress(0);
    }
}
