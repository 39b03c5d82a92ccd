package phenotype;

// Gives the value it holds or resolves.
public interface Describable {
    Object get();
}
