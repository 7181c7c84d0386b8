// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// Crash uploads are kept in uploads (url, body), not sent.
package net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashUploader {
    public static final List<String[]> uploads = new CopyOnWriteArrayList<>();

    public static void upload(String url, String body, boolean encrypt) {
        uploads.add(new String[]{url, body});
    }
}
