package measurement;

// Call arguments that a FlagSource keeps as they are.
public class CallArgs {
}
