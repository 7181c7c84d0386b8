package com.belsadex.melonwrapper.storage;

import com.tencent.mmkv.MMKV;


public final class AdRequestPreference {
    /**
     * Built when the class is first used (after MMKV.initialize), by MMKVPreferenceProvider.
     */
    public static final AdRequestPreference instance = MMKVPreferenceProvider.INSTANCE.invoke();
    public final MMKV mmkv;
    /**
     * When the ad request counters were last reset, in ms, under "request_date".
     */
    public final DateStore dateStore = new DateStore();

    public AdRequestPreference() {
        this.mmkv = MMKV.mmkvWithID("AdRequestPreference");
    }

    public static AdRequestPreference getInstance() {
        return instance;
    }

    public final int getInt(String key, Integer defaultValue) {
        MMKV store = this.mmkv;
        if (defaultValue != null) {
            return store.decodeInt(key, defaultValue.intValue());
        }
        return store.decodeInt(key);
    }

    /**
     * The stored OAID ("oaid"). Never returns null: if nothing is stored, the result is "".
     * requestOaid treats "" as no stored OAID.
     */
    public final String getAndroidId() {
        MMKV store = this.mmkv;
        String value = store.decodeString("oaid");
        if (value == null) {
            return "";
        }
        return value;
    }

    public final int getTotalCpm() {
        // 0 is passed as the default for "total_cpm".
        return getInt("total_cpm", 0);
    }

    public final void saveValue(int value, String key) {
        this.mmkv.encode(key, value);
    }

    public final class DateStore {
        public final void saveTimestamp(long time) {
            mmkv.encode("request_date", time);
        }

        public final long getTimestamp() {
            return mmkv.decodeLong("request_date", 0L);
        }
    }
}
