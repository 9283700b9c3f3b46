package com.alnovik.piecesbone.entity.timeline;

/**
 * One shear key at time t: the same shape as a translate key, x and y are offsets from the bone's
 * setup values, 0 when the JSON omits them.
 */
public class ShearData extends TranslateData {
}
