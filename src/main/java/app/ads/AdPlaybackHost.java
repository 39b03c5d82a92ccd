package app.ads;

import com.google.android.gms.internal.ads.b2_2;

/** The owner of an ad player; a {@link PlaybackEventTask} reads its player when it runs. */
public class AdPlaybackHost {

  /** The current player, or null when none is set. */
  public b2_2 player;
}
