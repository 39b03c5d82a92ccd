package phenotype;

import java.util.Map;

// Flag overrides parsed from a file: for each package, its flag names and values.
public final class FileOverrides {
    public final Map<String, Map<String, String>> flags;

    public FileOverrides(Map<String, Map<String, String>> flags) {
        this.flags = flags;
    }
}
