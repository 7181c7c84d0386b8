// Stand-in for the shared part of GroMore's GDT adapter loaders (in the closed adapter AAR; see
// MediationAdLoader): the caller that the adapter's cached holders relay to (60000 loaded, 60001
// failed with the error under 50006, 60007 reward with its map under 50010, ...), told to GroMore.
// A loaded cached ad gets this loader as its caller, so its later events come here too.
package com.bytedance.msdk.adapter.gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;

import java.util.Map;

import gdt.AdErrorWrapper;

public abstract class GdtLoader extends MediationAdLoader implements Caller {

    @Override
    public <T> T call(int code, ValueSet values, Class<T> type) {
        switch (code) {
            case 60000:
            case 60008:
                loaded(values);
                break;
            case 60001: {
                AdErrorWrapper error = values.objectValue(50006, AdErrorWrapper.class);
                notifyAdFailed(error.error.getErrorCode(), error.error.getErrorMsg());
                break;
            }
            case 60007:
                report("reward " + values.objectValue(50010, Map.class));
                break;
            default:
                report(name(code));
        }
        return null;
    }

    /** A load's result: the cached ad under 50005, or the list under 50015. */
    protected abstract void loaded(ValueSet values);

    private static String name(int code) {
        switch (code) {
            case 60002:
                return "shown";
            case 60003:
                return "video cached";
            case 60004:
                return "clicked";
            case 60005:
                return "video complete";
            case 60006:
                return "closed";
            case 60009:
                return "exposed";
            case 60010:
                return "video error";
            case 60011:
                return "opened";
            case 60012:
                return "left the app";
            case 60013:
                return "dismissed";
            case 60014:
                return "zoom-out play finished";
            case 60015:
                return "zoomed out";
            default:
                return "call " + code;
        }
    }
}
