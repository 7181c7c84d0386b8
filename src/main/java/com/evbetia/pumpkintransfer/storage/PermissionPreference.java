/*
 * Reads and writes permission states as ints through the SettingsStore base. Every accessor goes
 * to the store named "permission", and the key is the full Android permission string, with 0
 * returned when nothing is stored. Callers share the single instance from getInstance.
 */
package com.evbetia.pumpkintransfer.storage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import store.SettingsStore;

/**
 * Holds one value per permission, keyed by the Android permission string, in the store named
 * "permission".
 */
public final class PermissionPreference extends SettingsStore {
      /**
       * Lazy without locking, so two threads that reach the first getValue at once may each build
       * an instance.
       */
      public static final Lazy<PermissionPreference> instance = LazyKt.lazy(LazyThreadSafetyMode.NONE, PermissionPreferenceInstance.INSTANCE);

      public PermissionPreference() {
            super("permission");
      }

      public static PermissionPreference getInstance() {
            // The first call runs the lazy's initializer; every later call returns that same
            // instance.
            return instance.getValue();
      }

      /**
       * A key that was never set, or a null result, both read as 0.
       */
      public final int getReadMediaImagesPermission() {
            Integer num = get("android.permission.READ_MEDIA_IMAGES", 0);
            return num != null ? num.intValue() : 0;
      }

      public final int getWriteStoragePermission() {
            // Same defaulting as the images read: a key never set, or a null result, gives 0.
            Integer num = get("android.permission.WRITE_EXTERNAL_STORAGE", 0);
            return num != null ? num.intValue() : 0;
      }

      /**
       * Writes under the same key that getWriteStoragePermission reads.
       */
      public final void setWriteStoragePermission(int state) {
            // The key comes second here, whereas get takes it first.
            putInt(state, "android.permission.WRITE_EXTERNAL_STORAGE");
      }
}
