// Stands in for XLog's LogConfiguration.Builder and LogConfiguration (com.elvishew.xlog), under
// the name the app uses; the formatter interfaces are nested here. The level is an android.util.Log
// priority: lower ones are not printed.
package logconfig;

import java.util.Map;

public class LogConfig {
    public interface JsonFormatter { String format(String json); }

    public interface XmlFormatter { String format(String xml); }

    public interface ThrowableFormatter { String format(Throwable t); }

    public interface ThreadFormatter { String format(Thread thread); }

    public interface StackTraceFormatter { String format(StackTraceElement[] trace); }

    public interface BorderFormatter { String format(String[] segments); }

    public interface ObjectFormatter<T> { String format(T object); }

    public int logLevel;
    public JsonFormatter jsonFormatter;
    public XmlFormatter xmlFormatter;
    public ThrowableFormatter throwableFormatter;
    public ThreadFormatter threadFormatter;
    public StackTraceFormatter stackTraceFormatter;
    public BorderFormatter borderFormatter;
    public Map<Class<?>, ObjectFormatter<?>> objectFormatters;

    public LogConfig() {
    }

    /**
     * Fields are copied as they are, so a formatter left null stays null, where XLog's build fills
     * in defaults.
     */
    public LogConfig(LogConfig builder) {
        logLevel = builder.logLevel;
        jsonFormatter = builder.jsonFormatter;
        xmlFormatter = builder.xmlFormatter;
        throwableFormatter = builder.throwableFormatter;
        threadFormatter = builder.threadFormatter;
        stackTraceFormatter = builder.stackTraceFormatter;
        borderFormatter = builder.borderFormatter;
        objectFormatters = builder.objectFormatters;
    }
}
