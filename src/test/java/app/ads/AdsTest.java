/*
 * Tests the ad classes. PlaybackEventTask.run reads its host's player only when it runs, then
 * calls that player's methods in an order set by the event kind. ScheduledAdFetcher keeps its
 * three constructor arguments and fixes its type argument. A subclass of c2_2 records each call as
 * a string, so the tests compare whole call lists.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.p5;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import org.junit.Test;

public class AdsTest {

  static class Player extends c2_2 {
    final List<String> calls = new ArrayList<>();
    @Override public void c(String event) { calls.add("c:" + event); }
    @Override public void d() { calls.add("d"); }
    @Override public void g() { calls.add("g"); }
    @Override public void i() { calls.add("i"); }
  }

  /**
   * Each call gets a fresh host and player, so the list holds one run's calls. Kind 0 gives
   * c("ended") then d, kind 1 gives g then i, and kind 2 gives g alone.
   */
  private static List<String> run(int kind) {
    AdPlaybackHost host = new AdPlaybackHost();
    Player player = new Player();
    host.player = player;
    new PlaybackEventTask(host, kind).run();
    return player.calls;
  }

  @Test
  public void playbackEventsReachThePlayer() {
    assertEquals(Arrays.asList("c:ended", "d"), run(0));
    assertEquals(Arrays.asList("g", "i"), run(1));
    assertEquals(Arrays.asList("g"), run(2));
  }

  @Test
  public void playbackWithoutAPlayerOrWithAnotherPlayer() {
    // With no player set, every kind from -1 to 2 runs without throwing. A plain b2_2 player makes
    // kind 0 fail with ClassCastException.
    AdPlaybackHost host = new AdPlaybackHost();
    for (int kind = -1; kind <= 2; kind++) {
      new PlaybackEventTask(host, kind).run();
    }
    host.player = new b2_2();
    assertThrows(ClassCastException.class, () -> new PlaybackEventTask(host, 0).run());
  }

  @Test
  public void fetcherKeepsWhatItIsBuiltFrom() {
    AdRequestContext context = new AdRequestContext();
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    FetchCallback callback = new FetchCallback() {};
    try {
      ScheduledFetcherBase<?> fetcher = new ScheduledAdFetcher(context, executor, callback);
      assertSame(context, fetcher.context);
      assertSame(executor, fetcher.executor);
      assertSame(callback, fetcher.callback);
      // The direct generic superclass of ScheduledAdFetcher is read by reflection, and its first
      // type argument must be p5.
      assertSame(p5.class, ((ParameterizedType) ScheduledAdFetcher.class.getGenericSuperclass())
          .getActualTypeArguments()[0]);
    } finally {
      // Shut down in finally, so the executor's thread does not outlive a failed assertion.
      executor.shutdownNow();
    }
  }
}
