package com.belsadex.melonwrapper.storage;

import com.tencent.mmkv.MMKV;

import holder.AdConfig;

import kotlin.LazyThreadSafetyMode;

public final class AdRequestPreference {
    /**
     * The holder is built with LazyThreadSafetyMode.NONE, so it gives no locking of its own.
     */
    public static final AdConfig instance = kotlin.a_2.b(LazyThreadSafetyMode.NONE, MMKVPreference$Companion$instance$2.INSTANCE);
    public final MMKV mmkv;

    public AdRequestPreference() {
        this.mmkv = MMKV.o("AdRequestPreference");
    }

    public final int getInt(String key, Integer defaultValue) {
        MMKV store = this.mmkv;
        if (defaultValue != null) {
            return store.c(defaultValue.intValue(), key);
        }
        return store.d(key);
    }

    /**
     * Never returns null: if both reads give null, the result is "". requestOaid treats "" as no
     * stored OAID.
     */
    public final String getString() {
        MMKV store = this.mmkv;
        String value = store.h();
        if (value == null) {
            value = store.g();
        }
        if (value == null) {
            return "";
        }
        return value;
    }

    public final int getTotalCpm() {
        // 0 is passed as the default for "total_cpm".
        return getInt("total_cpm", (Integer) 0);
    }

    public final void saveValue(int value, String key) {
        this.mmkv.k(value, key);
    }
}
