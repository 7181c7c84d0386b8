// Stands in for Toaster (com.hjq.toast.Toaster), under the name the app uses: its statics and show.
package appcore;

import android.app.Application;

public class ToastUtils {
    public static Application application;
    public static ToastHandler handler;
    public static ConfigManager style;

    public static void show(CharSequence text) {
        handler.show(text);
    }
}
