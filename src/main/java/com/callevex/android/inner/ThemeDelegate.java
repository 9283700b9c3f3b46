package com.callevex.android.inner;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.alnedex.android.basics.ui.app.AppCommonActivity;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * The editors' permission check: applyTheme runs the action at once when the activity holds every
 * permission of the group, else asks for the missing ones and runs it once all are granted.
 * Build it while the activity is created (a field initialiser), as the request is registered then.
 */
public final class ThemeDelegate {
	public final AppCommonActivity activity;
	public final ActivityResultLauncher<String[]> permissionLauncher;
	private Function0<kotlin.Unit> pendingAction;

	public ThemeDelegate(AppCommonActivity activity) {
		this.activity = activity;
		this.permissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
	}

	private void onResult(Map<String, Boolean> granted) {
		Function0<kotlin.Unit> action = this.pendingAction;
		this.pendingAction = null;
		// A refusal drops the action; the next tap asks again.
		if (action != null && !granted.containsValue(Boolean.FALSE)) {
			action.invoke();
		}
	}

	public final void applyTheme(PermissionType type, Function0<kotlin.Unit> callback) {
		ArrayList<String> missing = new ArrayList<>();
		for (String permission : type.getPermissions()) {
			if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			callback.invoke();
			return;
		}
		this.pendingAction = callback;
		this.permissionLauncher.launch(missing.toArray(new String[0]));
	}
}
