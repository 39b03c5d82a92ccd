package phenotype;

// Gives the value it holds or resolves.
public interface ValueSupplier {
    Object get();
}
