package com.alnedex.android.mpl.opencv.callback

/**
 * session
 *
 * @param <T>
 */
abstract class SessionCallBack<T> {
    /**
     * success callback 
     */
    private var success: SuccessCallBack<T>? = null

    /**
     * fail callback 
     */
    private var fail: FailCallBack? = null

    /**
     * cancel callback 
     */
    private var cancel: CancelCallBack? = null

    /**
     * session is over Or not 
     */
    protected var sessionDone = false

    /**
     * register success callback
     *
     * @param success
     */
    fun onSuccess(success: SuccessCallBack<T>): SessionCallBack<T> {
        // A second registration replaces the first. Returning this allows chained
        // onSuccess/onFail/onCancel calls.
        this.success = success
        return this
    }

    /**
     * register fail callback
     *
     * @param fail
     */
    fun onFail(fail: FailCallBack): SessionCallBack<T> {
        this.fail = fail
        return this
    }

    /**
     * register cancel callback
     *
     * @param cancel
     */
    fun onCancel(cancel: CancelCallBack): SessionCallBack<T> {
        this.cancel = cancel
        return this
    }

    /**
     * call success callback, and end session
     *
     * @param value
     */
    protected fun callSuccess(value: T) {
        // The success callback runs before sessionDone is set, so code inside it still sees false.
        // With no callback registered, the session still ends.
        success?.let { it.accept(value) }
        sessionDone = true
    }

    /**
     * call fail callback, and end session
     *
     * @param message
     */
    protected fun callFail(message: String) {
        fail?.let { it.fail(message) }
        sessionDone = true
    }

    /**
     * call cancel callback
     *
     */
    protected fun callCancel() {
        // Unlike callSuccess and callFail, this does not set sessionDone.
        cancel?.let { it.cancel() }
    }

    /**
     * execute session
     *
     */
    abstract fun execute()

    /**
     * cancel session
     *
     */
    abstract fun cancelExecute()
}
