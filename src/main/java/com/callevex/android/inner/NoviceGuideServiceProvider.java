/*
 * Static shortcut that asks the holder's companion for the novice guide service on every call.
 */
package com.callevex.android.inner;

import com.brinotia.android.user.novice.guide.service.NoviceGuideService;
import com.brinotia.android.user.novice.guide.service.NoviceGuideServiceHolder;

public final class NoviceGuideServiceProvider
{
	public static NoviceGuideService getService()
	{
		return NoviceGuideServiceHolder.Companion.getService();
	}
}
