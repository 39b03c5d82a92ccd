// Stand-in for the Google Mobile Ads SDK's internal player type b2_2: the type of
// app.ads.AdPlaybackHost's player; it has no members that the app calls.
package com.google.android.gms.internal.ads;

public class b2_2 {
}
