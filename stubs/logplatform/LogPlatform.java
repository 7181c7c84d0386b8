// Stands in for XLog's Platform (com.elvishew.xlog.internal): prints to android.util.Log.
package logplatform;

import android.util.Log;
import java.util.Collections;
import java.util.Map;
import logconfig.LogConfig;
import logoutput.LogListener;

public class LogPlatform {
    public static final LogPlatform current = new LogPlatform();

    // No object formatters are built in here: the app logs strings only.
    public Map<Class<?>, LogConfig.ObjectFormatter<?>> builtinObjectFormatters() {
        return Collections.emptyMap();
    }

    public LogListener defaultPrinter() {
        // Passes messages whole; XLog's AndroidPrinter splits long ones into chunks.
        return (level, tag, msg) -> Log.println(level, tag, msg);
    }

    public void warnAlreadyInitialized() {
        Log.w("X-LOG", "XLog is already initialized, do not initialize again");
    }
}
