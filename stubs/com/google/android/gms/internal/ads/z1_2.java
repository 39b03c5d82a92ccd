// Stand-in for an obfuscated ads client of the Google Mobile Ads SDK (in no jar that Maven Central
// serves): it receives the messages handed to it and, like the rest of the ads stand-ins, does
// nothing with them.
package com.google.android.gms.internal.ads;

import app.ads.AdMessage;

public class z1_2 {

  /** Receives a message. */
  public void c(AdMessage message) {
  }
}
