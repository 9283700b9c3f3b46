/*
 * Binds list items to a Compose card. drawData picks the upload entry or a role by item type and
 * replaces the observable card state, which recomposes the content set in init. The upload entry
 * also requests upload permission. Its response is posted through AppScheduling and applied only
 * if bindVersion still matches the bind that started the request, adding a VIP label when
 * permission is missing.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyUploadPermissionResp
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.DiyThreeDimenElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ContentContainer as RootContainer

/**
 * init casts itemView back to ComposeView, so threeDimenGridMaterialComposeView must return one or
 * construction throws.
 */
class DiyRoleMaterialHolder(private val context: Context) : ActivityBoundViewHolder<Any>(threeDimenGridMaterialComposeView(context)) {
    /**
     * Counts binds. A pending permission response carries the count from its own bind and is
     * dropped once a later bind has changed it.
     */
    private var bindVersion = 0
    private var mode = 0
    /**
     * Compose state: each assignment recomposes the card set in init, so updates replace the whole
     * value through the constructor or copy.
     */
    private var itemState by mutableStateOf(DiyRoleMaterialCardState())
    private var useMode = true

    init {
        (itemView as ComposeView).setContent {
            RootContainer {
                DiyRoleMaterialCard(itemState)
            }
        }
    }

    override fun drawData(t: Any) {
        // Anything that is not a DiyThreeDimenElementWrapper, and any type other than 1 or 0,
        // leaves the previous card state in place.
        val item = t as? DiyThreeDimenElementWrapper ?: return
        when (item.type) {
            1 -> drawUploadEntry()
            0 -> drawRole(item)
        }
    }

    fun setDeleteVisible(visible: Boolean) {
        // copy keeps the other fields. The next drawRole or drawUploadEntry builds a fresh state,
        // so showDelete goes back to the state class default until this is called again.
        itemState = itemState.copy(showDelete = visible)
    }

    private fun drawRole(item: DiyThreeDimenElementWrapper) {
        // This is incremented before the null check, so a pending upload-permission reply is
        // discarded even when the role is missing.
        bindVersion++
        val role = item.threeDimen ?: return
        // progress: a negative value is shown as 100, e.g. -1 becomes 100 and the ring draws full.
        itemState = DiyRoleMaterialCardState(
            title = role.name,
            iconUrl = role.icon,
            status = role.status,
            isSelected = item.isSelect,
            isDownloading = item.status == ThreeDimenElementStatus.DOWNLOADING,
            progress = if (item.progress >= 0) item.progress else 100
        )
    }

    private fun drawUploadEntry() {
        // The pre-increment captures this bind's number, which the callback compares later.
        val version = ++bindVersion
        itemState = DiyRoleMaterialCardState(
            title = context.resources.getString(R.string.go_make_work_manuscript),
            iconRes = R.drawable.ic_upload_from_local,
            centerIcon = true
        )

        APIContext.diy3Dimen().diyUploadPermission()
            .onSuccess { data -> onUploadPermissionLoaded(version, this, data) }
            // A failed permission request leaves the entry as it is.
            .onFail { _, _ -> }
            .execute()
    }

    companion object {
        fun create(context: Context, mode: Int, activityProvider: ActivityProvider): DiyRoleMaterialHolder {
            return DiyRoleMaterialHolder(context).apply {
                bindActivityProvider(activityProvider)
                this.mode = mode
                useMode = true
            }
        }

        fun create(context: Context, activityProvider: ActivityProvider): DiyRoleMaterialHolder {
            return DiyRoleMaterialHolder(context).apply {
                bindActivityProvider(activityProvider)
                useMode = false
            }
        }

        private fun applyUploadPermission(version: Int, holder: DiyRoleMaterialHolder, data: DiyUploadPermissionResp) {
            // Example: bound as the upload entry with version 5, then rebound to a role (6) before
            // the reply arrives; 5 != 6, so the reply is ignored.
            if (version != holder.bindVersion) return
            if (!data.hasPermission) {
                // Only a missing permission changes the state; with permission, the card stays as
                // drawUploadEntry built it.
                holder.itemState = holder.itemState.copy(labelRes = R.drawable.ic_vip_export)
            }
        }

        /** 上传入口权限加载成功后，经调度器再校验版本并刷新 VIP 标签。 */
        private fun onUploadPermissionLoaded(
            version: Int,
            holder: DiyRoleMaterialHolder,
            data: DiyUploadPermissionResp
        ) {
            AppScheduling.post { applyUploadPermission(version, holder, data) }
        }
    }
}
