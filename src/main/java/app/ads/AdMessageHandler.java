package app.ads;

/** Takes the {@link AdMessage}s handed to it. */
public interface AdMessageHandler {

  void handle(AdMessage message);
}
