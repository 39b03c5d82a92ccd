/*
 * Fixes the scheduled fetcher base to the p5 type and adds no behavior of its own, only passing
 * its constructor arguments to the base.
 */
package app.ads;

import com.google.android.gms.internal.ads.p5;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledAdFetcher extends ScheduledFetcherBase<p5> {

  public ScheduledAdFetcher(
      AdRequestContext context, ScheduledExecutorService executor, FetchCallback callback) {
    super(context, executor, callback);
  }
}
