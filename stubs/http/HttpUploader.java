// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// Its HTTP post for the APM uploads. There is no network here: each post is kept in posts and
// fails as an unreachable host does.
package http;

import apm.Compression;
import apm.UploadResult;

import java.io.IOException;
import java.net.ConnectException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HttpUploader {
    public static final List<String> posts = new CopyOnWriteArrayList<>();

    public static UploadResult post(String url, byte[] body, Compression compression, boolean encrypt) throws IOException {
        posts.add(url);
        throw new ConnectException("no network: " + url);
    }
}
