// Stand-in for the Kuaishou ad SDK's BaseKSAd (closed SDK, served by no registry here; see KsAdSDK).
package com.kwad.sdk.api;

import java.util.Map;

public interface BaseKSAd {
    Map<String, Object> getMediaExtraInfo();
}
