/*
 * Keeps the error in a final public field that readers take directly.
 */
package gdt;

import com.qq.e.comm.util.AdError;

/**
 * A GDT error as handed to GroMore.
 */
public final class AdErrorWrapper {
    public final AdError error;

    public AdErrorWrapper(AdError error) {
        this.error = error;
    }
}
