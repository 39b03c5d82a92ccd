package phenotype;

// A Maybe that holds no value; get() throws.
public final class Absent implements Maybe<Object> {
    public static final Absent INSTANCE = new Absent();

    private Absent() {
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("Absent has no value");
    }
}
