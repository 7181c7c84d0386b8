// Stands in for XLog's Printer (com.elvishew.xlog.printer), under the name the app uses.
package logoutput;

public interface LogListener {
    void log(int level, String tag, String msg);
}
