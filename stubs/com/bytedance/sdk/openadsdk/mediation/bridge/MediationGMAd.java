// Stand-in for GroMore's side of one loaded ad (see MediationAdLoader): it keeps the ids of the
// calls the adapter makes on it (1008 shown, 1009 clicked, 1014 closed, 1016 left the app, ...) and
// the adapter's ad that bound itself to it.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediationGMAd implements Bridge {
    public Bridge adnAd;
    public final List<Integer> calls = new CopyOnWriteArrayList<>();

    @Override
    public <T> T call(int id, ValueSet values, Class<T> type) {
        calls.add(id);
        return null;
    }

    @Override
    public ValueSet values() {
        return adnAd != null ? adnAd.values() : null;
    }
}
