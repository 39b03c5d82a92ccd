package app.ads;

/** Takes the {@link AdMessage}s handed to it. */
public interface Countable {

  void handle(AdMessage message);
}
