// Re-creation of the Material progress indicator spec: only the wave range this app reads.
package progress;

/** The wave is drawn while the level lies inside [waveStart, waveEnd] (fractions of the full level). */
public class IndicatorSpec {
    public float waveStart;
    public float waveEnd;

    /** A determinate indicator has a wave when its wave range is not empty. */
    public boolean hasWave(boolean determinate) {
        return determinate && waveEnd > waveStart;
    }
}
