// Stand-in for AndroidX's RecentlyNullable annotation (in no jar that Maven Central serves): marks a
// parameter or return value that may be null. It has no effect at run time.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface RecentlyNullable {
}
