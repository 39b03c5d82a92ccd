package phenotype;

// Flags of this kind are read under one shared lock.
public final class PhenotypeFlag {
    public static final Object lock = new Object();

    private PhenotypeFlag() {
    }
}
