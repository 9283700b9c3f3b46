/*
 * Packs a branch selector, an integer argument and a receiver object into one no-argument
 * callback, so many small callbacks can share a single class. invoke casts target to the type its
 * branch expects and reads index as that branch's argument: a list position, an error code, a
 * selected position or a frame rate. Branches 0, 1, 4 and 5 change UI state and return Unit,
 * branch 6 returns a video MediaFormat, and the rest return whatever the delegated handleIndex
 * call returns.
 */
package com.callevex.android.inner

import android.media.MediaFormat
import android.util.Size
import android.view.View
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.user.user.center.UserCenterActivity
import com.brinotia.pieces.R
import com.brinotia.threedimen.DiyRoleSuccessActivity
import com.brinotia.threedimen.fragment.VideoSaveFragment
import com.brinotia.threedimen.fragment.`VideoSaveFragment$onViewCreated$10$1$videoRecorderListener$1`
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment
import com.brinotia.threedimen.fragment.role.`DiyRoleTypeFragment$onViewCreated$1`

class DispatchLambda4 : Function0 {
    /**
     * Picks the branch in invoke; any value outside 0 to 6 falls through to the last branch.
     */
    val kind: Int
    val index: Int
    /**
     * Each branch casts this to its own receiver type, so a mismatched object throws
     * ClassCastException at that cast.
     */
    val target: Any?

    public constructor(
        index: Int,
        kind: Int,
        target: Any?
    ) {
        this.kind = kind
        this.target = target
        this.index = index
    }

    /**
     * Sets the same three fields as the general constructor, with the arguments in a different
     * order and the target typed as an activity.
     */
    public constructor(
        index: Int,
        target: AppCommonActivity,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.index = index
    }

    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as AIDiyRoleListFragment
                val roleList = fragment.roleList
                val roleStates = fragment.roleStates
                val adapter = fragment.mAdapter
                // The guard skips the state removal when the state list has no entry at this
                // position, but the role entry below is removed either way.
                if (index < roleStates.list.size) {
                    roleStates.list.removeAt(index)
                }
                val item = roleList.list.removeAt(index) as? DiyRoleItem
                if (item != null) {
                    // The server delete is sent only after the local removal, and the removed item
                    // goes to both the success and the fail callbacks.
                    APIContext.material3Dimen().delete3DDiy(item.role.id)
                        .onSuccess(SuccessDispatcher(item, 4))
                        .onFail(FailDispatcher(item, 5))
                        .execute()
                    adapter.notifyItemRemoved(index)
                    // Rebinds every row that shifted up, e.g. 5 rows with position 2 removed leave
                    // size 4, so positions 2 and 3 are refreshed.
                    adapter.notifyItemRangeChanged(index, roleList.list.size - index)
                }
                return Unit
            }

            1 -> {
                val fragment = target as BoutiquePlayerFragment
                // A null activity gives null here, which is not false, so a detached fragment is
                // skipped just like a destroyed activity.
                if (fragment.activity?.isDestroyed == false) {
                    try {
                        ToastHelper.show(
                            AppContextHolder.getContext(),
                            ResourceHelper.getString(R.string.service_busy_try_later) + " code:" + index
                        )
                        fragment.requireActivity().finish()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            2 -> return DiyRoleSuccessActivity.handleIndex(
                index,
                target as DiyRoleSuccessActivity
            )

            3 -> return `DiyRoleTypeFragment$onViewCreated$1`.handleIndex(
                target as DiyRoleTypeFragment,
                index
            )

            4 -> {
                val activity = target as UserCenterActivity
                // Only the value 1009 selects the unregistered layout; any other index hides the
                // content and shows the error view.
                if (index != 1009) {
                    activity.contentView.visibility = View.GONE
                    activity.unregisteredView.visibility = View.GONE
                    activity.errorView.visibility = View.VISIBLE
                } else {
                    activity.tipText.setValue(ResourceHelper.getString(R.string.user_center_unregistered))
                    activity.contentView.visibility = View.GONE
                    activity.unregisteredView.visibility = View.VISIBLE
                    activity.errorView.visibility = View.GONE
                }
                return Unit
            }

            5 -> {
                val adapter = target as MultiTypeAdapter
                adapter.selectedPosition = index
                // A full refresh lets both the previously selected row and the new one redraw.
                adapter.notifyDataSetChanged()
                return Unit
            }

            6 -> {
                val encoder = target as VideoEncoder
                val size = Size(encoder.width, encoder.height)
                val bitRate = encoder.bitRate
                // "video/avc" is H.264, sized from the encoder's current width and height.
                val format = MediaFormat.createVideoFormat("video/avc", size.width, size.height)
                // COLOR_FormatSurface
                format.setInteger("color-format", 2130708361)
                format.setInteger("bitrate", bitRate)
                // The index is the frame rate here, e.g. 30 gives 30 fps, so a key frame every 5
                // seconds means one every 150 frames.
                format.setInteger("frame-rate", index)
                format.setInteger("i-frame-interval", 5)
                return format
            }

            else -> return `VideoSaveFragment$onViewCreated$10$1$videoRecorderListener$1`.handleIndex(
                target as VideoSaveFragment,
                index
            )
        }
    }
}
