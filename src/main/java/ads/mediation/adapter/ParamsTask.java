/*
 * Wraps a call to AdHelper.handleParams on the given map as a Callable, returning its result
 * unchanged.
 */
package ads.mediation.adapter;

import java.util.Map;
import java.util.concurrent.Callable;

public final class ParamsTask implements Callable {
    public final AdHelper helper;
    public final Map params;

    public ParamsTask(final AdHelper helper, final Map params) {
        this.helper = helper;
        this.params = params;
    }

    @Override
    public Object call() {
        // getClass() throws NullPointerException when helper is null, even though handleParams is
        // static.
        helper.getClass();
        return AdHelper.handleParams(params);
    }
}
