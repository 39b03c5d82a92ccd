package phenotype;

// A value that may be there (Present) or not (Absent).
public interface Maybe<T> {
    boolean isPresent();

    // Only valid when isPresent() is true.
    T get();
}
