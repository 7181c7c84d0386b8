/*
 * Wraps exactly one NativeUnifiedADData, fixed at construction, in a final public field.
 */
package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One ad of a GDT native list load as handed to GroMore.
 */
public final class NativeUnifiedAdWrapper {
    public final NativeUnifiedADData data;

    public NativeUnifiedAdWrapper(NativeUnifiedADData data) {
        this.data = data;
    }
}
