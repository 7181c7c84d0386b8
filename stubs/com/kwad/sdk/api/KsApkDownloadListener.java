// Stand-in for the Kuaishou ad SDK's KsApkDownloadListener (see KsAdSDK).
package com.kwad.sdk.api;

public interface KsApkDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int percent);

    void onPaused(int percent);

    void onDownloadFailed();

    void onDownloadFinished();

    void onInstalled();
}
