// Re-creation of the spring's mass state: value and velocity after a step.
package spring;

/** Position and velocity (units per second). */
public final class SpringState {
    public float value;
    public float velocity;
}
