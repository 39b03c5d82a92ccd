// Stand-in for the Google Mobile Ads SDK's internal type p5: the type that
// app.ads.ScheduledAdFetcher fetches; it has no members that the app calls.
package com.google.android.gms.internal.ads;

public class p5 {
}
