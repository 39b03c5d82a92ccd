// Stand-in for the obfuscated log of Google Play services' measurement library (in no jar that
// Maven Central serves): nine log methods, f to n, each writing to android.util.Log under the tag
// "Measurement" at its own priority. A caller's level 1 to 5 matches Log.VERBOSE to Log.ERROR:
// m is verbose, f to h debug, l info, n warn, and i to k error.
package com.google.android.gms.measurement.internal;

import android.util.Log;

import measurement.LogMethod;

public class b_2 {

  private static final String TAG = "Measurement";

  public LogMethod f = new LogMethod(Log.DEBUG, TAG);
  public LogMethod g = new LogMethod(Log.DEBUG, TAG);
  public LogMethod h = new LogMethod(Log.DEBUG, TAG);
  public LogMethod i = new LogMethod(Log.ERROR, TAG);
  public LogMethod j = new LogMethod(Log.ERROR, TAG);
  public LogMethod k = new LogMethod(Log.ERROR, TAG);
  public LogMethod l = new LogMethod(Log.INFO, TAG);
  public LogMethod m = new LogMethod(Log.VERBOSE, TAG);
  public LogMethod n = new LogMethod(Log.WARN, TAG);
}
