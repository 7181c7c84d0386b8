package com.evbetia.pumpkintransfer.storage;

import kotlin.LazyThreadSafetyMode;

import ads.AdConfig;

import store.SettingsStore;

/**
 * Holds one value per permission, keyed by the Android permission string, in the store named
 * "permission".
 */
public final class RequestPermissionPreference extends SettingsStore {
      /**
       * Lazy without locking, so two threads that reach the first getValue at once may each build
       * an instance.
       */
      public static final AdConfig instance = kotlin.a_2.b(LazyThreadSafetyMode.NONE, RequestPermissionPreference$Companion$instance$2.INSTANCE);

      public RequestPermissionPreference() {
            super("permission");
      }

      /**
       * A key that was never set, or a null result, both read as 0.
       */
      public final int getReadMediaImagesPermission() {
            Integer num = get("android.permission.READ_MEDIA_IMAGES", 0);
            return num != null ? num.intValue() : 0;
      }

      public final int getWriteStoragePermission() {
            Integer num = get("android.permission.WRITE_EXTERNAL_STORAGE", 0);
            return num != null ? num.intValue() : 0;
      }

      /**
       * Writes under the same key that getWriteStoragePermission reads.
       */
      public final void setWriteStoragePermission(int state) {
            mmkv.k(state, "android.permission.WRITE_EXTERNAL_STORAGE");
      }
}
