package com.brinotia.pieces.template.player.three.dimen

/**
 * This class declares no members or behaviour of its own.
 */
class ThreeDimenPlayerManifest
