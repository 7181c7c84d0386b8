/*
 * Implements XLog's border, JSON and throwable formatters in one class, one overload per
 * interface. XLog picks an overload by the type of its argument, so each format method works on
 * its own. The constructor only stores kind.
 */
package com.evbetia.pumpkintransfer.ui.other.fragment;

import android.util.Log;
import logconfig.LogConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One merged class, one role per kind. Here: 25, 26 and 29 are the XLog border, JSON and throwable
 * formatters.
 */
public final class CacheRequestKey implements LogConfig.BorderFormatter, LogConfig.JsonFormatter,
        LogConfig.ThrowableFormatter {
    public final int kind;

    public CacheRequestKey(int kind) {
        this.kind = kind;
    }

    // Kind 25: the segments in a box, one below the other.
    @Override
    public String format(String[] segments) {
        String line = "════════════════════════════════════════";
        // Example: segments ["a", "b\nc"] give the top line, then "║ a", "║ b" and "║ c", then the
        // bottom line; null segments add no row.
        StringBuilder sb = new StringBuilder("╔").append(line);
        for (String segment : segments) {
            if (segment != null) {
                // Inner line breaks get the same side prefix, so a multi-line segment stays inside
                // the box.
                sb.append("\n║ ").append(segment.replace("\n", "\n║ "));
            }
        }
        return sb.append("\n╚").append(line).toString();
    }

    // Kind 26: indents a JSON object or array; anything else is returned as it is.
    @Override
    public String format(String json) {
        try {
            // Trimmed only for the check and the parse, so leading whitespace still counts as
            // JSON; the fallback returns the input untouched.
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                // Indents by four spaces: "[1,2]" becomes "[", "    1,", "    2", "]" on separate
                // lines.
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            // not JSON
        }
        return json;
    }

    // Kind 29.
    @Override
    public String format(Throwable t) {
        // Android's helper gives an empty string for a null throwable, and also when an
        // UnknownHostException is anywhere in the cause chain.
        return Log.getStackTraceString(t);
    }
}
