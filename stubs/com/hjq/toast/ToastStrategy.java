// Stands in for ToastUtils' ToastStrategy (com.hjq.toast): shows a real android.widget.Toast on the
// main thread, in the foreground activity when there is one, drawn by the style.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import appcore.ConfigManager;

public class ToastStrategy {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Application application;
    public ActivityStack activityTracker;
    public ConfigManager style;

    public void show(CharSequence text) {
        mainHandler.post(() -> {
            Context context = activityTracker.foreground != null ? activityTracker.foreground : application;
            TextView view = style.createView(context);
            view.setText(text);
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setGravity(style.getGravity(), 0, 0);
            toast.show();
        });
    }
}
