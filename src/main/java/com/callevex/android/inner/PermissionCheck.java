/*
 * Stores five layout integers (four paddings and a gravity) for subclasses that build a
 * PermissionResult. A static helper splits a permission list into its denied entries and decides
 * an overall granted flag.
 */
package com.callevex.android.inner;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PermissionCheck {
   public final int leftPadding;
   public final int topPadding;
   public final int rightPadding;
   public final int bottomPadding;
   public final int gravity;

   public PermissionCheck(int leftPadding, int topPadding, int rightPadding, int bottomPadding, int gravity) {
      this.leftPadding = leftPadding;
      this.topPadding = topPadding;
      this.rightPadding = rightPadding;
      this.bottomPadding = bottomPadding;
      this.gravity = gravity;
   }

   public static PermissionResult checkPermissions(Context context, List permissions, BooleanProvider grantedProvider) {
      List denied = (List)(new ArrayList());
      Iterator iterator = permissions.iterator();

      while(iterator.hasNext()) {
         Object permission = iterator.next();
         // Any state other than 0 counts as denied, and each element must be a String or the cast
         // throws.
         if (ContextResources.getPermissionState(context, (String)permission) != 0) {
            denied.add(permission);
         }
      }

      boolean granted;
      // A supplied provider alone decides the flag, whatever was denied. Without a provider, an
      // empty input list gives granted true.
      if (grantedProvider != null) {
         granted = (Boolean)grantedProvider.invoke();
      } else {
         granted = denied.isEmpty();
      }

      return new PermissionResult(permissions, (List)denied, granted);
   }

   public abstract PermissionResult buildResult(Context context);
}
