/*
 * Runs the three actions a user can take on a skin row in the list: delete it, flip its privacy,
 * or open it in the skin editor. Each action builds a request from APIContext.resourceAPI(),
 * attaches onSuccess and onFail callbacks, and then sends it with execute(). Successful changes
 * are written into the shared listProxy by matching action_id, and every failure shows a centered
 * or default toast. Opening a skin chains two requests: the skin detail, then building the skin
 * content from its material, and only then navigating.
 */
package com.alnedex.android.page.user.user.skin

import android.app.Activity

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.ResourceInfo
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.utils.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.callevex.android.library.router.RouterHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The Activity serves both as the toast context and as the navigation origin, and listProxy is the
 * list this operator edits in place.
 */
class SkinItemOperator(
    val context: Activity,
    val listProxy: SkinRecyclerViewProxy
) : ResourceInfoOperator {

    override fun deleteItem(item: ResourceInfo) {
        APIContext.resourceAPI()
            .delete(item.action_id, item.type)
            .onSuccess {
                // Moves to the main dispatcher before the list is changed or a toast is shown.
                GlobalScope.launch(Dispatchers.Main) {
                    if (it != null) {
                        if (it > 0) {

                            if (it > 0) {
                                // The row is found by action_id, not by object identity, so a
                                // different ResourceInfo instance with the same id still matches.
                                listProxy.removeItem {
                                    it.action_id == item.action_id
                                }
                            } else {
                                ToastActor.tipCenter(
                                    context,
                                    ResourcesUtil.getString(R.string.delete_failed) + " "
                                            + ResourcesUtil.getString(R.string.not_permission_do_this)
                                )
                            }
                        } else {
                            // A zero or negative result is shown as a missing-permission failure.
                            ToastActor.tipCenter(
                                context,
                                ResourcesUtil.getString(R.string.delete_failed) + " "
                                        + ResourcesUtil.getString(R.string.not_permission_do_this)
                            )
                        }
                    } else {
                        // A null result gets the plain failure text, without the permission
                        // suffix.
                        ToastActor.tipCenter(
                            context,
                            ResourcesUtil.getString(R.string.delete_failed)
                        )
                    }
                }
            }
            .onFail { code, msg ->
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tipCenter(
                        context,
                        ResourcesUtil.getString(R.string.delete_failed)
                    )
                }
            }
            .execute()
    }

    /**
     * The new privacy value is sent to the server, and the local item is changed only after the
     * server confirms it.
     */
    override fun editItemPrivate(item: ResourceInfo) {

        // toggle the privacy value between 1 and 2
        val privacy = if (item.privacy == 1) {
            // For example, privacy 1 becomes 2, while 2, 0 or any other value becomes 1.
            2
        } else {
            1
        }

        APIContext.resourceAPI()
            .privacy(item.action_id, item.type, privacy)
            .onSuccess {
                if (it != null) {
                    if (it > 0) {
                        // The item is changed in place before updateItem, so the row redraws with
                        // the new value; if the request fails, the item is left unchanged.
                        item.privacy = privacy
                        listProxy.updateItem(item) {
                            it.action_id == item.action_id
                        }
                    } else {
                        ToastActor.tipCenter(
                            context,
                            ResourcesUtil.getString(R.string.setup_failed) + " "
                                    + ResourcesUtil.getString(R.string.not_permission_do_this)
                        )
                    }
                } else {
                    ToastActor.tipCenter(
                        context,
                        ResourcesUtil.getString(R.string.setup_failed)
                    )
                }
            }
            .onFail { code, msg ->
                ToastActor.tipCenter(
                    context,
                    ResourcesUtil.getString(R.string.setup_failed)
                )
            }
            .execute()
    }

    /**
     * Loads the skin detail, builds the skin content from its material, and then opens the editor
     * route with both results.
     */
    override fun viewItem(resourceInfo: ResourceInfo) {
        APIContext.resourceAPI()
            .skinDetail(resourceInfo.action_id, resourceInfo.type)
            .onSuccess {
                // The bone description is built before the nested request, and the inner success
                // callback uses it later.
                val desc = BoneDescUtil.createByMaterial(it.bone)
                // This second request starts only after the detail request succeeds, so a failure
                // in either one shows the same loading-failure toast.
                BoneSkinCreateUtil.createSkinContentByMaterial(it.skinMaterial)
                    .onSuccess {
                        GlobalScope.launch(Dispatchers.Main) {
                            // Passes the bone description, the skin content converted with
                            // SkinContentDescCreator.toRouter, and the resource type to
                            // "/stage/skin/make".
                            RouterHolder.ROUTER.goWithParams(
                                context,
                                "/stage/skin/make",
                                JsonMapUtil.jsonMapOf(
                                    "bone_desc" to desc,
                                    "skin_content_router" to SkinContentDescCreator.toRouter(
                                        it
                                    ),
                                    "resource_type" to resourceInfo.type
                                )
                            )
                        }
                    }.onFail { code, msg ->
                        ToastActor.tipDefault(
                            context,
                            ResourcesUtil.getString(R.string.skin_loading_failure)
                        )
                    }
                    .execute()
            }
            .onFail { code, msg ->
                ToastActor.tipDefault(
                    context,
                    ResourcesUtil.getString(R.string.skin_loading_failure)
                )
            }
            .execute()
    }

}
