/*
 * Runs delete, privacy-toggle and view actions for one item of a resource list. Each action builds
 * a resource API request, attaches success and failure callbacks, then starts it with execute().
 * For delete and privacy, a null row count shows a plain failure toast. A count of zero or less
 * shows the failure text joined with the no-permission text. A positive count updates the shared
 * list proxy. Viewing fetches the action detail and routes into the bone frame editor.
 */
package com.alnedex.android.page.user.user.action

import android.app.Activity

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.ResourceInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.ui.bone.action.edit.route.BoneFrameEditRouteUtil
import com.alnedex.android.page.user.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActionItemOperator(
    private val context: Activity,
    private val listProxy: ActionRecyclerViewProxy
) : ResourceInfoOperator {
    override fun deleteItem(item: ResourceInfo) {
        APIContext.resourceAPI().delete(item.action_id, item.type)
            .onSuccess { rows ->
                GlobalScope.launch(Dispatchers.Main) {
                    if (rows != null) {
                        // The request succeeded, but no row was deleted, so the toast adds the
                        // no-permission text to the failure text.
                        if (rows <= 0) {
                            ToastActor.tipCenter(
                                context,
                                ResourcesUtil.getString(R.string.delete_failed) + " " + ResourcesUtil.getString(R.string.not_permission_do_this)
                            )
                        } else {
                            // The predicate matches on action_id rather than on object identity.
                            listProxy.removeItem {
                                return@removeItem it.action_id == item.action_id
                            }
                        }
                    } else {
                        ToastActor.tipCenter(context, ResourcesUtil.getString(R.string.delete_failed))
                    }
                }
            }
            .onFail { code, message ->
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tipCenter(context, ResourcesUtil.getString(R.string.delete_failed))
                }
            }
            .execute()
    }

    override fun editItemPrivate(item: ResourceInfo) {
        // Toggle the privacy state between 1 and 2
        val newState = if (item.privacy == 1) 2 else 1
        APIContext.resourceAPI()
            .privacy(item.action_id, item.type, newState)
            .onSuccess { rows ->
                if (rows != null) {
                    if (rows <= 0) {
                        ToastActor.tipCenter(
                            context,
                            ResourcesUtil.getString(R.string.setup_failed) + " " + ResourcesUtil.getString(R.string.not_permission_do_this)
                        )
                    } else {
                        // The item is changed only after the server reports affected rows, so a
                        // failed request leaves the local privacy value as it was.
                        item.privacy = newState
                        listProxy.updateItem(item) {
                            return@updateItem it.action_id == item.action_id
                        }
                    }
                } else {
                    ToastActor.tipCenter(context, ResourcesUtil.getString(R.string.setup_failed))
                }
            }
            .onFail { code, message ->
                ToastActor.tipCenter(context, ResourcesUtil.getString(R.string.setup_failed))
            }
            .execute()
    }


    override fun viewItem(resourceInfo: ResourceInfo) {
        // The detail result supplies both the bone element and the action material that the editor
        // needs.
        APIContext.resourceAPI().actionDetail(resourceInfo.action_id, resourceInfo.type)
            .onSuccess { result ->
                val boneMaterialElement: BoneMaterialElement = result.bone
                val actionMaterialElement: BoneAnimationMaterialElement = result.actionMaterial
                // Stamps the current user's id and the list item's type onto the action material
                // before routing, so the editor receives them. A failure does nothing.
                actionMaterialElement.uid = UserService.get().userId
                actionMaterialElement.resource_type = resourceInfo.type
                BoneFrameEditRouteUtil.routeToEditAction(
                    context,
                    boneMaterialElement,
                    actionMaterialElement
                )
            }
            .onFail { code, message ->

            }
            .execute()
    }

}
