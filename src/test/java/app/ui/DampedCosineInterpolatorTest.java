package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DampedCosineInterpolatorTest {

    @Test
    public void startsAtZeroAndSettlesNearOne() {
        // Game's setting for the score and stars; f(1) = 1 - e^(-1/decay)·cos(frequency).
        DampedCosineInterpolator a = new DampedCosineInterpolator(0.2, 20);
        assertEquals(0f, a.getInterpolation(0f), 1e-6f);
        assertEquals(0.99725f, a.getInterpolation(1f), 1e-5f);
    }
}
