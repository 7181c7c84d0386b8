/*
 * Forwards each download lifecycle callback from the ad SDK to the owning KsNativeAdWrapper's
 * notify methods. These callbacks carry no byte counts, file names or app names, so every
 * forwarded call fills those slots with -1 or null.
 */
package app.ad;

import com.kwad.sdk.api.KsApkDownloadListener;

public final class DownloadListenerAdapter implements KsApkDownloadListener {
    /**
     * Receives every forwarded event; it is set once at construction and never changes.
     */
    public final KsNativeAdWrapper owner;

    public DownloadListenerAdapter(KsNativeAdWrapper ksNativeAdWrapper) {
        this.owner = ksNativeAdWrapper;
    }

    @Override // com.kwad.sdk.api.KsApkDownloadListener
    public final void onDownloadFailed() {
        this.owner.notifyOnDownloadFailed(-1L, -1L, null, null);
    }

    @Override // com.kwad.sdk.api.KsApkDownloadListener
    public final void onDownloadFinished() {
        this.owner.notifyOnDownloadFinished(-1L, null, null);
    }

    @Override // com.kwad.sdk.api.KsApkDownloadListener
    public final void onDownloadStarted() {
        this.owner.notifyOnDownloadStarted();
    }

    @Override // com.kwad.sdk.api.KsApkDownloadListener
    public final void onIdle() {
        this.owner.notifyOnIdel();
    }

    @Override // com.kwad.sdk.api.KsApkDownloadListener
    public final void onInstalled() {
        this.owner.notifyOnInstalled(null, null);
    }

    @Override // com.kwad.sdk.api.KsApkDownloadListener
    public final void onPaused(int i) {
        // The pause value i is dropped; only the -1 and null placeholders are sent.
        this.owner.notifyOnDownloadPause(-1L, -1L, null, null);
    }

    @Override // com.kwad.sdk.api.KsApkDownloadListener
    public final void onProgressUpdate(int i) {
        // The SDK's progress value i is the only real figure passed on, next to -1 byte counts and
        // a fixed last argument of 2.
        this.owner.notifyOnProgressUpdate(-1L, -1L, i, 2);
    }
}
