/*
 * Handles a template response: logs it and reads the file at templateResp.filePath as text. It
 * then reports to callback either failure code 404 when the text is empty, or success with the
 * text stored on the response. Kind 0 and every other value run the same steps.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class TemplateDataCallback implements Function1 {
	public final int kind;
	public final ActionTask2 callback;

	public TemplateDataCallback(ActionTask2 callback, int kind) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object o) {
		TemplateResp templateResp = (TemplateResp) o;
		switch (this.kind) {
			case 0: {
				Intrinsics.checkNotNullParameter(templateResp, "templateResp");
				StringBuilder message = new StringBuilder("invokeTemplateDataPrepareWorker: executeOnlineTemplateData success: ");
				message.append(templateResp);
				TemplateDataLoader.logger.info(message.toString());
				// The read runs on the thread invoking this function, and the callback's
				// ThisThread methods report on that same thread.
				String content = FileUtil.readText(new File(templateResp.filePath));
				ActionTask task = this.callback;
				if (content.length() == 0) {
					task.invokeFailThisThread(404, "template data does not exist!");
				} else {
					// Content is attached before success so the receiver gets path and text on one
					// object.
					templateResp.content = content;
					task.invokeSuccessThisThread(templateResp);
				}
				return Unit.INSTANCE;
			}
			default: {
				Intrinsics.checkNotNullParameter(templateResp, "templateResp");
				StringBuilder message = new StringBuilder("invokeTemplateDataPrepareWorker: executeOnlineTemplateData success: ");
				message.append(templateResp);
				TemplateDataLoader.logger.info(message.toString());
				String content = FileUtil.readText(new File(templateResp.filePath));
				ActionTask task = this.callback;
				if (content.length() == 0) {
					task.invokeFailThisThread(404, "template data does not exist!");
				} else {
					templateResp.content = content;
					task.invokeSuccessThisThread(templateResp);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
