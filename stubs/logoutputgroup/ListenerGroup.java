// Stands in for XLog's PrinterSet (com.elvishew.xlog.printer): hands each line to every printer.
// The int is the merged class's kind (8 at its one caller) and chooses nothing here.
package logoutputgroup;

import logoutput.LogListener;

public class ListenerGroup implements LogListener {
    private final LogListener[] listeners;

    public ListenerGroup(int kind, LogListener[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public void log(int level, String tag, String msg) {
        for (LogListener l : listeners) {
            l.log(level, tag, msg);
        }
    }
}
