package app.ads;

/** The context of an ad request, handed to a {@link ScheduledFetcherBase}. */
public class AdRequestContext {
}
