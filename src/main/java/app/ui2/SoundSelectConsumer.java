/*
 * Continues a sound action once a choice arrives. For code 0, the payload is a tone and the input
 * is a type. With no type, m_2 code 2 runs on ToneSetter's executor and reports to ResultConsumer
 * code 1, which shares the URI it gets. With a type, the tone's position and type are recorded as
 * pending and applied. Other codes receive a success flag for the type in the payload and show a
 * matching message.
 */
package app.ui2;

import android.content.Context;

import app.tone.ToneSetter;
import app.tone.ToneType;

import catalog.ToneInfo;

import com.akadtech.MainActivity;
import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

public final class SoundSelectConsumer implements Consumer {
    public final MainActivity activity;
    public final Object payload;
    public final int action;

    public SoundSelectConsumer(MainActivity activity, Object payload, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void accept(Object o) {
        switch (action) {
            case 0: {
                final ToneInfo tone = (ToneInfo) payload;
                final ToneType type = (ToneType) o;
                if (type == null) {
                    final ResultConsumer consumer = new ResultConsumer(activity, 1);
                    final ExecutorService executor = ToneSetter.executor;
                    final Context context = activity.getApplicationContext();
                    executor.execute(new androidx.emoji2.text.m_2(2, context, tone, consumer));
                } else {
                    // The pending position and type are kept on the activity; MainCallback later
                    // reads the position and clears both.
                    activity.pendingPosition = tone.position;
                    activity.pendingType = type;
                    activity.applyPendingTone();
                }
                break;
            }

            default: {
                final ToneType type = (ToneType) payload;
                final boolean success = (boolean) o;
                if (!success) {
                    activity.showMessage(R.string.set_failed);
                } else {
                    // The message follows the type: notification and alarm have their own text,
                    // and any other type, including null, gets the ringtone text.
                    activity.showMessage(type == ToneType.NOTIFICATION ? R.string.done_notification : type ==
                            ToneType.ALARM ? R.string.done_alarm : R.string.done_ringtone);
                    // Same 700 ms DeferredTask code 0 follow-up as ResultConsumer uses after a
                    // success.
                    activity.handler.postDelayed(new DeferredTask(activity, 0), 700L);
                }
            }
        }
    }
}
