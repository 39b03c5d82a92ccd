package app.ads;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Base of the fetchers of T: keeps the request context, the executor that schedules the fetches
 * and the callback that receives them, as its constructor gets them.
 */
public abstract class ScheduledFetcherBase<T> {

  public final AdRequestContext context;
  public final ScheduledExecutorService executor;
  public final FetchCallback callback;

  public ScheduledFetcherBase(
      AdRequestContext context, ScheduledExecutorService executor, FetchCallback callback) {
    this.context = context;
    this.executor = executor;
    this.callback = callback;
  }
}
