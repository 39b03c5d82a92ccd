/*
 * Holds one value from its constructor; isPresent() always answers true and get() returns that
 * value.
 */
package phenotype;

// A Maybe that holds a value.
public final class Present<T> implements Maybe<T> {
    public final T value;

    public Present(T value) {
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T get() {
        return value;
    }
}
