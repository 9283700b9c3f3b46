package com.callevex.android.inner;

import com.brinotia.android.user.novice.guide.service.NoviceGuideService;

public final class NoviceGuideServiceProvider
{
	/**
	 * Every call repeats the lookup, because nothing is cached here.
	 */
	public static NoviceGuideService getService()
	{
		Object obj = LogUtils.loadService(NoviceGuideService.class, "getInstance(...)");
		return (NoviceGuideService) obj;
	}
}
