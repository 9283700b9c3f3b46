/*
 * Process-wide singleton that builds one AudioAttributes on first request and returns the cached
 * object afterwards. All instances compare equal and share one fixed hash code.
 */
package com.callevex.android.inner;

import android.media.AudioAttributes;
import android.os.Build;

public final class AudioAttributesHolder {
   public static final AudioAttributesHolder instance = new AudioAttributesHolder();
   public AudioAttributes audioAttributes;

   static {
      KeyUtil.fieldKeys(0, 1, 2, 3, 4);
      MediaUtil.fieldKey(5);
      MediaUtil.fieldKey(6);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other != null) {
         Class otherClass = other.getClass();
         if (AudioAttributesHolder.class == otherClass) {
            AudioAttributesHolder holder = (AudioAttributesHolder)other;
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return -436042064;
   }

    public final AudioAttributes getAudioAttributes() {
        if (this.audioAttributes == null) {
            // Content type 0 and usage 1 are the platform values CONTENT_TYPE_UNKNOWN and
            // USAGE_MEDIA, and no flags are set.
            AudioAttributes.Builder builder = new AudioAttributes.Builder()
                    .setContentType(0)
                    .setFlags(0)
                    .setUsage(1);
            int sdkInt = Build.VERSION.SDK_INT;
            // Capture-policy and haptic settings exist from API 29 and spatialization settings
            // from API 32, so each group is added only when SDK_INT reaches that level. Older
            // devices get just the base attributes.
            if (sdkInt >= 29) {
                AudioAttributesImpl29.setAllowedCapturePolicy(builder);
                AudioAttributesImpl29.setHapticChannelsMuted(builder);
            }

            if (sdkInt >= 32) {
                AudioAttributesImpl32.setSpatializationOff(builder);
                AudioAttributesImpl32.setContentNotSpatialized(builder);
            }

            this.audioAttributes = builder.build();
        }

        return this.audioAttributes;
    }

}
