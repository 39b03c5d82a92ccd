package measurement;

// Marks a flag holder; it declares nothing of its own.
public interface Tagged {
}
