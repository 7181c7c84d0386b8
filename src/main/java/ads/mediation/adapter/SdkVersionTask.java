/*
 * Returns the integrated SDK version from SDKStatus when called; the helper reference is only
 * null-checked through getClass() before the static lookup.
 */
package ads.mediation.adapter;

import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class SdkVersionTask implements Callable {
    public final AdHelper helper;

    @Override
    public Object call() {
        helper.getClass();
        return SDKStatus.getIntegrationSDKVersion();
    }

    public SdkVersionTask(AdHelper helper) {
        this.helper = helper;
    }
}
