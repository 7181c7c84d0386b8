// Stands in for the wrapper's ad log facade over XLog; prints through logging.Logger.
package logging;

public class AdLogger {
    public static void log(String msg) { Logger.log(msg); }
}
