/*
 * Keeps the user's privacy-acceptance flag as a boolean under the key privacy_accepted in the MMKV
 * instance inherited from SettingsStore. One shared instance is reached through the lazy instance
 * field. setPrivacyAccepted writes the flag and isPrivacyAccepted reads it back, reporting false
 * until it has been written.
 */
package com.evbetia.pumpkintransfer.storage;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import store.SettingsStore;

public final class SettingPreference extends SettingsStore {
      private static final String PRIVACY_ACCEPTED = "privacy_accepted";

      /**
       * Built on the first getValue call with no locking, because the mode is
       * LazyThreadSafetyMode.NONE.
       */
      public static final Lazy<SettingPreference> instance = LazyKt.lazy(LazyThreadSafetyMode.NONE, SettingPreferenceInstance.INSTANCE);

      public SettingPreference() {
            super("SettingPreference");
      }

      public final boolean isPrivacyAccepted() {
            Boolean defaultValue = Boolean.FALSE;
            boolean defaultValue1 = false;
            MMKV mmkv = this.mmkv;
            Boolean result;
            // defaultValue is the non-null Boolean.FALSE, so this branch runs and a missing key
            // reads as false.
            if (defaultValue != null) {
                  result = mmkv.decodeBool(PRIVACY_ACCEPTED, defaultValue1);
            } else {
                  result = mmkv.decodeBool(PRIVACY_ACCEPTED);
            }
            return result != null ? result.booleanValue() : defaultValue1;
      }

      public final void setPrivacyAccepted(boolean accepted) {
            mmkv.encode(PRIVACY_ACCEPTED, accepted);
      }
}
