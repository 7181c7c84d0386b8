/*
 * Serves several unrelated roles from one class. Every instance answers all three LogConfig format
 * calls and can build the toast view, since no method reads kind. The three format overloads are
 * told apart by argument type, so a caller picks a role by what it passes. The static getters
 * expose the Application held by PumpkinApplication and the AdWrapperInit instance.
 */
package appcore;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import logconfig.LogConfig;

import com.belsadex.melonwrapper.wrapper.AdWrapperInit;
import com.evbetia.pumpkintransfer.application.PumpkinApplication;

/**
 * One merged class, one role per kind: 9 is the default toast style (white text on a rounded black
 * box, centred); 0, 1 and 2 are the XLog xml, stack-trace and thread formatters. Its statics hand
 * the app's start-up the Application and the ad wrapper.
 */
public final class ConfigManager implements LogConfig.XmlFormatter, LogConfig.StackTraceFormatter,
        LogConfig.ThreadFormatter {
    public final int kind;

    public ConfigManager(int kind) {
        this.kind = kind;
    }

    public static Application getApplication() {
        return PumpkinApplication.context;
    }

    public static AdWrapperInit getAdWrapper() {
        return AdWrapperInit.getInstance();
    }

    // Kind 9: the toast's view and where it sits.
    public TextView createView(Context context) {
        // All sizes below are dp converted by density. At density 3, for example, the 10 dp radius
        // becomes 30 px.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xEC is 236 out of 255, which is about 93% opaque black.
        background.setColor(0xEC000000);
        background.setCornerRadius(10 * density);
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        // With one argument, setTextSize takes scaled pixels (sp), not the dp-to-px values used
        // for the padding.
        view.setTextSize(14);
        // The (int) cast truncates. At density 1.3, the 24 dp sides become 31 px (from 31.2) and
        // the 16 dp top and bottom become 20 px (from 20.8).
        view.setPadding((int) (24 * density), (int) (16 * density), (int) (24 * density), (int) (16 * density));
        view.setBackground(background);
        return view;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    // Kind 0: indents an xml string; one that does not parse is returned as it is.
    @Override
    public String format(String xml) {
        try {
            // A new factory and transformer are made on every call, so separate calls share no
            // transformer state.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            return xml;
        }
    }

    // Kind 1: one "at" line per frame.
    @Override
    public String format(StackTraceElement[] trace) {
        StringBuilder sb = new StringBuilder();
        // A null array throws, and an empty one gives an empty string. A newline goes before every
        // frame except the first, so two frames give "\tat A\n\tat B" with no trailing newline.
        for (StackTraceElement element : trace) {
            sb.append(sb.length() == 0 ? "" : "\n").append("\tat ").append(element);
        }
        return sb.toString();
    }

    // Kind 2.
    @Override
    public String format(Thread thread) {
        // A null thread throws NullPointerException.
        return "Thread: " + thread.getName();
    }
}
