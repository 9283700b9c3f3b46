/*
 * Shows a reorderable list of lenses in a RecyclerView and tracks which lens is selected. Binding
 * rewrites each lens's index and derives its start time from the previous lens's end time. A
 * normal lens is selected on the first tap and opens a delete/copy popup on a second tap; a
 * transition only reports the tap. The drag callbacks move items in the shared list in place and
 * remember where the dragged item now sits. When a drag stops, all lenses are renumbered, the
 * moved lens is selected and it is reported through the listener.
 */
package com.brinotia.threedimen.proxy.paragraph

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.threedimen.R
import com.brinotia.threedimen.holder.CameraLensHolder
import com.brinotia.threedimen.proxy.OnItemPositionListener
import com.callevex.android.inner.DensityConverter
import org.slf4j.LoggerFactory

class CinemaAdapter(
    private val cinemaLensList: MutableList<CinemaLens>,
    private val activity: Activity,
    private val onClickListener: ClickCinemaLensListener
) : RecyclerView.Adapter<CameraLensHolder>(
), OnItemPositionListener {

    companion object {
        private val logger = LoggerFactory.getLogger(CinemaAdapter::class.java)
    }

    /**
     * Index of the highlighted lens. It starts at 0 and changes on a tap, when a drag stops, or
     * through setCurrentCinemaLens.
     */
    private var currentSelectIndex: Int = 0
    /**
     * Current position of the dragged item. onItemSwapStart sets it, each swap updates it, and
     * onItemSwapStop reads it to pick the lens to select.
     */
    var onItemSwapTarget: Int = 0

    override fun onBindViewHolder(holder: CameraLensHolder, position: Int) {
        val lens: CinemaLens = cinemaLensList[position]
        // Index and start time are rewritten on every bind, so start times chain from the
        // predecessor: if lens 1 ends at 3.5, lens 2 starts at 3.5; the first lens always starts
        // at 0.
        lens.index = position
        if (position <= 0) {
            lens.startTime = 0f
        } else {
            lens.startTime = cinemaLensList[position - 1].endTime
        }
        logger.info(
            "onBindViewHolder:" + position + " currentIndex:"
                    + currentSelectIndex + "  index:" + lens.index + "  type:" + lens.type
        )

        if (lens.type == CinemaLens.TYPE.Normal) {
            holder.bindLens(
                lens,  currentSelectIndex==lens.index, {
                        // A second tap on the selected lens opens its popup menu
                        if(currentSelectIndex==position)
                        {
                            showPopWindow(holder.itemView,position)
                        }
                        else{
                            currentSelectIndex = lens.index
                        }
                        // The listener hears the tap whether it selected or opened the popup, and
                        // notifyDataSetChanged rebinds every row so the highlight moves.
                        onClickListener?.clickCinema(lens)
                        notifyDataSetChanged()
                }
            )

        } else if (lens.type == CinemaLens.TYPE.Transition) {
            holder.bindTransition {
                    onClickListener?.clickCinema(lens)
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CameraLensHolder {
        return CameraLensHolder.create(activity)
    }

    private fun showPopWindow(v: View, position: Int) {
        // lateinit lets the delete and copy lambdas refer to the popup before it exists; they can
        // only run after it has been created and shown.
        lateinit var mPopWindow: PopupWindow
        val onDelete = {
                onClickListener.deleteCinema()
                mPopWindow.dismiss()
        }
        val onCopy = {
                onClickListener.addCinemaCopy()
                mPopWindow.dismiss()
        }
        val view = activity.createCinemaPopupView(
            onDelete = onDelete,
            onCopy = onCopy
        )
        mPopWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        mPopWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Measuring unconstrained gives the popup's natural size, used to centre it over the item
        // and place it its own height above. Example: item at x=100 and width 200, popup width 120
        // gives x = 100 + 100 - 60 = 140.
        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val width = view.measuredWidth
        val height = view.measuredHeight

        val location = IntArray(2)
        v.getLocationOnScreen(location)
        if (position == 0) {
            // The first item uses its own background and is shifted right by 32dp
            view.setBackgroundResource(R.drawable.bg_pop_window_cinema_len_first)
            mPopWindow.showAtLocation(
                v, 0, (location[0] + v.width / 2 - width / 2 + DensityConverter.dpToPx(
                    activity,
                    32f
                )),
                location[1] - height
            )
        } else {
            mPopWindow.showAtLocation(
                v, 0, location[0] + v.width / 2 - width / 2,
                location[1] - height
            )
        }
        mPopWindow.update()
    }

    override fun getItemCount(): Int {
        return cinemaLensList.size
    }

    override fun onItemMoved(position: Int) {}

    /**
     * Moves the item rather than exchanging two: removing at from then inserting at target shifts
     * those in between, so [A, B, C] with from 0 and target 2 becomes [B, C, A].
     */
    override fun onItemSwap(from: Int, target: Int) {
        val remove = cinemaLensList.get(from)
        cinemaLensList.removeAt(from)
        cinemaLensList.add(target, remove)
        notifyItemMoved(from, target)
        onItemSwapTarget = target
    }

    override fun onItemSwapStart(from: Int) {
        onItemSwapTarget = from
    }

    override fun onItemSwapStop() {
        cinemaLensList.forEachIndexed { i, l ->
            l.index = i
            // The loop runs in order, so each start time reads a predecessor whose values were
            // already updated on this pass.
            l.startTime = if (i <= 0) 0f else cinemaLensList[i - 1].endTime
        }
        val lens = cinemaLensList.get(onItemSwapTarget)
        // Selection follows the dragged lens to its final position.
        currentSelectIndex = onItemSwapTarget
        notifyDataSetChanged()
        onClickListener?.exchangeCinema(lens)
    }

    /**
     * Does not rebind, so the highlight changes only on the next bind or notify.
     */
    fun setCurrentCinemaLens(index: Int) {
        this.currentSelectIndex = index
    }
}
