package com.alnedex.android.basics.service.callback.common

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.api.APIErrorCode
import com.alnedex.android.basics.service.api.APINormalCode
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.third.json.SafeJson
import com.alnedex.android.basics.service.third.network.HttpResponse
import com.alnedex.android.basics.service.third.network.HttpUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Builds one API request: POST of the args as JSON unless httpGet() (then the args go in the
 * query), short timeouts unless longTime(). The answer is the envelope {code, message, data};
 * code 200 delivers data parsed by the parser, any other code fails with the server's code and
 * message.
 */
class CommonHttpStatefulCallBack<T>(private val parser: ResponseDataParser<T>) : BaseStatefulCallBack<T>() {

    var url: String = ""
        private set
    var args: Map<String, Any?> = LinkedHashMap()
        private set
    var body: String? = null
        private set
    var method: HttpMethod = HttpMethod.POST
        private set
    var isLongTime = false
        private set

    /** Success needs no data field. */
    private var noData = false

    /** Read the code from the envelope, but parse the whole body into the type. */
    private var fromRoot = false

    private var contentType = HttpUtil.JSON_TYPE

    fun atUrl(url: String): CommonHttpStatefulCallBack<T> {
        this.url = url
        return this
    }

    fun withArg(args: Map<String, Any?>?): CommonHttpStatefulCallBack<T> {
        this.args = args ?: LinkedHashMap()
        return this
    }

    /** Sends this text as the body instead of the args. */
    fun addBody(body: String): CommonHttpStatefulCallBack<T> {
        this.body = body
        return this
    }

    fun longTime(): CommonHttpStatefulCallBack<T> {
        isLongTime = true
        return this
    }

    fun httpGet(): CommonHttpStatefulCallBack<T> {
        method = HttpMethod.GET
        return this
    }

    /**
     * data reaches the parser as its own text, whatever its JSON type; that is always so here.
     */
    fun originType(): CommonHttpStatefulCallBack<T> {
        return this
    }

    fun noData(): CommonHttpStatefulCallBack<T> {
        noData = true
        return this
    }

    fun parseFromRoot(): CommonHttpStatefulCallBack<T> {
        fromRoot = true
        return this
    }

    /**
     * The URL actually requested: for GET the args are appended as a query.
     */
    fun requestUrl(): String {
        if (method != HttpMethod.GET || args.isEmpty()) {
            return url
        }
        val query = args.entries.joinToString("&") {
            java.net.URLEncoder.encode(it.key, "UTF-8") + "=" + java.net.URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")
        }
        return url + (if (url.contains("?")) "&" else "?") + query
    }

    /**
     * Turns a response body into success (code, data) or failure (code, message).
     */
    fun resolve(text: String, callBack: BaseStatefulCallBack<T>) {
        val root: JSONObject = try {
            JSON.parseObject(text)
        } catch (e: Exception) {
            logger.error("{} bad response {}", url, text, e)
            null
        } ?: run {
            callBack.invokeFail(APIErrorCode.NET_ERROR, "bad response")
            return
        }
        val json = SafeJson(root)
        val code = json.getIntValue("code")
        val message = json.getString("message").ifEmpty { json.getString("msg") }
        if (code != APINormalCode.OK) {
            callBack.invokeFail(code, message)
            return
        }
        val dataString = if (fromRoot) text else root.getString("data")
        if (dataString == null) {
            if (noData) {
                callBack.invokeSuccess(parser.parse(""))
            } else {
                callBack.invokeFail(APIErrorCode.NET_ERROR, message)
            }
            return
        }
        val data = try {
            parser.parse(dataString)
        } catch (e: Exception) {
            logger.error("{} data not parsed {}", url, dataString, e)
            callBack.invokeFail(APIErrorCode.NET_ERROR, message)
            return
        }
        callBack.invokeSuccess(data)
    }

    /**
     * Sends the request on a background thread; nothing is sent before execute().
     */
    override fun execute() {
        HttpUtil.executor.execute {
            val response: HttpResponse = try {
                val data = body ?: JSON.toJSONString(args)
                HttpUtil.execute(method.name, requestUrl(), contentType, data.toByteArray(), isLongTime)
            } catch (e: Exception) {
                logger.error("{} failed", url, e)
                invokeFail(APIErrorCode.NET_ERROR, e.toString())
                return@execute
            }
            resolve(String(response.data), this)
        }
    }

    /**
     * The call itself, with its handlers still to be set.
     */
    fun buildCallerCallBack(): CommonHttpStatefulCallBack<T> {
        return this
    }

    /**
     * Like buildCallerCallBack, but the body goes as text/plain.
     */
    fun buildCallerTextPlainCallBack(): CommonHttpStatefulCallBack<T> {
        contentType = HttpUtil.TEXT_PLAIN_TYPE
        return this
    }

    /**
     * Parses data into one class, e.g. data {"id":1} into a bean.
     */
    class ClassDataParser<T>(private val cls: Class<T>) : ResponseDataParser<T> {
        @Suppress("UNCHECKED_CAST")
        override fun parse(jsonString: String): T {
            if (cls == String::class.java) {
                return jsonString as T
            }
            return JsonUtil.parseObject(jsonString, cls)
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(CommonHttpStatefulCallBack::class.java)

        @JvmStatic
        fun <T> newCallBack(cls: Class<T>): CommonHttpStatefulCallBack<T> {
            return CommonHttpStatefulCallBack(ClassDataParser(cls))
        }

        @JvmStatic
        fun <T> newCallBack(parser: ResponseDataParser<T>): CommonHttpStatefulCallBack<T> {
            return CommonHttpStatefulCallBack(parser)
        }
    }
}
