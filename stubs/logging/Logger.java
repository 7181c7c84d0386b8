// Stands in for XLog's static facade (com.elvishew.xlog.XLog), under the name the app uses. Before
// initialization nothing is printed. log, logAd and print use INFO, the level the app prints at.
package logging;

import android.util.Log;
import common.Options;

public class Logger {
    public static boolean initialized;
    public static Options instance;

    public static void println(int level, String msg) {
        // Drops messages silently before init, where XLog throws IllegalStateException.
        if (instance != null) {
            instance.log(level, msg);
        }
    }

    public static void log(String msg) {
        println(Log.INFO, msg);
    }

    public static void logAd(String msg) {
        println(Log.INFO, msg);
    }

    public static void print(String msg) {
        println(Log.INFO, msg);
    }
}
