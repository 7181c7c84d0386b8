/*
 * Handles scan-completion callbacks according to the kind code given at construction. Every kind
 * returns without acting; the default branch, which saveImage's pre-Q path uses with kind 2, only
 * reads MediaImageUtil.dcimDirectory.
 */
package com.evbetia.pumpkintransfer.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public MediaScanListener(int i) {
        this.kind = i;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default: {
                String dcimDirectory = MediaImageUtil.dcimDirectory;
                return;
            }
        }
    }
}
