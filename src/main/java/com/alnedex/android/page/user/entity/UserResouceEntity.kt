/*
 * Holds a mutable title, image id and selected flag.
 */
package com.alnedex.android.page.user.entity

class UserResouceEntity(var title: String, var image_id: Int, var selected: Boolean)
