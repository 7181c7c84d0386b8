/*
 * Keeps the one NativeUnifiedADData in a final field fixed at construction.
 */
package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One ad of a GDT native list load as handed to GroMore.
 */
public final class NativeExpressAdWrapper {
    public final NativeUnifiedADData data;

    public NativeExpressAdWrapper(NativeUnifiedADData data) {
        this.data = data;
    }
}
