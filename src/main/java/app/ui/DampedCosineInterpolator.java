package app.ui;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {

    public double decay = 1;
    public double frequency = 10;

    /**
     * Set the decay and frequency parameters for the interpolator.
     *
     * @param decay     Time constant of the exponential envelope; a small value makes
     *                  the oscillation die out quickly.
     * @param frequency Angular frequency of the cosine oscillation.
     */
    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // f(t) = 1 − e^(−t/decay)·cos(frequency·t). f(0) = 0 and it settles around 1. With the
        // defaults, f(1) ≈ 1 − 0.368·(−0.839) ≈ 1.309.
        return (float) (1.0 +
                Math.pow(Math.E, -input / decay) * -1 * Math.cos(frequency * input));
    }

}
