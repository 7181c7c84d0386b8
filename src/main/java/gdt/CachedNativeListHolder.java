/*
 * Keeps one final caller, given at construction, and nothing else.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/**
 * GroMore's caller for the events MediationListenerAdapter relays from a GDT load.
 */
public final class CachedNativeListHolder {
    public final Caller caller;

    public CachedNativeListHolder(Caller caller) {
        this.caller = caller;
    }
}
