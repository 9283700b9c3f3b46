/*
 * Serves a response body from a buffered source with a content type.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class StreamResponseBody extends ResponseBody {
		public boolean closed;
		public final SlotTableUtils contentType;
		public final BufferedSource bufferedSource;
		public StreamResponseBody(BufferedSource bufferedSource,SlotTableUtils contentType) {
			this.contentType = contentType;
			this.bufferedSource = bufferedSource;
		}
		
		@Override
		public final SlotTableUtils getContentType() {
			return contentType;
		}
	

		@Override
		public final synchronized void close() {
			// The flag is set before closing, so source() refuses any later call even when no
			// source exists.
			closed  = true;
			if(bufferedSource != null) {
				ImageUtils.closeQuietly(bufferedSource);
			}
		}
		
		@Override
		public final synchronized BufferedSource source() {
			// Both methods lock this object, so a source is never handed out after close has
			// finished.
			if(closed) {
				throw new IllegalStateException("closed");
			}
			if(bufferedSource == null ) {
				ErrorHandler errorHandler = ErrorHandlers.handler;
				Intrinsics.checkNotNull(null);
				errorHandler.onError(null);
				throw null;
			}
			return bufferedSource;
		}
		
	}
