package measurement;

// A payload that a FlagSource keeps as it is.
public class Payload {
}
