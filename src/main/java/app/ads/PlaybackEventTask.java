package app.ads;

import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.c2_2;

/** Forwards a playback event, chosen by kind, to the owner's player if one is set. */
public final class PlaybackEventTask implements Runnable {

  public final int kind;
  public final AdPlaybackHost owner;

  public PlaybackEventTask(AdPlaybackHost owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Any kind other than 0 or 1, including negative values, takes the default branch.
    switch (kind) {
      case 0:
        // Each branch reads owner.player once, so the null check and its calls use the same
        // object; a player that is not a c2_2 throws ClassCastException.
        b2_2 playerEnded = owner.player;
        if (playerEnded != null) {
          c2_2 publisherEnded = (c2_2) playerEnded;
          publisherEnded.c("ended");
          publisherEnded.d();
        }
        break;
      case 1:
        b2_2 playerResume = owner.player;
        if (playerResume != null) {
          ((c2_2) playerResume).g();
          // The player is read again from the owner for the second call.
          ((c2_2) owner.player).i();
        }
        break;
      default:
        b2_2 playerPlay = owner.player;
        if (playerPlay != null) {
          ((c2_2) playerPlay).g();
        }
        break;
    }
  }
}
