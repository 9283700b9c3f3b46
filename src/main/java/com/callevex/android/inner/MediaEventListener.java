/*
 * Callback contract for media load events, each tagged with a window index and a media period id.
 * Loads are reported as started (with a retry count), completed, canceled or failed. Failures
 * carry the IOException and whether the load was canceled. Separate callbacks report discarded
 * upstream data and a changed downstream format.
 */
package com.callevex.android.inner;

import java.io.IOException;

public interface MediaEventListener {

  void onLoadStarted(
      int windowIndex,
      bh4 mediaPeriodId,
      LoadInfo loadEventInfo,
      LoadData mediaLoadData,
      int retryCount);

  void onLoadCompleted(
      int windowIndex,
      bh4 mediaPeriodId,
      LoadInfo loadEventInfo,
      LoadData mediaLoadData);

  void onLoadCanceled(
      int windowIndex,
      bh4 mediaPeriodId,
      LoadInfo loadEventInfo,
      LoadData mediaLoadData);

  void onLoadError(
      int windowIndex,
      bh4 mediaPeriodId,
      LoadInfo loadEventInfo,
      LoadData mediaLoadData,
      IOException error,
      boolean wasCanceled);

  void onUpstreamDiscarded(
      int windowIndex,
      bh4 mediaPeriodId,
      LoadData mediaLoadData);

  void onDownstreamFormatChanged(
      int windowIndex,
      bh4 mediaPeriodId,
      LoadData mediaLoadData);
}
