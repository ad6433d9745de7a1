/*
 * Abstract callback type that receives either a tone result object or a text message.
 */
package app.listener;

import app.result.ToneResult;

public abstract class ToneListener {

    public abstract void onResult(final ToneResult toneResult);
    public abstract void onMessage(final String message);
}
