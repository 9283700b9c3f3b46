/*
 * Lists the four resource kinds that a PreviewResourceRequirement can name.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

enum class PreviewResourceType { MODEL, TEXTURE, AUDIO, SHADER }
