/*
 * Reports whether text is null, empty, or only whitespace after trim.
 */
package app.util;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern PATTERN_STRING_FORMAT = Pattern.compile("\\$\\{(.*?)\\}");

    public static boolean isNullOrBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

}
