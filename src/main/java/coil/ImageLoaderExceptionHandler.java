/*
 * This element is registered under CoroutineExceptionHandler.Key. An uncaught exception in a
 * coroutine whose context contains it therefore reaches handleException instead of the default
 * handler. There the exception is neither logged nor rethrown.
 */
package coil;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ImageLoaderExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ImageLoader imageLoader;

    /**
     * The image loader is stored, but handleException never reads it or the context.
     */
    public ImageLoaderExceptionHandler(ImageLoader imageLoader) {
        super(CoroutineExceptionHandler.Key);
        this.imageLoader = imageLoader;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Exceptions are ignored.
    }
}
