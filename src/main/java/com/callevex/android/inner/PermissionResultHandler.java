/*
 * Reacts to a runtime permission result for a PermissionFragment, in one of two modes picked by
 * switching_field. Both modes re-evaluate the fragment's pending request through its scenario
 * rather than reading the callback argument. A full grant runs onGranted and clears the request.
 * On denial, mode 0 offers a settings sheet when some denied permission may not show a rationale,
 * while other modes pass those permissions straight to handleDenied.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.os.Bundle;

import com.brinotia.pieces.R;

import java.util.ArrayList;

public final class PermissionResultHandler implements PermissionCallback {
   public final int switching_field;
   public final PermissionFragment fragment;

   public PermissionResultHandler(PermissionFragment fragment, int switching_field) {
      this.switching_field = switching_field;
      this.fragment = fragment;
   }

   @Override
   public final void onPermissionsResult(Object result) {
      // Any value other than 0 takes the default branch.
      switch (this.switching_field) {
         case 0: {
            PermissionFragment host = this.fragment;
            PendingPermissionRequest request = host.pendingRequest;
            // With no pending request the callback does nothing.
            if (request != null) {
               PermissionScenario scenario = request.scenario;
               Context context = host.requireContext();
               // Grant status comes from scenario.buildResult with the fragment's context;
               // requireContext throws if the fragment is detached.
               PermissionResult permissionResult = scenario.buildResult(context);
               if (permissionResult.allGranted) {
                  // pendingRequest is re-read before onGranted runs and cleared afterward, so a
                  // later callback finds nothing pending.
                  PendingPermissionRequest pending = host.pendingRequest;
                  if (pending != null) {
                     pending.onGranted.invoke();
                  }
                  host.pendingRequest = null;
               } else {
                  // Denied permissions for which no rationale should be shown
                  ArrayList permanentlyDenied = new ArrayList<>();
                  for (Object permission : permissionResult.deniedPermissions) {
                     if (!host.shouldShowRequestPermissionRationale((String) permission)) {
                        permanentlyDenied.add(permission);
                     }
                  }
                  // If at least one such permission exists, the settings sheet is shown. Otherwise
                  // handleDenied gets an empty list, not the denied ones.
                  if (!permanentlyDenied.isEmpty()) {
                     PendingPermissionRequest pending = host.pendingRequest;
                     if (pending != null) {
                        PermissionScenario pendingScenario = pending.scenario;
                        String title = host.getString(pendingScenario.titleRes);
                        String message = host.getString(pendingScenario.messageRes);
                        String scope = host.getString(pendingScenario.scopeRes);
                        String positive = host.getString(R.string.permission_sheet_open_settings);
                        String negative = host.getString(R.string.permission_sheet_not_now);
                        // Dialog text goes in as argument strings under fixed keys; the scenario
                        // supplies the title, message and scope.
                        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("message", message);
                        bundle.putString("scope", scope);
                        bundle.putString("positive", positive);
                        bundle.putString("negative", negative);
                        dialog.setArguments(bundle);
                        // Confirming runs OpenSettingsAction, and dismissing runs TypeListTask
                        // with the collected permissions. pendingRequest is not cleared on this
                        // path.
                        dialog.onConfirm = new OpenSettingsAction(host, 2);
                        dialog.onDismiss = new TypeListTask(host, 11, permanentlyDenied);
                        // Shown on the parent fragment manager under a fixed tag.
                        dialog.show(host.getParentFragmentManager(), "app_runtime_permission_settings_sheet");
                     }
                  } else {
                     host.handleDenied(EmptyItemList.INSTANCE);
                  }
               }
            }
            return;
         }
         default: {
            PermissionFragment host = this.fragment;
            PendingPermissionRequest request = host.pendingRequest;
            if (request != null) {
               PermissionScenario scenario = request.scenario;
               Context context = host.requireContext();
               PermissionResult permissionResult = scenario.buildResult(context);
               if (permissionResult.allGranted) {
                  PendingPermissionRequest pending = host.pendingRequest;
                  if (pending != null) {
                     pending.onGranted.invoke();
                  }
                  host.pendingRequest = null;
               } else {
                  ArrayList permanentlyDenied = new ArrayList<>();
                  for (Object permission : permissionResult.deniedPermissions) {
                     if (!host.shouldShowRequestPermissionRationale((String) permission)) {
                        permanentlyDenied.add(permission);
                     }
                  }
                  // The list may be empty here when every denied permission still allows a
                  // rationale.
                  host.handleDenied(permanentlyDenied);
               }
            }
            return;
         }
      }
   }
}
