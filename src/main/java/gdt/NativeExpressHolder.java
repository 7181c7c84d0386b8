/*
 * A single final caller, supplied at construction and never reassigned, is all it holds.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/**
 * GroMore's caller for the events MediationListenerAdapter relays from a GDT load.
 */
public final class NativeExpressHolder {
    public final Caller caller;

    public NativeExpressHolder(Caller caller) {
        this.caller = caller;
    }
}
