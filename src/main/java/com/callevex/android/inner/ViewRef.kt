/*
 * Wraps one target object and a numeric kind behind many callback interfaces, so one small class
 * can act as a loading callback, pager button, menu callback, refresh stopper, class-header
 * visitor, dialog button listener, flow body or view helper. Each method casts target to the type
 * it needs, so a call that does not match the object the instance was built with fails with
 * ClassCastException. The heavy routine, correctErrors, decodes a Reed–Solomon codeword in place
 * over the GaloisField held in target. It computes syndromes, runs the extended Euclidean
 * algorithm, searches for roots and then computes error magnitudes.
 */
package com.callevex.android.inner

import android.app.Dialog
import android.content.Context
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alipay.sdk.app.PayTask
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.api.user.EXAMPLE_LOGIN_USER_INFO
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.ui.login.UserSettingActivity
import com.alnedex.android.page.user.ui.recommend.RecommendationManagementActivity
import io.github.changjiashuai.pulltorefresh.PullToRefreshLayout
import kotlin.coroutines.coroutineContext

/**
 * target is read fresh by each method and may be reassigned. Of the methods here, only
 * onClickButton reads kind, where 5 selects the recommendation dialog and any other value selects
 * the logout dialog.
 */
class ViewRef(@JvmField var target: Any?, @JvmField val kind: Int) :
    PageCommand,
    SpecProvider,
    ArgumentVisitor,
    ValueFlow,
    LoadingCallback,
    MenuCallback,
    RefreshCallback,
    ButtonClickListener {

    constructor(kind: Int) : this(null, kind)

    /**
     * Uses a Vector2F with kind 10 as target. x takes the shared scroll friction and y scales
     * linearly with density, so a density of 2.0 gives twice the y of 1.0.
     */
    constructor(measurer: Measurer) : this(Vector2F(0).apply {
        x = ViewScrollUtils.scrollFriction
        y = measurer.density() * 386.0878f * 160f * 0.84f
    }, 10)

    constructor() : this(SparseArray<Any>(), 13)

    /**
     * Stores the suspend block as target with kind 8, and execute later casts target back to this
     * function type and runs it.
     */
    constructor(block: suspend (ValueCollector) -> Unit) : this(block, 8)

    /**
     * Corrects a received codeword in place. received holds coefficients with the highest degree
     * first, dataBytes is the number of check symbols, and target must be a GaloisField. It
     * returns untouched when every syndrome is zero. It throws InvalidInputException when the
     * Euclidean step hits a zero remainder, sigma(0) is zero, the locator's roots don't match its
     * degree, or a location falls outside the word.
     */
    @Throws(InvalidInputException::class)
    fun correctErrors(dataBytes: Int, received: IntArray) {
        var coefficients = received
        val field = target as GaloisField
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        val receivedLength = received.size

        // Cut off leading zeros
        if (receivedLength > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < receivedLength && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == receivedLength) {
                coefficients = intArrayOf(0)
            } else {
                val bytesTruncated = receivedLength - firstNonZero
                val newReceived = IntArray(bytesTruncated)
                System.arraycopy(received, firstNonZero, newReceived, 0, bytesTruncated)
                coefficients = newReceived
            }
        }

        // Evaluate polynomial at consecutive powers of the primitive element
        val syndromes = IntArray(dataBytes)
        var noError = true
        // Syndrome i is the word evaluated at expTable[generatorBase + i]. Zero gives the constant
        // term, and one gives the XOR of all coefficients, because addition is XOR. Any other
        // point uses Horner's rule.
        for (i in 0 until dataBytes) {
            var eval = 0
            val freshRoot = field.expTable[field.generatorBase + i]
            if (freshRoot == 0) {
                eval = coefficients[coefficients.size - 1]
            } else if (freshRoot == 1) {
                for (j in coefficients.indices) {
                    eval = eval xor coefficients[j]
                }
            } else {
                eval = coefficients[0]
                for (j in 1 until coefficients.size) {
                    eval = field.multiply(freshRoot, eval) xor coefficients[j]
                }
            }
            // Syndromes are stored reversed so that index 0 is the highest-degree term, matching
            // the coefficient order. With dataBytes = 2, S0 lands at index 1 and S1 at index 0.
            syndromes[dataBytes - 1 - i] = eval
            if (eval != 0) {
                noError = false
            }
        }

        // All-zero syndromes mean the word is already a codeword.
        if (noError) {
            return
        }

        // Extended Euclidean algorithm on x^dataBytes and the syndrome polynomial
        val syndrome = GaloisPolynomial(field, syndromes)
        val zero = field.zero
        if (dataBytes < 0) {
            throw IllegalArgumentException()
        }
        // Builds x^dataBytes as a leading 1 followed by zeros, so dataBytes = 4 gives [1,0,0,0,0].
        val monomialCoefficients = IntArray(dataBytes + 1)
        monomialCoefficients[0] = 1
        var r = GaloisPolynomial(field, monomialCoefficients)
        var rLast = syndrome
        // rLast must have the higher degree, because each step divides rLast by r.
        if (r.degree() >= rLast.degree()) {
            val swap = r
            r = rLast
            rLast = swap
        }
        var tLast = zero
        var t = field.one

        // Stops once the remainder's degree drops below dataBytes / 2. With 10 check symbols that
        // means degree 4 or less, which leaves room for up to 5 errors. t follows the Bezout
        // coefficient that becomes the error locator.
        while (r.degree() >= dataBytes / 2) {
            if (r.isZero()) {
                // Oops, euclidean algorithm already terminated?
                throw InvalidInputException("r_{i-1} was zero")
            }

            // Divide rLast by r, with quotient in q and remainder in remainder
            val dltInverse = field.inverse(r.coefficientAt(r.degree()))
            var q = zero
            var remainder = rLast
            // Long division: each pass cancels the remainder's leading term by adding
            // scale·x^degreeDiff·r, where scale is the ratio of the leading coefficients. In
            // characteristic 2, adding is the same as subtracting.
            while (remainder.degree() >= r.degree() && !remainder.isZero()) {
                val degreeDiff = remainder.degree() - r.degree()
                val scale = field.multiply(remainder.coefficientAt(remainder.degree()), dltInverse)
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val monomial = if (scale == 0) {
                    zero
                } else {
                    // Builds scale·x^degreeDiff with the leading coefficient at index 0 followed
                    // by degreeDiff zeros, so degreeDiff 2 gives [scale,0,0].
                    val monomialTerms = IntArray(degreeDiff + 1)
                    monomialTerms[0] = scale
                    GaloisPolynomial(field, monomialTerms)
                }
                q = q.add(monomial)

                val divisorTerms = r.coefficients as IntArray
                val divisorField = r.field as GaloisField
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val shifted = if (scale == 0) {
                    divisorField.zero
                } else {
                    // Multiplies r by scale, and the degreeDiff extra trailing slots stay zero,
                    // which multiplies by x^degreeDiff.
                    val product = IntArray(degreeDiff + divisorTerms.size)
                    for (k in divisorTerms.indices) {
                        product[k] = divisorField.multiply(divisorTerms[k], scale)
                    }
                    GaloisPolynomial(divisorField, product)
                }
                remainder = remainder.add(shifted)
            }

            // Multiply q by t
            val qField = q.field as GaloisField
            if (qField != t.field as GaloisField) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            // A plain polynomial product: terms a and b meet at index a + b and are summed by XOR.
            // A zero factor yields the field's zero polynomial.
            val product = if (!q.isZero() && !t.isZero()) {
                val qTerms = q.coefficients as IntArray
                val tTerms = t.coefficients as IntArray
                val terms = IntArray(qTerms.size + tTerms.size - 1)
                for (a in qTerms.indices) {
                    val qTerm = qTerms[a]
                    for (b in tTerms.indices) {
                        terms[a + b] = terms[a + b] xor qField.multiply(qTerm, tTerms[b])
                    }
                }
                GaloisPolynomial(qField, terms)
            } else {
                qField.zero
            }
            val nextT = product.add(tLast)
            // Each division must lower the degree, or the loop would never shrink r.
            if (remainder.degree() >= r.degree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial?")
            }
            rLast = r
            r = remainder
            tLast = t
            t = nextT
        }

        // sigma and omega are both divided by t(0), so that sigma(0) becomes 1. A t(0) of zero has
        // no inverse, hence the exception.
        val sigmaTildeAtZero = t.coefficientAt(0)
        if (sigmaTildeAtZero == 0) {
            throw InvalidInputException("sigmaTilde(0) was zero")
        }

        val inverse = field.inverse(sigmaTildeAtZero)
        val sigma = t.scale(inverse)
        val omega = r.scale(inverse)
        // 错误号码定位
        val errorLocations = run {
            val numErrors = sigma.degree()
            // With one error, sigma is 1 + X·x, so X is read straight from the coefficient of x
            // instead of searching for a root.
            if (numErrors == 1) {
                return@run intArrayOf(sigma.coefficientAt(1))
            }
            val result = IntArray(numErrors)
            var e = 0
            var i = 1
            // Otherwise it tries each nonzero field element i, and a root i of sigma marks an
            // error at location inverse(i). Finding fewer roots than sigma's degree means the
            // locator does not fit this word.
            while (i < field.size && e < numErrors) {
                if (sigma.evaluateAt(i) == 0) {
                    result[e] = field.inverse(i)
                    e++
                }
                i++
            }
            if (e != numErrors) {
                throw InvalidInputException("Error locator degree does not match number of roots")
            }
            result
        }

        // 错误号码大小确认
        val errorLocationsLength = errorLocations.size
        val errorMagnitudes = IntArray(errorLocationsLength)
        // Forney step: magnitude i is omega(Xi⁻¹) divided by the product of (1 + Xj·Xi⁻¹) over the
        // other locations. An extra factor of Xi⁻¹ is applied when generatorBase is nonzero.
        for (i in 0 until errorLocationsLength) {
            val xiInverse = field.inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until errorLocationsLength) {
                if (i != j) {
                    val term = field.multiply(errorLocations[j], xiInverse)
                    // Adds 1 in the field by flipping the lowest bit, the same as term xor 1, so 6
                    // becomes 7 and 7 becomes 6.
                    val termPlus1 = if ((term and 0x1) == 0) term or 1 else term and 1.inv()
                    denominator = field.multiply(denominator, termPlus1)
                }
            }
            errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(errorMagnitudes[i], xiInverse)
            }
        }
        for (i in errorLocations.indices) {
            val location = errorLocations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // A location alpha^k marks the coefficient of x^k, which sits k places from the end:
            // with 26 symbols and k = 3, the fix lands at index 22. XOR with the magnitude writes
            // the correction into the caller's array.
            val position = received.size - 1 - field.logTable[location]
            if (position < 0) {
                throw InvalidInputException("Bad error location")
            }
            received[position] = received[position] xor errorMagnitudes[i]
        }
    }

    /**
     * Ends the loading state on the PayTask held in target.
     */
    override fun onComplete() {
        (target as PayTask).dismissLoading()
    }

    /**
     * n is the page after view's current one. It is handed to d of the pager in the target's
     * targetVector only when r holds, and the event counts as handled either way.
     */
    override fun onAccept(view: View): Boolean {
        val viewPager = view as ViewPager2
        val wallpaperBottomSheetViewModel = target as PagerAccessibilityHelper
        val n = viewPager.currentItem + 1
        val pager = wallpaperBottomSheetViewModel.targetVector as ViewPager2
        if (pager.r) {
            pager.d(n, true)
        }
        return true
    }

    /**
     * index is ignored, and every index yields the same target.
     */
    override fun get(index: Int): FloatSpec {
        return target as FloatSpec
    }

    override fun stopRefreshing() {
        (target as PullToRefreshLayout).c = true
    }

    override fun end() { }

    override fun createChildSession(typeId: TypeId, parent: Name): ArgumentVisitor? = null

    override fun load(parent: Name, typeId: TypeId, entry: Name) { }

    override fun onMenuItemSelected(menu: ActionMenu?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Copies the recognised header entries into the ClassHeaderReader in target. A value of the
     * wrong type is skipped, an unknown kind id falls back to HeaderKind.UNKNOWN, and empty extra
     * text is skipped. "pn" and any other name are ignored.
     */
    override fun commit(property: Name, value: Any?) {
        val recordState = target as ClassHeaderReader
        when (property.asString()) {
            "k" -> {
                if (value is Int) {
                    recordState.kind = HeaderKind.entryById[value]
                        ?: HeaderKind.UNKNOWN
                }
            }

            "mv" -> {
                if (value is IntArray) {
                    recordState.versionNumbers = value
                }
            }

            "xs" -> {
                if (value is String && value.isNotEmpty()) {
                    recordState.extraText = value
                }
            }

            "xi" -> {
                if (value is Int) {
                    recordState.extraNumber = value
                }
            }

            "pn" -> {}
        }
    }

    override fun onClickButton(which: Int, dialog: Dialog) {
        // For kind 5, the dialog is dismissed first, and the recommendation is toggled only for
        // button 1.
        when (kind) {
            5 -> {
                dialog.dismiss()
                if (which == 1) {
                    // Toggle recommended
                    (target as RecommendationManagementActivity).run {
                        toggleRecommended()
                    }
                }
            }
            else -> {
                // Button 1 overwrites the stored login info, installs the example user and
                // broadcasts user_info_change so that listeners refresh. It then dismisses the
                // dialog and finishes the settings screen. Any other button only dismisses.
                if (which == 1) {
                    // 清空本地登录信息并恢复默认用户
                    val service = UserService.getInstance()
                    AppPersistRepository.getInstance().putString("login_user_info", "")
                    service.setUserInfo(EXAMPLE_LOGIN_USER_INFO)
                    CallbackRegistry.dispatch("user_info_change")
                    dialog.dismiss()
                    (target as UserSettingActivity).finish()
                } else {
                    dialog.dismiss()
                }
            }
        }
    }

    override fun createTabFactory(id: Name): RenderListener? {
        // d1 and d2 get array visitors tagged 0 and 1, and any other id returns null.
        val render = when (id.asString()) {
            "d1" -> {
                HeaderArrayVisitor(this, 0)
            }

            "d2" -> {
                HeaderArrayVisitor(this, 1)
            }
            else -> {
                null
            }
        }
        return render
    }

    override fun build(property: Name, classLiteral: ClassLiteral) { }

    /**
     * Runs the stored block against a collector bound to the caller's coroutine context. finally
     * releases it even when the block throws or is cancelled.
     */
    override suspend fun execute(collector: ValueCollector) {
        val safeCollector = ContextCheckingCollector(collector, coroutineContext)
        try {
            val block = target as suspend (ValueCollector) -> Unit
            block.invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * A null target makes this a no-op, and the view's window token picks the window whose
     * keyboard is hidden.
     */
    fun hideKeyboard() {
        (target as View?)?.let { m ->
            val imm = m.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(m.windowToken, 0)
        }
    }

    /**
     * If the overflow menu is already showing, the panel is reported closed. Otherwise it is
     * reported opened only when onPreparePanel accepts the menu.
     */
    override fun onMenuChanged(menu: ActionMenu?) {
        val wrapper = target as ToolbarMenuHost
        val callback: Window.Callback = wrapper.windowCallback
        // 108: feature id of the support action bar
        if (wrapper.decorToolbar.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * The child, if any, goes through r and loses its animation before removal. removeViewAt still
     * runs when there is no child at i.
     */
    fun removeChildAt(i: Int) {
        val child = (target as RecyclerView).getChildAt(i)
        if (child != null) {
            (target as RecyclerView).r(child)
            child.clearAnimation()
        }
        (target as RecyclerView).removeViewAt(i)

    }

    fun focusView() {
        // A null target returns early. Outside edit mode, a view that is not a text editor keeps
        // whatever already has focus in its tree. Otherwise the view requests focus and is used
        // itself.
        val fragment = this.target as View? ?: return
        val currentFocus = if (!fragment.isInEditMode && !fragment.onCheckIsTextEditor()) {
            fragment.rootView.findFocus()
        } else {
            fragment.requestFocus()
            fragment
        }
        (currentFocus ?: fragment.rootView.findViewById<View>(android.R.id.content))?.run {
            // The view falls back to the content view, and ViewRunnable is posted only while that
            // view holds window focus.
            if (hasWindowFocus()) {
                post(ViewRunnable(this, 1))
            }
        }
    }

}
