/*
 * Shows the detail page for one video work. onCreateView parses the work from the JSON string in
 * the "info" argument, inflates the layout, checks that each required child view exists and builds
 * the binding. It then sets up the related-videos proxy, the center button bar, the presenter and
 * the comment list around that binding. The presenter renders the parsed work immediately and also
 * receives the work detail request's result. Back press, pause, resume and view destruction all
 * drive the player through fields assigned in onCreateView, so that method must finish first.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.google.android.material.appbar.AppBarLayout
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp
import com.alnedex.android.media.video.player.VideoPlayerView
import com.brinotia.android.direct.ui.widget.TextImageView
import com.brinotia.pieces.R
import com.callevex.android.library.enums.Scenario

import de.hdodenhof.circleimageview.CircleImageView

import org.slf4j.LoggerFactory

class LightPlayFragment : m(), BackPressListener {

  companion object {
    private val logger = LoggerFactory.getLogger(LightPlayFragment::class.java)
  }

  private val scenario = Scenario.UNKNOW

  /**
   * These lateinit fields are assigned only inside onCreateView; any lifecycle callback that reads
   * one before then throws UninitializedPropertyAccessException.
   */
  private lateinit var fragmentLightPlay2Binding: FragmentLightPlay2Binding
  private lateinit var videoDetailRenderProxy: VideoDetailPresenter
  private lateinit var videoDetailRelatedProxy: VideoDetailRelatedProxy
  private lateinit var videoDetailCenterButtonBarProxy: VideoDetailCenterButtonBarProxy

  /**
   * Delegates to the player and always returns true, so the press is treated as handled here
   * whatever the player does with it.
   */
  override fun onBackPress(): Boolean {
    fragmentLightPlay2Binding.playView.handleBackOrExit()
    return true
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // The argument is required: if "info" is absent, the !! throws a NullPointerException before
    // any view is inflated, and the string must parse as a WorkBaseInfoResp.
    val info = arguments?.getString("info")
    val workBaseInfo = JSON.parseObject(info!!, WorkBaseInfoResp::class.java)

    // Inflated without a parent, so the returned view is the layout's own top view, which is cast
    // to CoordinatorLayout further down.
    val rootView = inflater.inflate(R.layout.fragment_light_play_v2, null, false)
    // Every lookup below follows one rule: a missing id throws a NullPointerException naming that
    // resource, so an incomplete layout fails here rather than at first use. Views that are only
    // checked with if-blocks are not kept.
    val appBar = ChildViewFinder.findChildViewById<AppBarLayout>(rootView, R.id.app_bar)
      ?: throw missingView(rootView, R.id.app_bar)
    val booTiv = ChildViewFinder.findChildViewById<TextView>(rootView, R.id.boo_tiv)
      ?: throw missingView(rootView, R.id.boo_tiv)
    val buyCountContainer = ChildViewFinder.findChildViewById<View>(rootView, R.id.buy_count_container)
      ?: throw missingView(rootView, R.id.buy_count_container)
    // The bind result is discarded, so this call only validates the container's children; the
    // button bar finds the same container by id again later.
    CountContainerBinding.bind(buyCountContainer)
    if (ChildViewFinder.findChildViewById<LinearLayout>(rootView, R.id.detail_comment_ly) == null) {
      throw missingView(rootView, R.id.detail_comment_ly)
    }
    if (ChildViewFinder.findChildViewById<RecyclerView>(rootView, R.id.detail_comment_rv) == null) {
      throw missingView(rootView, R.id.detail_comment_rv)
    }
    val detailLikeContainer = ChildViewFinder.findChildViewById<View>(rootView, R.id.detail_like_container)
      ?: throw missingView(rootView, R.id.detail_like_container)
    CountContainerBinding.bind(detailLikeContainer)
    if (ChildViewFinder.findChildViewById<AppCompatImageView>(rootView, R.id.dub_btn) == null) {
      throw missingView(rootView, R.id.dub_btn)
    }
    val relatedView = ChildViewFinder.findChildViewById<View>(rootView, R.id.layout_video_detail_related)
      ?: throw missingView(rootView, R.id.layout_video_detail_related)

    // views of the included related layout are reported against that layout
    val lessonTabLayout = ChildViewFinder.findChildViewById<View>(relatedView, R.id.lesson_tab_layout)
      ?: throw missingView(relatedView, R.id.lesson_tab_layout)
    // Like the count containers, the tab layouts are bound only to validate them; the delegate
    // resolves them again lazily.
    TabLayoutBinding.bind(lessonTabLayout)
    if (ChildViewFinder.findChildViewById<FrameLayout>(relatedView, R.id.lesson_view_container) == null) {
      throw missingView(relatedView, R.id.lesson_view_container)
    }
    if (ChildViewFinder.findChildViewById<RecyclerView>(relatedView, R.id.related_rv) == null) {
      throw missingView(relatedView, R.id.related_rv)
    }
    val relatedTabLayout = ChildViewFinder.findChildViewById<View>(relatedView, R.id.related_tab_layout)
      ?: throw missingView(relatedView, R.id.related_tab_layout)
    TabLayoutBinding.bind(relatedTabLayout)
    // Requires the included related layout's top view to be a ConstraintLayout; any other type
    // throws ClassCastException here.
    val layoutVideoDetailRelated = LayoutVideoDetailRelatedBinding(relatedView as ConstraintLayout)

    if (ChildViewFinder.findChildViewById<LinearLayout>(rootView, R.id.no_comment_ly) == null) {
      throw missingView(rootView, R.id.no_comment_ly)
    }
    val playInfoIvDate = ChildViewFinder.findChildViewById<TextImageView>(rootView, R.id.play_info_iv_date)
      ?: throw missingView(rootView, R.id.play_info_iv_date)
    val playInfoIvNum = ChildViewFinder.findChildViewById<TextImageView>(rootView, R.id.play_info_iv_num)
      ?: throw missingView(rootView, R.id.play_info_iv_num)
    val playView = ChildViewFinder.findChildViewById<VideoPlayerView>(rootView, R.id.play_view)
      ?: throw missingView(rootView, R.id.play_view)
    // The inflated top view must be a CoordinatorLayout; it becomes the binding's root and is the
    // view returned to the framework.
    val coordinatorRoot = rootView as CoordinatorLayout
    if (ChildViewFinder.findChildViewById<AppCompatImageView>(rootView, R.id.share_btn) == null) {
      throw missingView(rootView, R.id.share_btn)
    }
    val shareCountContainer = ChildViewFinder.findChildViewById<View>(rootView, R.id.share_count_container)
      ?: throw missingView(rootView, R.id.share_count_container)
    CountContainerBinding.bind(shareCountContainer)
    val tempView = ChildViewFinder.findChildViewById<View>(rootView, R.id.temp_view)
      ?: throw missingView(rootView, R.id.temp_view)
    val userIconIv = ChildViewFinder.findChildViewById<CircleImageView>(rootView, R.id.user_icon_iv)
      ?: throw missingView(rootView, R.id.user_icon_iv)
    val userNameTv = ChildViewFinder.findChildViewById<TextView>(rootView, R.id.user_name_tv)
      ?: throw missingView(rootView, R.id.user_name_tv)
    val videoDescTv = ChildViewFinder.findChildViewById<TextView>(rootView, R.id.video_desc_tv)
      ?: throw missingView(rootView, R.id.video_desc_tv)
    val videoDramaInfoLy = ChildViewFinder.findChildViewById<NestedScrollView>(rootView, R.id.video_drama_info_ly)
      ?: throw missingView(rootView, R.id.video_drama_info_ly)
    val videoTitleTv = ChildViewFinder.findChildViewById<TextView>(rootView, R.id.video_title_tv)
      ?: throw missingView(rootView, R.id.video_title_tv)
    val vpContainerLayout = ChildViewFinder.findChildViewById<FrameLayout>(rootView, R.id.vp_container_layout)
      ?: throw missingView(rootView, R.id.vp_container_layout)

    // The argument order must match the binding's constructor, since several parameters share the
    // same type and a swap would still compile.
    this.fragmentLightPlay2Binding = FragmentLightPlay2Binding(
      coordinatorRoot, appBar, booTiv, layoutVideoDetailRelated,
      playInfoIvDate, playInfoIvNum, playView, tempView, userIconIv,
      userNameTv, videoDescTv, videoDramaInfoLy, videoTitleTv, vpContainerLayout
    )

    val activity = requireActivity()
    val relatedRoot = fragmentLightPlay2Binding.layoutVideoDetailRelated.root
    // Each view on the delegate is a lazy findViewById on the related root, resolved on first
    // access, and uses the same ids already verified above.
    val relatedDelegate = RelatedLayoutDelegate()
    relatedDelegate.rootView = relatedRoot
    relatedDelegate.fragment = this
    relatedDelegate.lessonTabLayout = lazy { relatedDelegate.rootView.findViewById<View>(R.id.lesson_tab_layout) }
    relatedDelegate.lessonViewContainer = lazy { relatedDelegate.rootView.findViewById<View>(R.id.lesson_view_container) }
    relatedDelegate.relatedRv = lazy { relatedDelegate.rootView.findViewById<View>(R.id.related_rv) }
    relatedDelegate.relatedTabLayout = lazy { relatedDelegate.rootView.findViewById<View>(R.id.related_tab_layout) }
    val relatedProxy = VideoDetailRelatedProxy(activity, relatedDelegate)
    this.videoDetailRelatedProxy = relatedProxy

    val relatedPage = relatedProxy.relatedPage
    // The related page gets its own list layout, inflated with the activity's inflater and no
    // parent; its top view must be a LinearLayout.
    val relatedListView = relatedPage.activity.layoutInflater
      .inflate(R.layout.fragment_video_related_list, null, false)
    val contentRv = ChildViewFinder.findChildViewById<RecyclerView>(relatedListView, R.id.content_rv)
      ?: throw missingView(relatedListView, R.id.content_rv)
    relatedPage.fragmentVideoRelatedListBinding =
      FragmentVideoRelatedListBinding(relatedListView as LinearLayout, 1, contentRv)
    // Two spans, so related videos are laid out two per row.
    val gridLayoutManager = GridLayoutManager(relatedPage.activity, 2)
    relatedPage.fragmentVideoRelatedListBinding.contentRv.layoutManager = gridLayoutManager
    relatedPage.fragmentVideoRelatedListBinding.contentRv.i(RelatedListListener(relatedPage, 3))
    // One adapter instance is kept on the page and attached to the RecyclerView, so updates made
    // through the page reach the visible list.
    val relatedAdapter = RelatedVideoAdapter(RelatedItemClickListener(relatedPage))
    relatedPage.adapter = relatedAdapter
    relatedPage.fragmentVideoRelatedListBinding.contentRv.adapter = relatedAdapter

    val listPage = relatedProxy.listPage
    // Reading value forces the lazy lookup, so the list view exists from this point on.
    val listRecyclerView = listPage.recyclerView.value
    listRecyclerView.layoutManager = LinearLayoutManager(listRecyclerView.context)
    listPage.adapter = ListPageAdapter(listPage, 4)
    listPage.recyclerView.value.adapter = listPage.adapter

    // fails early when the fragment is not attached
    requireActivity()
    // Each CountIconButton takes a container plus a normal and a selected icon; share passes the
    // same icon for both states.
    val buttonBar = VideoDetailCenterButtonBarProxy(25)
    this.videoDetailCenterButtonBarProxy = buttonBar
    val buttonBarRoot: View = fragmentLightPlay2Binding.root
    val shareContainer: ViewGroup = buttonBarRoot.findViewById(R.id.share_count_container)
    buttonBar.share = CountIconButton(
      shareContainer,
      R.mipmap.ic_video_detail_sendto,
      R.mipmap.ic_video_detail_sendto
    )
    val buyContainer: ViewGroup = buttonBarRoot.findViewById(R.id.buy_count_container)
    buttonBar.buy = CountIconButton(
      buyContainer,
      R.mipmap.ic_buy_record_normal,
      R.mipmap.ic_buy_record_select
    )
    // The buy button is built but its container is hidden, so only share and like are visible in
    // the bar.
    buyContainer.visibility = View.GONE
    val likeContainer: ViewGroup = buttonBarRoot.findViewById(R.id.detail_like_container)
    buttonBar.like = CountIconButton(
      likeContainer,
      R.mipmap.ic_video_detail_zan_normal,
      R.mipmap.ic_video_detail_zan_select
    )

    // The presenter receives the binding and both proxies, so all three fields must be assigned
    // before this call.
    val presenterActivity = requireActivity()
    val presenter = VideoDetailPresenter(
      presenterActivity,
      fragmentLightPlay2Binding,
      videoDetailCenterButtonBarProxy,
      videoDetailRelatedProxy
    )
    this.videoDetailRenderProxy = presenter
    // The presenter keeps the parsed work; onPause later reads its workId and reportLink from
    // here.
    presenter.workBaseInfo = workBaseInfo!!
    val renderRoot: View = fragmentLightPlay2Binding.root
    // The action view and the share container both route clicks to the same presenter, through
    // different handler objects.
    ViewClicks.setOnSingleClick(fragmentLightPlay2Binding.actionView, PresenterClickAction(presenter, 1))
    videoDetailCenterButtonBarProxy.share.container
      .setOnClickListener(PresenterClickListener(presenter, 19))
    // The comment list gets a vertical LinearLayoutManager and an adapter stored on the comment
    // proxy, which the presenter holds.
    val commentProxy = DetailCommentProxy(renderRoot, presenterActivity)
    presenter.commentProxy = commentProxy
    val commentLayoutManager = LinearLayoutManager(renderRoot.context)
    commentLayoutManager.orientation = LinearLayoutManager.VERTICAL
    commentProxy.recyclerView.layoutManager = commentLayoutManager
    val commentClickHandler = CommentClickHandler(27)
    commentProxy.adapter = CommentAdapter(presenterActivity, commentClickHandler)
    commentProxy.recyclerView.adapter = commentProxy.adapter
    // The like button's click goes to the presenter's like proxy, through the container that
    // proxy's center bar holds.
    val likeActionProxy = presenter.likeActionProxy
    ViewClicks.setOnSingleClick(
      likeActionProxy.centerButtonBar.like.container,
      LikeClickAction(likeActionProxy, 2)
    )
    // Registered under "pegg_share"; onDestroyView releases the same key, so both strings must stay
    // equal.
    SessionLogRegistry.register("pegg_share", ShareEventListener(presenter))

    // The work is first rendered from the argument data. The detail request then passes its
    // result, with the same work and render proxy, to WorkDetailSuccessHandler. A failure is only
    // printed, so the page keeps the first render.
    this.videoDetailRenderProxy.bindWorkInfo(workBaseInfo)
    APIContext.work()
      .workDetail(workBaseInfo.workId, workBaseInfo.cpack, true, true)
      .onSuccess(WorkDetailSuccessHandler(videoDetailRenderProxy, workBaseInfo, 0))
      .onFail { throwable ->
        throwable.printStackTrace()
      }
      .execute()

    return fragmentLightPlay2Binding.root

  }

  /**
   * Names the missing view by its full resource name, which getResourceName returns in the
   * package:type/entry form; the passed view only supplies the resources.
   */
  private fun missingView(view: View, id: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

  /**
   * Releases the player and frees the "pegg_share" key registered in onCreateView, so a new view
   * can register under it again.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    // Reads lateinit state set in onCreateView, so that method must have completed before the
    // view is destroyed.
    videoDetailRenderProxy.binding.playView.release()
    SessionLogRegistry.release("pegg_share")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * Reports a PAUSE event for the current work's id and report link, then lets the screen turn
   * off; activity is null-checked because the fragment may already be detached.
   */
  override fun onPause() {
    super.onPause()
    logger.info(" Video-onPause:${this}")
    videoDetailRenderProxy.binding.playView.reportPlayback(
      vid = videoDetailRenderProxy.workBaseInfo.workId,
      reportLink = videoDetailRenderProxy.workBaseInfo.reportLink,
      event = VideoPlayerView.ReportPlayback.PAUSE
    )
    activity?.let { ScreenOnHelper.keepScreenOn(it, false) }
  }

  /**
   * Resumes the player if it needs it and keeps the screen on while the page is in the foreground,
   * undoing the onPause setting.
   */
  override fun onResume() {
    super.onResume()
    videoDetailRenderProxy.binding.playView.resumeIfNeeded()
    logger.info(" Video-onResume:${this}")
    activity?.let { ScreenOnHelper.keepScreenOn(it, true) }

  }
}
