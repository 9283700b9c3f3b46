/*
 * Holds one scene effect entry: a display name and an action key.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.bean

public class SceneEffectItem(
    public val name: String,
    public val action: String,
)
