/*
 * The fragment reads a source number and an event key from its arguments, makes an AiMaterialGrid
 * its whole view and asks AiMaterialSource to load that source. AiMaterialSource turns each source
 * into one request, or, for album sources, into one album-list request followed by one detail
 * request per album whose results are merged. Every result reaches the grid on the main thread
 * through show, which replaces the grid's items and sets its status line. A pick goes the other
 * way: the grid reports the item, and the fragment posts it and closes its sheet.
 */
package com.brinotia.threedimen.fragment.sheet

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfo
import com.alnedex.android.direct.service.api.material.MaterialAPI
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.SessionLogRegistry
import org.slf4j.LoggerFactory

/**
 * One page of the AI talk material sheets: a grid of 3D roles or scenes from one source. A tap
 * posts the item (as JSON) under the page's event key and closes the sheet holding the page.
 */
class AiMaterialPageFragment : Fragment() {

    /**
     * Recreated on each onCreateView, so a page whose view is rebuilt starts a new load into a new
     * grid.
     */
    private lateinit var grid: AiMaterialGrid

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val eventKey = args.getString(ARG_EVENT, "")
        // The sheet is dismissed only when the parent fragment is a DialogFragment; hosted
        // anywhere else, the page still posts the pick and stays open.
        grid = AiMaterialGrid(requireContext()) { picked ->
            SessionLogRegistry.post(eventKey, JSON.toJSONString(picked))
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
        // The loading text stays on top of the empty grid until show hides or replaces it.
        grid.showStatus(LOADING)
        // The result can arrive after the view is destroyed; then view is null and the result is
        // dropped rather than put into a detached grid.
        AiMaterialSource.load(args.getInt(ARG_SOURCE)) { list -> if (view != null) grid.show(list) }
        return grid
    }

    companion object {
        const val ARG_SOURCE = "source"
        const val ARG_EVENT = "event"

        /** The sources a page can show. */
        const val SOURCE_AI_ROLES = 0
        /**
         * SOURCE_MY_SCENES and any unknown number both take load's last branch and show the owned
         * scene albums.
         */
        const val SOURCE_DIY_ROLES = 1
        const val SOURCE_MY_ROLES = 2
        const val SOURCE_AI_SCENES = 3
        const val SOURCE_MY_SCENES = 4

        const val LOADING = "加载中…"
        const val EMPTY = "暂无内容"

        /**
         * Both arguments are needed; onCreateView calls requireArguments and fails on a page built
         * without them.
         */
        fun newInstance(source: Int, eventKey: String) = AiMaterialPageFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_SOURCE, source)
                putString(ARG_EVENT, eventKey)
            }
        }
    }
}

/**
 * Loads the materials of a page or a search. Each callback runs on the main thread; a failed
 * request gives null.
 */
object AiMaterialSource {
    private val logger = LoggerFactory.getLogger(AiMaterialSource::class.java)

    /**
     * Every branch calls done once: with the list on success or with null through fail.
     */
    fun load(source: Int, done: (List<ThreeDimenMaterialInfoResp>?) -> Unit) {
        when (source) {
            AiMaterialPageFragment.SOURCE_AI_ROLES -> APIContext.material3Dimen().get3DRoleListWithAI(100)
                .onSuccess { list -> AppScheduling.runOnMain { done(list) } }
                .onFail { code, msg -> fail(code, msg, done) }
                .execute()

            // DIY entries are converted one by one into the common response type, so the grid and
            // the pick event treat every source alike.
            AiMaterialPageFragment.SOURCE_DIY_ROLES -> APIContext.material3Dimen().diy3DList()
                .onSuccess { resp ->
                    val list = resp.diyList.map { DiyThreeDimenMaterialInfo().formatThreeDimenMaterialInfoResp(it) }
                    AppScheduling.runOnMain { done(list) }
                }
                .onFail { code, msg -> fail(code, msg, done) }
                .execute()

            AiMaterialPageFragment.SOURCE_AI_SCENES -> APIContext.material3Dimen().get3DSceneListWithDefault()
                .onSuccess { list -> AppScheduling.runOnMain { done(list) } }
                .onFail { code, msg -> fail(code, msg, done) }
                .execute()

            // owned albums: 3 holds roles, 4 scenes
            AiMaterialPageFragment.SOURCE_MY_ROLES -> albumsOf(APIContext.material().albumOwnType("", 3, true), done)
            else -> albumsOf(APIContext.material().albumOwnType("", 4, true), done)
        }
    }

    /** Albums matching keyword: album type 4 for roles, 5 for scenes. */
    fun search(keyword: String, albumType: Int, done: (List<ThreeDimenMaterialInfoResp>?) -> Unit) {
        // Search results take the same album-detail path as the owned albums, so they come back as
        // props in album order.
        albumsOf(MaterialAPI().materialSearchHotWord(keyword, "", albumType), done)
    }

    /** The props of every album in the answer, in album order. */
    private fun albumsOf(
        request: com.alnedex.android.basics.service.callback.StatefulCallBack<AlbumRecomRespOnApi>,
        done: (List<ThreeDimenMaterialInfoResp>?) -> Unit
    ) {
        request.onSuccess { resp ->
            val albums = resp.albumList
            // Without this early exit the countdown would start at zero, no detail request would
            // run, and done would never be called.
            if (albums.isEmpty()) {
                AppScheduling.runOnMain { done(emptyList()) }
                return@onSuccess
            }
            // Each album's props go into the slot at its own index, so the merged list keeps album
            // order however the replies interleave.
            val parts = arrayOfNulls<List<ThreeDimenMaterialInfoResp>>(albums.size)
            // left is decremented only inside runOnMain, so the replies update it one at a time on
            // the main thread and done runs once, on the last reply.
            var left = albums.size
            albums.forEachIndexed { index, album ->
                APIContext.material3Dimen().get3DPropAlbumDetail(album.album_id.toInt())
                    .onSuccess { detail -> AppScheduling.runOnMain { parts[index] = detail.prop_list; if (--left == 0) done(parts.flatMap { it ?: emptyList() }) } }
                    .onFail { code, msg ->
                        logger.info("album {} detail failed {} {}", album.album_id, code, msg)
                        // A failed detail leaves its slot null, which flatMap treats as empty; for
                        // three albums whose second fails, done gets the first album's props
                        // followed by the third's.
                        AppScheduling.runOnMain { if (--left == 0) done(parts.flatMap { it ?: emptyList() }) }
                    }
                    .execute()
            }
        }.onFail { code, msg -> fail(code, msg, done) }.execute()
    }

    /**
     * null is what tells the grid to show its failure text instead of the empty text.
     */
    private fun fail(code: Int, msg: String, done: (List<ThreeDimenMaterialInfoResp>?) -> Unit) {
        logger.info("load failed code:{} msg:{}", code, msg)
        AppScheduling.runOnMain { done(null) }
    }
}

/**
 * A four-column grid of material icons with their names, over a status line shown while loading,
 * when empty and on failure.
 */
class AiMaterialGrid(context: Context, private val onPicked: (ThreeDimenMaterialInfoResp) -> Unit) : FrameLayout(context) {
    /**
     * The adapter reads this list directly; show is its only writer and replaces it as a whole.
     */
    private val items = ArrayList<ThreeDimenMaterialInfoResp>()
    private val status = TextView(context).apply { gravity = Gravity.CENTER }
    private val list = RecyclerView(context)

    init {
        // Four equal columns; each cell fills its column's width.
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // A 64dp icon side; at density 3 that is 192 pixels, with 24 pixels of padding
                // above and below the cell.
                val size = (64 * parent.resources.displayMetrics.density).toInt()
                val cell = LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_HORIZONTAL
                    setPadding(0, size / 8, 0, size / 8)
                    addView(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, LinearLayout.LayoutParams(size, size))
                    addView(TextView(parent.context).apply { maxLines = 1; gravity = Gravity.CENTER })
                }
                cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return object : RecyclerView.ViewHolder(cell) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                val cell = holder.itemView as LinearLayout
                // A blank URL clears the image, so a recycled cell does not keep showing the
                // previous item's icon.
                if (item.iconUrl.isNotBlank()) ImageLoader.loadImage(cell.getChildAt(0) as ImageView, item.iconUrl)
                else (cell.getChildAt(0) as ImageView).setImageDrawable(null)
                (cell.getChildAt(1) as TextView).text = item.name
                // The listener is set again on each bind so it captures the item now at this
                // position.
                cell.setOnClickListener { onPicked(item) }
            }
        }
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the list so it is drawn above it; setting it to GONE reveals the grid.
        addView(status, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showStatus(text: String) {
        status.text = text
        status.visibility = View.VISIBLE
    }

    /** null means the request failed. */
    @Suppress("NotifyDataSetChanged")
    fun show(materials: List<ThreeDimenMaterialInfoResp>?) {
        // The list is cleared before anything is added, so null leaves an empty grid behind the
        // failure text.
        items.clear()
        materials?.let { items.addAll(it) }
        list.adapter?.notifyDataSetChanged()
        when {
            // null gives the failure text, an empty list the EMPTY text, and any items hide the
            // status line.
            materials == null -> showStatus("加载失败，请检查网络")
            materials.isEmpty() -> showStatus(AiMaterialPageFragment.EMPTY)
            else -> status.visibility = View.GONE
        }
    }
}
