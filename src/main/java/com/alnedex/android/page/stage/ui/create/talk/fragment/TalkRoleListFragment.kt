/*
 * Shows a four-column grid of role elements for one category, fetched by category id, and turns a
 * tap on a role into an event, a preview route or a login route. newInstance stores the id and
 * category name in the arguments, and onViewCreated reads them back. It then builds the adapter
 * over mElementList, sets up the RecyclerView and starts the load. On success, addData replaces
 * the list and refreshes the adapter on the main dispatcher.
 */
package com.alnedex.android.page.stage.ui.create.talk.fragment

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewPurpose
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewRouteUtil
import com.alnedex.android.page.stage.ui.create.talk.start.TalkCreateActivity
import com.callevex.android.library.router.RouterHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TalkRoleListFragment: BasicsFragment(), ComponentProvider<Activity> {

    override var mLayoutId = R.layout.layout_elements_role
    /**
     * Backing list for the adapter; each successful load empties it and refills it with the whole
     * result rather than appending.
     */
    protected val mElementList: MutableList<MaterialElement> = ArrayList()
    protected lateinit var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<MaterialElement>>

    // Getter renamed so it does not clash with Fragment.getId()
    @get:JvmName("getId_2")
    var id = "0"
    /**
     * The id and cateName fields keep "0" and "" until onViewCreated copies them from the
     * arguments; id is parsed with toInt for the query and the preview, so it must hold integer
     * text.
     */
    var cateName= ""

    /**
     * Supplies the host activity to components that take this fragment as their provider, such as
     * the view holders created below; requireActivity throws if the fragment is not attached.
     */
    override fun get(): Activity = requireActivity()

    companion object {
        private var logger: Logger = LoggerFactory.getLogger(TalkRoleListFragment::class.java)

        // These argument keys are the same ones onViewCreated reads back; arguments survive
        // fragment recreation, while the plain fields would fall back to their defaults.
        fun newInstance(id: String, cateName: String): TalkRoleListFragment {
            val args = Bundle()
            args.putString("id", id)
            args.putString("cateName", cateName)
            val fragment = TalkRoleListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated() {
        logger.info("========onViewCreated======")
        // With no arguments the fields keep their defaults, so the query below runs with category
        // 0.
        arguments?.let {
            id = it.getString("id", "0")
            cateName = it.getString("cateName", "")
        }

        mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<MaterialElement>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<MaterialElement> {
                // Every item uses the same view type, so viewType is ignored.
                return TalkRoleViewHolder.create(parent.context, this@TalkRoleListFragment)
            }

            override fun getItemCount(): Int {
                return mElementList.size
            }

            override fun onBindViewHolder(holder: BasicsTypedViewHolder<MaterialElement>, position: Int) {
                val element = mElementList[position]
                holder.drawData(element)
                holder.itemView.setHumanClickListener {
                    // Taps on elements that are not SpecBoneMaterialElement do nothing.
                    if (element is SpecBoneMaterialElement) {
                        // A price of zero or less counts as free, so the element goes out as JSON
                        // on USER_TALK_ROLE with no login check. A paid role reaches that event
                        // only for a logged-in valid VIP. A logged-in non-VIP gets the preview,
                        // and a logged-out user is sent to the login route. For example, a price
                        // of 5 with a logged-in non-VIP opens the preview with the category id as
                        // the origin.
                        if(element.price<=0){
                            EventService.postWith(EventContract.USER_TALK_ROLE, JsonUtil.toJson(element))
                        }else{
                            //收费角色

                          if(UserService.get().isLogin()){
                              //已经登录
                              if(UserService.get().isValidVip()){
                                  EventService.postWith(EventContract.USER_TALK_ROLE, JsonUtil.toJson(element))
                              }else{
                                  //非会员 走预览页面
                                  routToPreview(
                                      requireActivity(),
                                      element,
                                      id.toInt(),
                                      BoneFramePreviewPurpose.PREVIEW
                                  )
                              }
                          }else{
                              //登录页
                              RouterHolder.ROUTER.go(requireActivity(),"/user/login")
                          }
                        }
                        // Runs after every branch above, including the login and preview routes,
                        // so any tap on a spec element hides the role panel when the host is
                        // TalkCreateActivity.
                        if(requireActivity() is TalkCreateActivity){
                            (requireActivity() as TalkCreateActivity).goneRoleFragment()
                        }
                    }



                }
            }

        }

        // The same RecyclerView is looked up three times; its layout, adapter and decoration are
        // set before the load, so results can show as soon as they arrive.
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view)
            .layoutManager = GridLayoutManager(mRootView.context, 4)

        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view)
            .adapter = mAdapter

        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view)
            .addItemDecoration(SimpleItemDecoration(16, 16, 16))

        // Runs on each onViewCreated, so a recreated view queries again and replaces the list.
        loadRoleData()

    }
    internal fun routToPreview(
        activity: Activity,
        element: SpecBoneMaterialElement,
        from: Int = 0,
        purpose: BoneFramePreviewPurpose
    ) {
        // Copies the fields the preview needs into a user-upload element typed as BONE_DATA. The
        // activity passed in is used, not this fragment's host.
        val ele = UserUploadBoneMaterialElement(element.id, element.name, MaterialElementType.BONE_DATA, element.value)
        ele.skin_spec = element.skin_spec
        ele.owner_uid = element.owner_uid
        ele.price = element.price
        BoneFramePreviewRouteUtil.routeToPreview(activity, ele, from, purpose)

    }

    private fun loadRoleData() {
        // Throws if id is not integer text. On failure only a log line is written, so the grid
        // keeps what it showed before, which is empty on the first load.
        APIContext.material().queryBoneListBySkinCat(id.toInt())
            .onSuccess { list ->
                logger.info("loadRoleData cate id:${id} list size:${list.size}")
                addData(list)
            }.onFail { code, message->
                logger.info("loadRoleData error code:${code} message:${message}")
            }.execute()
    }
    
    private fun addData(list: List<MaterialElement>) {
        // Whatever thread the success callback runs on, the list edit and refresh happen on the
        // main dispatcher; notifyDataSetChanged fits because the whole list is replaced.
        GlobalScope.launch (Dispatchers.Main) {
            mElementList.clear()
            mElementList.addAll(list)
            mAdapter.notifyDataSetChanged()
        }
    }

}
