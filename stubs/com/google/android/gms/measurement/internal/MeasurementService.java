// Stand-in for the measurement service of Google Play services (in no jar that Maven Central
// serves): it only hands out its log.
package com.google.android.gms.measurement.internal;

public class MeasurementService {

  public final b_2 log = new b_2();

  public b_2 getLog() {
    return log;
  }
}
