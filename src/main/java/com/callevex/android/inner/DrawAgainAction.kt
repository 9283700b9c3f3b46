/*
 * Provides one Function1 that holds two captured values and picks its callback body by the integer
 * kind. On each invoke, the selected branch casts first, second and input to the types that body
 * expects; if a cast fails, invoke throws ClassCastException. Most branches work directly on
 * activities, adapters, dialogs, tasks or view models, then return Unit. The rest forward to a
 * static handler and return that handler's result. Kinds 0 to 28 each have their own branch, and
 * any other kind falls to the final pay-mode branch.
 */
package com.callevex.android.inner

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.`CommonHttpStatefulCallBack$buildCallerCallBack$1`
import com.alnedex.android.basics.service.callback.common.`CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1`
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.third.network.HttpResponse
import com.alnedex.android.direct.service.api.bone.action.extraction.`BoneActionExtractionAPI$motionStatus2$1`
import com.alnedex.android.direct.service.api.create.chat.`ChatCreateAPI$queryChatReCreateData$1`
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.WorkInfoListResp
import com.alnedex.android.direct.service.api.material.extra.MaterialValidTime
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
import com.alnedex.android.direct.service.bean.AudioMaterialUiWrapper
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.bean.SceneListMaterialTemplateNoText
import com.alnedex.android.direct.service.bean.SquareBatchRespOnApi
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResultWrapper
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResultWrapperOnApi
import com.alnedex.android.direct.service.bean.create.chat.ChatCreateData
import com.alnedex.android.direct.service.bean.tweet.AiTask
import com.alnedex.android.direct.service.bean.tweet.AiTaskResp
import com.alnedex.android.direct.service.bean.user.pay.UserPayWrapperInfo
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity
import com.alnedex.android.page.user.ui.login.CustomerServerActivity
import com.alnedex.android.page.user.ui.login.LoginActivity
import com.alnedex.android.page.user.ui.login.UserAdviceActivity
import com.selvinor.three.dimen.J3OLoadingResult
import com.brinotia.pieces.R
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.threedimen.Ai2dShowActivity
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment
import com.brinotia.threedimen.fragment.background.`BackgroundTypeFragment$onViewCreated$2`
import com.brinotia.threedimen.fragment.background.StickerPartElementItem
import com.brinotia.threedimen.fragment.bgm.list.BgmRecyclerViewProxy
import com.brinotia.threedimen.fragment.bgm.list.`BgmRecyclerViewProxy$onCreate$1`
import com.brinotia.threedimen.fragment.bgm.proxy.LinkMusicDownloadProxy
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment
import com.brinotia.threedimen.fragment.diy.`DiyCategoryFragment$onViewCreated$2`
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment
import com.callevex.android.library.report.ReportAgent
import com.youth.banner.Banner
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.slf4j.Logger

/** Runs one of several callback bodies, selected by [kind], on the captured [first] and [second] values. */
class DrawAgainAction(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind at 1, so the activity becomes first and the submitted text becomes second, which
     * is the order branch 1 casts them in.
     */
    constructor(activity: AISkitTextActivity, text: String) : this(activity, 1, text)

	/**
	 * Each branch only works with the exact pairing of first, second and input types it casts to,
	 * so a new caller must keep that pairing for its kind.
	 */
	override fun invoke(input: Any?): Any? = when (kind) {
		0 -> {
	        // Kind 0 expects input to be a list of Strings, and any other element type throws at
	        // the cast below.
	        val activity = first as AISkitTextActivity
	        val onDone = second as Function0<*>?
	        val list = input as List<*>
	        for (item in list) {
				val s = d77.b1(item as String).toString()
	            // Each string is passed through d77.b1, and results whose text is empty are
	            // skipped. A list of ["a", ""] therefore adds at most one item.
	            if (s.length > 0) {
					val textItem = LabeledText(s, ArrayList<Any>(), false)
	                activity.textItems.add(textItem)
	            }
	        }
	        // State and adapter are refreshed once after the whole batch. They are also refreshed
	        // for an empty list, so the loading view is still hidden.
	        activity.updateTextState()
	        activity.textAdapter().notifyDataSetChanged()
			(activity.binding().loadingLayout as LinearLayout).setVisibility(8)
	        activity.binding().contentLayout.setVisibility(View.VISIBLE)
	        // onDone is optional, and a null value simply skips the call.
	        if (onDone != null) onDone.invoke()
	        Unit
	    }
		1 -> {
	        val s = second as String
	        val activity = first as AISkitTextActivity
	        val resp = input as AiTaskResp
	        // The loading dialog is dismissed before the task list is read and written back.
	        LoadingDialogUtil.hideLoadingDialog()
	        val list = AiTaskStorage.loadAiTasks()
			// The new task goes in at index 0, so it heads the stored list. It carries the
			// response's taskId, the submitted text and the activity's skitType.
			list.add(0, AiTask(resp.taskId, s, AiTaskType.SKIT.icon, 0, skitType = activity.skitType))
	        // Load, insert and save form a read-modify-write of the whole stored list.
	        AiTaskStorage.saveAiTasks(list)
	        val string = activity.getString(R.string.ai_skit_task_submit_success)
	        ToastHelper.showLongToast(activity, string)
	        // The static submit listener is told before the activity finishes itself.
	        AISkitTextActivity.submitListener.onSubmitted()
	        activity.finish()
	        Unit
	    }
		2 -> {
	        val builder = first as SceneDraftBuilder
	        val request = second as GiftRequest
	        val templateResp = input as TemplateResp
	        // The success callback gets the builder, the template response and the request. The
	        // failure action gets only the request. The chain starts when execute is called.
	        TemplateLoadTask(builder).onSuccess(TaskCallback(builder, templateResp, request, 3)).onFail(RequestFailAction(request, 1)).execute()
	        Unit
	    }
		// The result here, and for the other forwarding branches, is whatever the static handler
		// returns rather than Unit.
		3 -> Ai2dShowActivity.handleDraftLoaded(first as Ai2dShowActivity, second as String, input as Draft3D)
		4 -> {
	        val activity = first as AlbumShowActivity
	        val wrapper = second as ThreeDimenElementWrapper
	        AlbumShowActivity.onFirstPropLoaded(activity, input as J3OLoadingResult, wrapper)
	    }
		5 -> {
	        val activity = first as Activity
	        val callback = second as DialogCallback
	        // Input is ignored, and only the activity and the dialog callback are posted as a
	        // TypeListTask.
	        SchedulerCompanion.post(TypeListTask(activity, 12, callback))
	        Unit
	    }
		6 -> {
			val activity = first as Activity
			val dialogInfo = second as DialogInfo
			val time = input as MaterialValidTime
	        // Activity, validity time and dialog info are handed on through a posted
	        // DispatchingLambda.
	        SchedulerCompanion.post(DispatchingLambda(activity, time, dialogInfo, 8))
	        Unit
	    }
		7 -> `BackgroundTypeFragment$onViewCreated$2`.applyLocalBackground(first as BackgroundTypeFragment, second as StickerPartElementItem, input as View)
		8 -> `BgmRecyclerViewProxy$onCreate$1`.handleItemClick(first as AudioMaterialUiWrapper, second as BgmRecyclerViewProxy, input as View)
		9 -> `BoneActionExtractionAPI$motionStatus2$1`.handleApiResult(first as `BoneActionExtractionAPI$motionStatus2$1`, second as BoneActionExtractionResultWrapper, input as BoneActionExtractionResultWrapperOnApi)
		10 -> `ChatCreateAPI$queryChatReCreateData$1`.onRecreateSuccess(first as ChatCreateData, second as `ChatCreateAPI$queryChatReCreateData$1`, input as SceneListMaterialTemplateNoText)
		11 -> `CommonHttpStatefulCallBack$buildCallerCallBack$1`.handleCallerResponse(first as `CommonHttpStatefulCallBack$buildCallerCallBack$1`, second as CommonHttpStatefulCallBack, input as HttpResponse)
		12 -> `CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1`.handleTextPlainResponse(first as CommonHttpStatefulCallBack, second as `CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1`, input as HttpResponse)
		13 -> {
	        val activity = first as CustomerServerActivity
	        val holder = second as z16
	        val view = input as View
	        // The view and its click are not used. The branch first tries a deep-link intent built
	        // from a fixed prefix plus UserAdviceActivity.authKey.
	        try {
	            val intent = Intent()
	            intent.setData(
	                Uri.parse(
	                    "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + UserAdviceActivity.authKey
	                )
	            )
	            // startActivity throws when no installed app handles the URI, and that sends
	            // control to the clipboard fallback.
	            activity.startActivity(intent)
	        } catch (e: Exception) {
	            // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
	            val systemService = activity.getSystemService("clipboard") as ClipboardManager
	            // The copied text comes from holder.a, so holder must already hold the text to
	            // copy.
	            val clip = ClipData.newPlainText("Label", holder.a as CharSequence?)
	            systemService.setPrimaryClip(clip)
	            val string = activity.getResources().getString(R.string.copy_qqgroup)
	            // The toast tells the user what was copied instead of opening the link.
	            ToastUtils.showToast(activity, string)
	        }
	        Unit
	    }
		14 -> {
	        val list = first as ArrayList<SelectableMaterialItem>
	        val adapter = second as ItemAdapter
	        val iterable = input as List<ThreeDimenMaterialInfoResp>
	        // The shared list is rebuilt from scratch for each response, not appended to.
	        list.clear()
			for ((i, resp) in iterable.withIndex()) {
		        // The third argument is true only for index 0, so only the first material gets
		        // that flag.
		        list.add(SelectableMaterialItem(resp.iconUrl, resp.name, i == 0, resp))
	            // The adapter is notified once per added item. An empty response clears the list
	            // without notifying.
	            adapter.notifyDataSetChanged()
	        }
	        Unit
	    }
		15 -> {
			val presenter = first as TradeRecordListPresenter
			val s = second as String
			val resp = input as WorkInfoListResp
			// The response is used only if the presenter's current tag still equals the tag
			// captured when the request was made. Otherwise it is dropped entirely, including the
			// write to storage.
			if (presenter.params.currentTag == s) {
				val view = presenter.discoveryView
		        val workList = resp.workList
		        val upack = resp.upack
		        val update = ListStateUpdate(view, upack, workList, 1)
	            // The view update is posted through SchedulerCompanion instead of being applied
	            // inline.
	            SchedulerCompanion.post(update)
	            // The same response is serialized to JSON and written asynchronously under
	            // discovery_work_list2.json.
	            AppPersistRepository.getInstance().writeBytesAsync("discovery_work_list2.json", JsonUtil.toJson(resp, WorkInfoListResp::class.java))
	        }
	        Unit
	    }
		16 -> `DiyCategoryFragment$onViewCreated$2`.handleNoneClick(first as `DiyCategoryFragment$onViewCreated$2`, second as DiyCategoryFragment, input as View)
		17 -> DiyCategoryPropFragment.onAnimLoadingResult(first as DiyCategoryPropFragment, second as ThreeDimenMaterialInfoResp, input as J3OLoadingResult)
		18 -> {
	        val dispatcher = first as DialogButtonDispatcher
	        val dialog = second as CommonDialog
	        val view = input as View
	        // The clicked view is ignored, and the dispatcher receives -1 with the dialog and no
	        // extra argument.
	        dispatcher.dispatch(-1, dialog, null)
	        Unit
	    }
		19 -> {
	        val handler = first as ButtonClickHandler
	        val dialog = second as CommonDialog
	        val view = input as View
	        // Only the dialog and button index 1 reach the handler, and the clicked view is
	        // unused.
	        handler.onClickButton(1, dialog)
	        Unit
	    }
		20 -> {
	        val task = first as PermissionRequestTask
	        val context = second as Activity
	        val string2 = context.getString(R.string.permission_request_denied)
	        // The task fails with code 403 and the localized denial text, whatever the input was.
	        task.invokeFail(403, string2)
	        Unit
	    }
		21 -> LinkMusicDownloadProxy.handleDownloadClick(first as WeakReference<*>, second as LinkMusicDownloadProxy, input as View)
		22 -> {
	        val activity = first as LoginActivity
	        val dialog = second as CommonDialog
	        val info = input as LoginUserInfo
	        // A login result that arrives after the activity stopped waiting is ignored, and the
	        // dialog is left showing.
	        if (activity.waitingForLogin) {
	            dialog.dismiss()
	            MainViewTabTracker.reportTabRequest("user")
	            ReportAgent.loginSucess(activity)
				// The soft keyboard is hidden through the login button's view before the activity
				// finishes.
				ArgChecks.hideSoftInput(activity.loginButton.value as View)
	            activity.finish()
	        }
	        Unit
	    }
		23 -> {
			val group = first as PropGroup
			val content = second as Function2<*, *, *>
			val listScope = input as sw3
	        // Size, key action, content-type action and item content are all built over the same
	        // group.items list, so they stay in step.
	        val list = group.items
	        val callback = CallbackAdapter(group, 19)
			val size = list.size
	        val keyAction = ItemKeyAction(callback, 28, list)
	        val contentTypeAction = ItemContentTypeAction(4, list)
	        val itemContent = MaterialItemContent(list, group, content, 0)
	        // listScope.I0 receives the item count together with the key, content-type and content
	        // builders.
	        listScope.I0(size, keyAction, contentTypeAction, g21(-632812321, itemContent, true))
	        Unit
	    }
		24 -> {
	        val adapter = first as RecommendBannerAdapter
	        val collection = second as List<*>
	        val banner = input as Banner
	        // The adapter's data is replaced by ny0.x1 applied to the new collection.
	        adapter.setBannerData(ny0.x1(collection))
	        if (!collection.isEmpty()) {
	            // c(0, true) is called on the pager only when there are banners.
	            banner.viewPager2.c(0, true)
	        }
	        adapter.notifyDataSetChanged()
	        Unit
	    }
		25 -> {
			val viewModel = first as AlbumRecomViewModel
			val batchResp = second as SquareBatchRespOnApi
			val recomResp = input as AlbumRecomRespOnApi
	        // The loading-more flag is cleared before any state is written.
	        viewModel.setLoadingMore(false)
			val s = viewModel.selectedTab
	        // recommendedText is set to the currently selected tab.
	        viewModel.recommendedText = s
	        viewModel.pageIndex.h(0)
			val loadingCount = viewModel.loadingCount
	        // loadingCount gets its current g() value plus one written back through h.
	        loadingCount.h(loadingCount.g() + 1)
			// The response is cached under the selected tab, so each tab keeps its own last
			// response.
			viewModel.apiResponses.put(s, recomResp)
	        val list = ny0.v1(batchResp.keywords)
	        viewModel.albumListState.setValue(list)
			val buffer = viewModel.albumBuffer
	        // Clearing before addAll leaves the buffer holding only this batch's banners.
	        buffer.clear()
	        buffer.addAll(batchResp.banner)
			// The second argument is true only when albumList has entries.
			viewModel.setAlbums(recomResp.albumList, !recomResp.albumList.isEmpty())
	        // The banner count is logged only when there is at least one banner.
	        if (!batchResp.banner.isEmpty()) {
				val logger: Logger = AlbumRecomViewModel.logger
	            LogUtils.logCount("material recommend banner size:", batchResp.banner.size, logger)
	        }
	        Unit
	    }
		26 -> {
	        val keyboardController = first as lx6?
	        val onDone = second as Function0<*>
	        // The keyboard controller may be null. When it is present, it is cast to mm1 and a()
	        // runs before onDone.
	        if (keyboardController != null) {
				(keyboardController as mm1).a()
	        }
	        // onDone runs whether or not a controller was present.
	        onDone.invoke()
	        Unit
	    }
		27 -> {
			val firstState = first as l47
			val secondState = second as l47
			val layerScope = input as v86
	        // Each state's value must be a Number. The first state goes to b and the second to q
	        // as Floats.
	        layerScope.b((firstState.value as Number).toFloat())
	        layerScope.q((secondState.value as Number).toFloat())
	        Unit
	    }
		28 -> {
			val task = first as PayWrapperTask
			val holder = second as z16
			val list = input as List<*>
			// The raw pay-mode list is logged as JSON before it is wrapped.
			Logging.LOGGER.info("HostStatefulCallBackHelper：" + JSON.toJSONString(list))
	        val info = UserPayWrapperInfo()
	        info.pay_mode_list.addAll(list)
			// pay_desc is read from holder.a. The final branch writes the same field.
			info.pay_desc = holder.a as String?
	        task.invokeSuccessThisThread(info)
	        Unit
	    }
	    else -> {
	        val holder = first as z16
	        val task = second as QueryPayWayTask
	        val info = input as UserPayWrapperInfo
	        // The whole wrapper is logged as JSON.
	        Logging.LOGGER.info("查询到的支付方式有：" + JSON.toJSONString(info))
			// Storing pay_desc in holder.a lets a later kind-28 callback that shares this holder
			// put it back into a new wrapper.
			holder.a = info.pay_desc
	        // Only the pay-mode list, not the whole wrapper, completes the task.
	        task.invokeSuccessThisThread(info.pay_mode_list)
	        Unit
	    }
	}
}
