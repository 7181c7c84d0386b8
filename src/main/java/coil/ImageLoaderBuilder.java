/*
 * Builds an ImageLoader from the application context and an optional registry by delegating to
 * ImageLoader.Builder. componentRegistry is a public field that callers may set or replace before
 * build. build reads it on every call, so a change affects only loaders built afterwards.
 */
package coil;

import android.content.Context;

public final class ImageLoaderBuilder {
    public final Context context;

    public ComponentRegistry componentRegistry;

    public ImageLoaderBuilder(Context context) {
        // Keeps the application context rather than the context passed in.
        this.context = context.getApplicationContext();
        this.componentRegistry = null;
    }

    /**
     * If no registry has been set, an empty one with five empty lists is used. Each call builds a
     * new ImageLoader (default request options, lazy memory and disk caches, an OkHttp call factory).
     */
    public final ImageLoader build() {
        // The field is read into a local once, so the null check and the use see the same value.
        ComponentRegistry registry = componentRegistry;
        if (registry == null) {
            registry = new ComponentRegistry();
        }
        return new ImageLoader.Builder(this.context).components(registry).build();
    }

}
