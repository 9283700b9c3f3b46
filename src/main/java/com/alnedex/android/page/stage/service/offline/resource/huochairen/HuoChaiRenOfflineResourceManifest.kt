/*
 * Defines skeleton ID constants and tests whether an ID is in the custom-color-only list.
 */
package com.alnedex.android.page.stage.service.offline.resource.huochairen

private val onlyCustomColorIdList = listOf(2034)

val LOCAL_HUO_CHAI_REN_SKELETON_ID = 2037

val BONE_EXTRACTION_SKELETON_ID = 2034

fun onlyCustomColor(id: Int) = onlyCustomColorIdList.contains(id)
