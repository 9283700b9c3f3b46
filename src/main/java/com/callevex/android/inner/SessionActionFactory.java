/*
 * Picks the session action for a session type: the GIF action for the CREATE_GIF type, and the
 * video action for CREATE_VIDEO and for any other value. Only the parent file is null-checked;
 * sessionInfo is passed through as given.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.mpl.core.bean.ActionType;
import com.alnedex.android.mpl.core.bean.SessionInfo;

import java.io.File;

public final class SessionActionFactory {
   public static SessionAction create(int sessionType, SessionInfo sessionInfo, File inputImageParentFile) {
      Intrinsics.checkNotNullParameter(inputImageParentFile, "inputImageParentFile");
      ActionType actionType = ActionType.INSTANCE;
      return sessionType == actionType.getCREATE_VIDEO() ? new VideoSessionAction(sessionInfo, inputImageParentFile) : (sessionType == actionType.getCREATE_GIF() ? new GifSessionAction(sessionInfo, inputImageParentFile) : new VideoSessionAction(sessionInfo, inputImageParentFile));
   }
}
