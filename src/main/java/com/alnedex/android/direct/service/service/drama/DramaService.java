package com.alnedex.android.direct.service.service.drama;

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService;
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.APIUrls;
import com.alnedex.android.direct.service.api.params.APIParams;
import com.alnedex.android.direct.service.bean.ThumbBean;
import com.callevex.android.inner.AppContext;
import com.callevex.android.inner.AppRuntime;
import com.alnedex.android.basics.service.callback.StatefulCallBack;

public class DramaService extends BaseSingleInstanceService {
    public static DramaService get() {
        return com.alnedex.android.basics.service.instance.InstanceContext.get().getInstance(DramaService.class);
    }

    /**
     * The user's play scripts (a List of DramaInfo); the caller adds its handlers and executes.
     */
    public static StatefulCallBack<java.util.List<com.alnedex.android.direct.service.bean.DramaInfo>> fetchDramaList() {
        return APIContext.Companion.drama().getDramaList();
    }

    /**
     * Publishes a finished work (see DramaAPI.publishDramaToService); the answer is the new work's id as text.
     */
    public StatefulCallBack<String> publishDrama(com.alibaba.fastjson.JSONObject dramaWork) {
        return APIContext.Companion.drama().publishDramaToService(dramaWork);
    }

    /**
     * Publishes a blessing work with its scene (about_blessing); the answer describes the published work.
     */
    public StatefulCallBack<com.alnedex.android.direct.service.bean.WorkPublishInfo> publishDramaWithSpecScene(com.alibaba.fastjson.JSONObject dramaWork) {
        return APIContext.Companion.drama().publishDramaToServiceWithSpecScene(dramaWork);
    }

    /**
     * Likes the work, or takes the like back when it is already liked; the answer is the work's
     * new like count and state.
     */
    public StatefulCallBack<ThumbBean> workLikeOrUnlike(long workId) {
        return CommonHttpStatefulCallBack.newCallBack(ThumbBean.class)
                .atUrl(APIUrls.getUrl("/gateway/thump/change_status"))
                .withArg(APIParams.basic().putSpec("content_id", workId).putSpec("content_type", 1).getTarget())
                .buildCallerCallBack();
    }

    @Override
    public void onCreate() {
        // AppRuntime.Companion and AppContext.get() are only touched here; both results are
        // discarded.
        super.onCreate();
        AppRuntime.Companion.getClass();
        AppContext.get();
    }
}
