package measurement;

import android.util.Log;

/**
 * One level of the measurement log: writes its messages, with any arguments after them, to the
 * Android log at its priority.
 */
public class LogChannel {
    public static final String TAG = "Measurement";
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, TAG, message);
    }

    public void logWithOneArg(Object arg, String message) {
        log(message + ": " + arg);
    }

    public void logWithTwoArgs(Object arg1, Object arg2, String message) {
        log(message + ": " + arg1 + ", " + arg2);
    }

    public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        log(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
