/*
 * Groups unrelated static helpers: mapping integer codes to PorterDuff modes, converting dp to
 * pixels, checking for right-to-left layout, copying value parameters to a new owner, searching up
 * a class's supertypes, and formatting a result status message.
 */
package com.callevex.android.inner

import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View

object UiUtils2 {
    @JvmField
    var enabled = false
    @JvmField
    var label: String? = null

    @JvmStatic
    fun toPorterDuffMode(value: Int, defaultMode: PorterDuff.Mode): PorterDuff.Mode {
        when (value) {
            3 -> return PorterDuff.Mode.SRC_OVER
            5 -> return PorterDuff.Mode.SRC_IN
            9 -> return PorterDuff.Mode.SRC_ATOP
            14 -> return PorterDuff.Mode.MULTIPLY
            15 -> return PorterDuff.Mode.SCREEN
            16 -> return PorterDuff.Mode.ADD
            else -> return defaultMode
        }
    }

    /**
     * Converts the given dp to pixels using device display metrics.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times the display density: 16
        // dp at density 2.0 gives 32.0 px.
        return android.util.TypedValue.applyDimension(
            1,
            dp.toFloat(),
            context.getResources().getDisplayMetrics()
        )
    }

    @JvmStatic
    fun isLayoutRtl(view: View): Boolean {
        return view.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun copyValueParameters(
        list: ArrayList<*>,
        oldValueParameters: List<*>,
        owner: cp2
    ): ArrayList<r68> {
        list.size
        oldValueParameters.size
        // Each element of zip is cast to j85, with its a used as the new type and its b as the old
        // parameter. One new r68 is built per element, owned by owner and keeping the old
        // parameter's other fields.
        val zip = ny0.C1(list, oldValueParameters)
        val arrayList: ArrayList<r68> = ArrayList(py0.B0(zip, 10))
        for (next in zip) {
            next as j85
            val type = next.a as zp3
            val parameter = next.b as r68
            // vararg parameters get an array type built from the new owner's module
            var varargType: zp3? = null
            // The vararg type is computed only when the old parameter's k is set; otherwise the
            // new parameter gets null in that slot.
            if (parameter.k != null) {
                varargType = ho1.j(owner).h().f(type)
            }
            arrayList.add(
                r68(
                    owner,
                    null,
                    parameter.g,
                    parameter.annotations,
                    parameter.name,
                    type,
                    parameter.R0(),
                    parameter.i,
                    parameter.j,
                    varargType,
                    parameter.source
                )
            )
        }
        return arrayList
    }

    @JvmStatic
    fun findEnclosingClassOf(classDescriptor: ClassDescriptor): fv3? {
        var descriptor: ClassDescriptor? = null
        // Takes the first supertype for which np3.y is false and whose declaration fo1.n matches
        // as CLASS or ENUM_CLASS. When no supertype matches, the result is null.
        for (supertype in classDescriptor.l().p0().b()) {
            supertype as zp3
            if (!np3.y(supertype)) {
                val declaration = supertype.p0().a()
                if (fo1.n(declaration, ov0.CLASS) || fo1.n(declaration, ov0.ENUM_CLASS)) {
                    descriptor = declaration as ClassDescriptor
                    break
                }
            }
        }
        if (descriptor == null) {
            return null
        }
        val scope: fv3? = descriptor.J() as? fv3
        // If the found class's J() is not an fv3, the search repeats from that class. For example,
        // A with class supertype B whose J() is no fv3 moves on to B's own class supertype.
        return if (scope == null) findEnclosingClassOf(descriptor) else scope
    }

    @JvmStatic
    fun formatResultMessage(nResultStatusCode: Int, strDestText: String?, value: String?): String {
        // For 9000, "ok" and "x" this builds resultStatus={9000};memo={ok};result={x}, and a null
        // text appears as null.
        val sb = StringBuilder()
        sb.append("resultStatus={")
        sb.append(nResultStatusCode)
        sb.append("};memo={")
        sb.append(strDestText)
        sb.append("};result={")
        sb.append(value)
        sb.append("}")
        return sb.toString()
    }

    @JvmStatic
    fun currentResultText(): String {
        // The status code and the memo both come from the value that Hashing.toInternalCode
        // returns for 6001.
        val request: Int = Hashing.toInternalCode(6001)
        val payCode: Int = Hashing.toPayCode(request)
        return formatResultMessage(payCode, Hashing.getResultMessage(request), "")
    }
}
