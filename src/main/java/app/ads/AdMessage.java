package app.ads;

/** A message that {@link AdMessageHandler#handle} passes on to the ads client. */
public class AdMessage {
}
