/*
 * Declares an empty class with no members, state or behavior of its own.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content

class OperateBarContentManifest
