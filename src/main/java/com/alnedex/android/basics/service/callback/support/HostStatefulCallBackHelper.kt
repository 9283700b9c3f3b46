/*
 * Joins a host request and extra vice requests into one list callback. The callback from build()
 * runs the host first. It then runs each vice in the order appended, starting each one only from
 * the previous vice's success or fail handler. It delivers the host items followed by all vice
 * items. A host failure is passed on with its code and message, while a failing vice is skipped
 * and never turns the result into a failure.
 */
package com.alnedex.android.basics.service.callback.support

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack

class HostStatefulCallBackHelper<B>(private val host: StatefulCallBack<List<B>>) {

    private val viceList: MutableList<StatefulCallBack<List<B>>> = ArrayList()

    private val resultList: MutableList<B> = ArrayList()

    fun appendVice(vice: StatefulCallBack<List<B>>): HostStatefulCallBackHelper<B> {
        viceList.add(vice)
        return this
    }

    private fun execute(callBack: BaseStatefulCallBack<List<B>>) {
        host.onSuccess {
            // Clearing first keeps out items from an earlier run; the list handed to callBack is
            // this same instance, so a later run refills it.
            resultList.clear()
            resultList.addAll(it)
            executeVices()
                .onSuccess { viceResult ->
                    resultList.addAll(viceResult)
                    callBack.invokeSuccessThisThread(resultList)
                }
                .onFail { _, _ ->
                    // a failing vice still delivers what the host returned
                    callBack.invokeSuccessThisThread(resultList)
                }
                .execute()
        }
            .onFail { code, message ->
                callBack.invokeFailThisThread(code, message)
            }
            .execute()
    }


    /**
     * Recursing from inside each vice's handlers keeps vices strictly sequential, e.g. host [a,b]
     * then vices giving [c], a failure, [d] yields [a,b,c,d].
     */
    private fun executeViceItem(callBack: BaseStatefulCallBack<List<B>>, viceIterator: Iterator<StatefulCallBack<List<B>>>, viceResultList: MutableList<B>) {
        if (viceIterator.hasNext()) {
            viceIterator.next()
                .onSuccess {
                    viceResultList.addAll(it)
                    if (viceIterator.hasNext()) {
                        executeViceItem(callBack, viceIterator, viceResultList)
                    } else {
                        callBack.invokeSuccessThisThread(viceResultList)
                    }
                }
                .onFail { _, _ ->
                    // skip the failed vice and go on with the next one
                    if (viceIterator.hasNext()) {
                        executeViceItem(callBack, viceIterator, viceResultList)
                    } else {
                        callBack.invokeSuccessThisThread(viceResultList)
                    }
                }
                .execute()
        } else {
            // With no vices at all, success comes at once with an empty list.
            callBack.invokeSuccessThisThread(viceResultList)
        }
    }

    private fun executeVices(): StatefulCallBack<List<B>> {
        return object : BaseStatefulCallBack<List<B>>() {
            override fun execute() {
                // A fresh list on each run, so vice items never carry over between executions.
                val viceResultList = ArrayList<B>()
                executeViceItem(this, viceList.iterator(), viceResultList)
            }
        }
    }

    fun build(): StatefulCallBack<List<B>> {
        return object : BaseStatefulCallBack<List<B>>() {
            override fun execute() {
                this@HostStatefulCallBackHelper.execute(this)
            }
        }
    }
}
