// Stand-in for androidx.core's ResourcesCompat: reads a font resource through the platform's
// Resources.getFont.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public class ResourcesCompat {

    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }

}
