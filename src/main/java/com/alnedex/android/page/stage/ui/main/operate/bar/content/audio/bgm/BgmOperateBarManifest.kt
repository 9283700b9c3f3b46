/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm

class BgmOperateBarManifest
