// Stand-in for GroMore's side of one loaded ad (see MediationAdLoader): it keeps the ids of the
// calls the adapter makes on it (1008 shown, 1009 clicked, 1014 closed, 1016 left the app, ...),
// hands each to its slot's listener, and keeps the adapter's ad that bound itself to it.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediationGMAd implements Bridge {
    public final MediationAdLoader slot;
    public Bridge adnAd;
    public final List<Integer> calls = new CopyOnWriteArrayList<>();

    public MediationGMAd(MediationAdLoader slot) {
        this.slot = slot;
    }

    @Override
    public <T> T call(int id, ValueSet values, Class<T> type) {
        calls.add(id);
        if (slot != null) slot.report(name(id, values));
        return null;
    }

    private static String name(int id, ValueSet values) {
        switch (id) {
            case 1008:
                return "shown";
            case 1009:
                return "clicked";
            case 1014:
                return "closed";
            case 1016:
                return "left the app";
            case 8212:
                return "download dialog button " + values.objectValue(8095, Integer.class);
            default:
                return "call " + id;
        }
    }

    @Override
    public ValueSet values() {
        return adnAd != null ? adnAd.values() : null;
    }
}
