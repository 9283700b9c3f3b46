/*
 * Holds one option row's animation data (null for the none option) and its selection flag.
 */
package com.brinotia.threedimen.fragment.caption

class TextAnimPartElementItem(var textAnimData: TextAnimData?, var isSelect: Boolean) {
}
