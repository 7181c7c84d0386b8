// Stands in for XLog's Logger (com.elvishew.xlog.Logger), under the name the app uses: prints a
// message at or above the configured level. The int is the merged class's kind (1 at its one
// caller) and chooses nothing here.
package common;

import logconfig.LogConfig;
import logoutputgroup.ListenerGroup;

public class Options {
    private final LogConfig config;
    private final ListenerGroup printer;

    public Options(int kind, LogConfig config, ListenerGroup printer) {
        this.config = config;
        this.printer = printer;
    }

    public void log(int level, String msg) {
        if (level >= config.logLevel) {
            // Always tag X-LOG, no formatters applied, unlike XLog.
            printer.log(level, "X-LOG", msg);
        }
    }
}
