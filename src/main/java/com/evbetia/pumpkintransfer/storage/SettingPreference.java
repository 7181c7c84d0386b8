package com.evbetia.pumpkintransfer.storage;

import com.tencent.mmkv.MMKV;

import kotlin.LazyThreadSafetyMode;

import ads.AdConfig;

import store.SettingsStore;

/**
 * Kept in the store named "SettingPreference", apart from the permission store.
 */
public final class SettingPreference extends SettingsStore {
      /**
       * Lazy without locking, so two threads that reach the first getValue at once may each build
       * an instance.
       */
      public static final AdConfig instance = kotlin.a_2.b(LazyThreadSafetyMode.NONE, SettingPreference$Companion$instance$2.INSTANCE);

      public SettingPreference() {
            super("SettingPreference");
      }

      public final boolean isPrivacyAccepted() {
            Boolean defaultValue = Boolean.FALSE;
            boolean defaultValue1 = false;
            MMKV mmkv = this.mmkv;
            Boolean result;
            // defaultValue is a non-null constant, so only the first branch runs. A null result
            // falls back to false.
            if (defaultValue != null) {
                  result = mmkv.b(defaultValue1);
            } else {
                  result = mmkv.a();
            }
            return result != null ? result.booleanValue() : defaultValue1;
      }
}
