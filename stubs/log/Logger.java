// Stands in for the app's XLog facade (XLog.d / XLog.i); prints through logging.Logger. log and s
// use INFO.
package log;

import android.util.Log;

public class Logger {
    public static void debug(String msg) { logging.Logger.println(Log.DEBUG, msg); }

    public static void d(String msg) { logging.Logger.println(Log.DEBUG, msg); }

    public static void info(String msg) { logging.Logger.println(Log.INFO, msg); }

    public static void log(String msg) { logging.Logger.println(Log.INFO, msg); }

    public static void s(String msg) { logging.Logger.println(Log.INFO, msg); }
}
