// Stand-in for the Google Mobile Ads SDK's internal player c2_2, the player that
// app.ads.PlaybackEventTask casts to: a plain stand-in whose calls are accepted and do nothing.
package com.google.android.gms.internal.ads;

public class c2_2 extends b2_2 {

    /** Dispatches a named playback event, such as "ended". */
    public void c(String event) {
    }

    /** Follows the "ended" event. */
    public void d() {
    }

    /** Plays. */
    public void g() {
    }

    /** Resumes. */
    public void i() {
    }
}
