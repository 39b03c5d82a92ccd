package app.ads;

/** A message that {@link Countable#handle} passes on to the ads client. */
public class AdMessage {
}
