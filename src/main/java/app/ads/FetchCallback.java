package app.ads;

/** Receives what a {@link ScheduledFetcherBase} fetches. */
public interface FetchCallback {
}
