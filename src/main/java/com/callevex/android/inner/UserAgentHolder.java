/*
 * Chooses the UserAgentProvider once, when the class loads, and keeps it in the static userAgent
 * field.
 */
package com.callevex.android.inner;

public abstract class UserAgentHolder {
   public static final UserAgentHolderCompanion Companion = new UserAgentHolderCompanion();
   public static UserAgentProvider userAgent;

   static {
      // Use the optional implementation when present, otherwise fall back to the default provider.
      UserAgentProvider provider;
      try {
         Object created = Class.forName("com.brinotia.android.third.facade.user.impl.UserAgentImpl").newInstance();
         if (created instanceof UserAgentProvider) {
            provider = (UserAgentProvider)created;
         } else {
            provider = null;
         }
      } catch (Throwable e) {
         provider = null;
      }

      if (provider == null) {
         provider = new UserAgentProvider();
      }

      userAgent = provider;
   }
}
