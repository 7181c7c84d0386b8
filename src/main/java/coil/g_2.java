package coil;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class g_2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final h_2 a;

    /**
     * The h_2 is stored, but handleException never reads it or the context.
     */
    public g_2(h_2 imageLoader) {
        super(retrofit2.e.g);
        this.a = imageLoader;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Exceptions are ignored.
    }
}
