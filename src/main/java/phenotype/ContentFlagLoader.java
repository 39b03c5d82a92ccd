package phenotype;

import android.content.ContentResolver;
import android.net.Uri;

// Where flags are read from a content provider: each row holds a key and its value.
public class ContentFlagLoader {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver resolver;
    public final Uri uri;

    public ContentFlagLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
