/*
 * An empty open base type, extended here by J3oRes and SkyRes.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model

open class MaterialRes
