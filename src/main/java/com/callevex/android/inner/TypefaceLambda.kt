/*
 * Implements a single four-argument callable that does one of two jobs, chosen by kind. With kind
 * 0, it resolves a Typeface from family, weight, style and synthesis through holder.e. With any
 * other kind, it renders the entry at index of the owner list as a BenefitCard. A dirty bitmask
 * built from changed decides whether that rendering is skipped.
 */
package com.callevex.android.inner

import android.graphics.Typeface

internal class TypefaceLambda(
    private val owner: Any,
    private val kind: Int,
) : oq3(4), mo2 {
    override fun h(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        if (kind == 0) {
            val fontFamily = p1 as ii2
            val fontWeight = p2 as pj2
            val fontStyle = (p3 as lj2).a
            val fontSynthesis = (p4 as nj2).a
            val holder = owner as lp
            val result = (holder.e as ji2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
            val typeface: Typeface
            // A gz7 result carries its Typeface directly in a. Any other result is wrapped with
            // the previous holder.j, and the Typeface is then read from the new tracker's d.
            if (result !is gz7) {
                // Track the mutable result so later changes can be detected
                val tracker = aa4(result, holder.j)
                holder.j = tracker
                typeface = tracker.d as Typeface
            } else {
                typeface = result.a as Typeface
            }
            return typeface
        }
        else {
            val scope = p1 as gu3
            val index = (p2 as Number).toInt()
            val composer = p3 as a41
            val changed = (p4 as Number).toInt()
            var dirty = changed
            // When the mask-6 bits of changed are clear, scope is checked and marked 4 if changed
            // or 2 if not; the 0x30 bits do the same for index with 32 or 16.
            if ((changed and 6) == 0) {
                dirty = (if ((composer as g41).f(scope)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((composer as g41).d(index)) 32 else 16)
            }
            // Skip the item when nothing changed and the composer is skipping
            if ((dirty and 0x93) == 146 && (composer as g41).z()) {
                composer.N()
            } else {
                val item = (owner as List<*>)[index] as BenefitItem
                val group = composer as g41
                group.S(-836986295)
                BenefitCard(item, group, 0)
                group.q(false)
            }
            return Unit
        }
    }
}
