/*
 * Lists constants for kinds of items, from roles and scenes to music, camera, subtitles and
 * effects, several with block variants.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base

enum class LevelOne {
    DEFAULT,
    ROLE,
    ROLE_SUBTITLE,
    SCENE,
    SCENE_BLOCK,
    PROP,
    PROP_STICKER,
    PROP_STICKER_SUBTITLE,
    LIGHT,
    MUSIC,
    MUSIC_BLOCK,
    ANIM,
    ANIM_PROP,
    ANIM_PROP_STICK,
    CAMERA,

    PROP_BLOCK,
    PROP_STICKER_BLOCK,
    CAMERA_BLOCK,

    SUBTITLE,
    SUBTITLE_BLOCK,

    EFFECT,
    EFFECT_BLOCK
}
