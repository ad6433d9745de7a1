// Re-creation of the spring force of the dynamic animations: a damped spring solved in closed form.
package dynamics;

import spring.SpringState;

/** A damped spring toward finalPosition; values in units, velocities in units per second. */
public final class Spring {
    public double finalPosition;
    /**
     * These defaults are stiffness 200 and damping ratio 1, while AndroidX SpringForce defaults to
     * 1500 and 0.5.
     */
    public double stiffness = 200;
    public double dampingRatio = 1;
    public double valueThreshold = 0.75;
    public double velocityThreshold = 0.75 * 62.5;

    public Spring(double finalPosition) {
        this.finalPosition = finalPosition;
    }

    /** The state deltaMs after (value, velocity), from the exact solution of the spring equation. */
    public SpringState update(double value, double velocity, long deltaMs) {
        double t = deltaMs / 1000.0, w = Math.sqrt(stiffness), z = dampingRatio;
        double x0 = value - finalPosition, x, v;
        if (z > 1) {
            double r = w * Math.sqrt(z * z - 1), gp = -z * w + r, gm = -z * w - r;
            double b = (gm * x0 - velocity) / (gm - gp), a = x0 - b;
            double em = Math.exp(gm * t), ep = Math.exp(gp * t);
            x = a * em + b * ep;
            v = a * gm * em + b * gp * ep;
        } else if (z == 1) {
            double b = velocity + w * x0, e = Math.exp(-w * t);
            x = (x0 + b * t) * e;
            v = (b - w * (x0 + b * t)) * e;
        } else {
            double wd = w * Math.sqrt(1 - z * z), s = (velocity + z * w * x0) / wd;
            double e = Math.exp(-z * w * t), cos = Math.cos(wd * t), sin = Math.sin(wd * t);
            x = e * (x0 * cos + s * sin);
            v = e * (-z * w * (x0 * cos + s * sin) + wd * (s * cos - x0 * sin));
        }
        SpringState state = new SpringState();
        state.value = (float) (x + finalPosition);
        state.velocity = (float) v;
        return state;
    }
}
