package measurement;

import android.text.TextUtils;
import android.util.Log;

// Writes messages to android.util.Log under its tag, at its own priority (Log.VERBOSE to
// Log.ASSERT); values follow the message after ": ", separated by ", ".
public class LogMethod {
    public final int priority;
    public final String tag;

    public LogMethod(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void logMessage(String msg) {
        Log.println(priority, tag, msg);
    }

    public void logWithArg(String msg, Object arg) {
        logWithValues(msg, arg);
    }

    public void logWithTwoArgs(String msg, Object arg1, Object arg2) {
        logWithValues(msg, arg1, arg2);
    }

    public void logWithThreeArgs(String msg, Object arg1, Object arg2, Object arg3) {
        logWithValues(msg, arg1, arg2, arg3);
    }

    private void logWithValues(String msg, Object... values) {
        Log.println(priority, tag, msg + ": " + TextUtils.join(", ", values));
    }
}
