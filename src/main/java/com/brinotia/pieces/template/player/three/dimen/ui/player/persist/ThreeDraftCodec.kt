/*
 * Converts between draft JSON strings and Draft3D objects. Decoding first parses the string into a
 * ThreeDraftSchema document. fastjson2 then maps that document's JSON, without bgmElement, into
 * Draft3D, using custom jME readers that must be registered before the parse. The bgmElement is
 * read separately from the kotlinx JSON tree into an AudioElement, and the draft goes through
 * subtitle layout normalization. Encoding serializes with fastjson2 and passes the result back
 * through the schema to get the persisted form.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONReader
import com.alibaba.fastjson2.reader.ObjectReader
import com.alnedex.android.direct.service.bean.AudioTextInfo
import com.jme3.math.Quaternion
import com.jme3.math.Transform
import com.jme3.math.Vector3f
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.DraftSubtitleLayoutCompatibility
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.callevex.android.inner.DraftJsonNormalizer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.reflect.Type

object ThreeDraftCodec {

    private val logger: Logger = LoggerFactory.getLogger(ThreeDraftCodec::class.java)
    /**
     * Caps the logged draft preview at 240 characters, so a failed decode never writes the whole
     * draft to the log.
     */
    private const val LOG_PREVIEW_LENGTH = 240

    /**
     * Read outside the lock in registerJmeReaders. Because it is volatile, a thread that sees true
     * also sees the registrations made before it was set.
     */
    @Volatile
    private var jmeReadersRegistered = false

    @JvmStatic
    fun normalizeJson(draftJson: String?): String = DraftJsonNormalizer.normalize(7, draftJson)

    @JvmStatic
    fun sanitizeForUpload(draftJson: String?): String = DraftJsonNormalizer.normalize(7, draftJson)

    @JvmStatic
    fun decodeDraft(draftJson: String?): Draft3D? {
        // Null or blank input gives null without consulting the schema.
        if (draftJson.isNullOrBlank()) return null
        try {
            // Must run before parseObject so that the Vector3f, Quaternion and Transform fields in
            // Draft3D go through the lenient readers below.
            registerJmeReaders()
            val document = ThreeDraftSchema.fromJson(draftJson, 7)
            val rawDraft = JSON.parseObject(document.toRendererJsonWithoutBgm(), Draft3D::class.java)
            // Replaces the bgmElement left out at the line above, using the dto's raw JSON
            // element. The safe call covers parseObject returning null.
            rawDraft?.bgmElement = document.dto.bgmElement?.let(::readAudioElement)
            return DraftSubtitleLayoutCompatibility.normalizeDecodedDraft(rawDraft)
        } catch (e: Throwable) {
            // Logs only the length and a flattened preview, then rethrows so callers still see the
            // failure.
            logger.warn("decode 3d draft json failed length={} preview={}", draftJson.length, safePreview(draftJson), e)
            throw e
        }
    }

    @JvmStatic
    fun encodeDraft(draft: Draft3D?): String {
        // A null draft encodes as an empty JSON object.
        if (draft == null) return "{}"
        return ThreeDraftSchema.fromRendererDraftJson(JSON.toJSONString(draft), 7).toPersistedJson()
    }

    private fun readAudioElement(element: JsonElement): AudioElement {
        // A bgm value that is not an object gives a default AudioElement.
        val obj = element as? JsonObject ?: return AudioElement()
        // Some fields are parsed without being stored on the element.
        return AudioElement().apply {
            readIntField(obj, "role_id")
            roleName = readStringField(obj, "role_name")
            startTime = readIntField(obj, "start_time")
            endTime = readIntField(obj, "end_time")
            maxTime = readIntField(obj, "max_time")
            localUrl = readStringField(obj, "local_url")
            localPath = readStringField(obj, "local_path")
            srcPath = readStringField(obj, "src_path")
            netUrl = readStringField(obj, "net_url")
            readIntField(obj, "from_type")
            recordStartTime = readIntField(obj, "record_start_time")
            recordEndTime = readIntField(obj, "record_end_time")
            playStartTime = readIntField(obj, "play_start_time")
            readIntField(obj, "record_id")
            readIntField(obj, "record_type")
            readStringField(obj, "record_text_content")
            readIntField(obj, "aiType")
            readIntField(obj, "audio_type")
            bindObjectId = readLongField(obj, "bind_object_id")
            // Unlike the other numeric fields, which default to 0, voice defaults to -1 when it is
            // missing or not numeric.
            voice = readFloatField(obj, "voice", -1f)
            readAudioTextInfoList(obj)
        }
    }

    private fun readFloatField(obj: JsonObject, key: String, defaultValue: Float): Float {
        // kotlinx jsonPrimitive throws when the value is an array or object. decodeDraft logs that
        // and rethrows it.
        return obj[key]?.jsonPrimitive?.floatOrNull ?: defaultValue
    }

    private fun readIntField(obj: JsonObject, key: String): Int {
        return obj[key]?.jsonPrimitive?.intOrNull ?: 0
    }

    private fun readLongField(obj: JsonObject, key: String): Long {
        // Parses the primitive's text, so a quoted number such as "42" also gives 42L.
        return obj[key]?.jsonPrimitive?.content?.toLongOrNull() ?: 0L
    }

    private fun readStringField(obj: JsonObject, key: String): String {
        return obj[key]?.jsonPrimitive?.content ?: ""
    }

    private fun readAudioTextInfoList(obj: JsonObject): List<AudioTextInfo>? {
        // A missing list gives null. A value that is not an array throws from jsonArray.
        val array = obj["audio_text_list"]?.jsonArray ?: return null
        return array.mapNotNull { item ->
            val itemObj = item as? JsonObject ?: return@mapNotNull null
            AudioTextInfo().apply {
                start = readIntField(itemObj, "start")
                end = readIntField(itemObj, "end")
                text = readStringField(itemObj, "text")
            }
        }
    }

    private fun safePreview(value: String): String {
        // Flattens line breaks so the preview stays on one log line, then truncates.
        return value.replace('\n', ' ')
            .replace('\r', ' ')
            .take(LOG_PREVIEW_LENGTH)
    }

    private fun registerJmeReaders() {
        // Double-checked: the first check skips the lock once registration is done, and the second
        // stops two racing threads from registering twice.
        if (jmeReadersRegistered) return
        synchronized(this) {
            if (jmeReadersRegistered) return
            JSON.register(Vector3f::class.java, object : ObjectReader<Vector3f> {
                override fun readObject(jsonReader: JSONReader, fieldType: Type?, fieldName: Any?, features: Long): Vector3f {
                    return readVector3f(jsonReader.readObjectValue(), 0f, 0f, 0f)
                }
            })
            JSON.register(Quaternion::class.java, object : ObjectReader<Quaternion> {
                override fun readObject(jsonReader: JSONReader, fieldType: Type?, fieldName: Any?, features: Long): Quaternion {
                    return readQuaternion(jsonReader.readObjectValue())
                }
            })
            JSON.register(Transform::class.java, object : ObjectReader<Transform> {
                override fun readObject(jsonReader: JSONReader, fieldType: Type?, fieldName: Any?, features: Long): Transform {
                    // Missing parts fall back to zero translation, identity rotation and unit
                    // scale. For example, {"scale":2} gives scale (2,2,2).
                    val map = jsonReader.readObjectValue() as? Map<*, *>
                    return Transform(
                        readVector3f(map?.get("translation"), 0f, 0f, 0f),
                        readQuaternion(map?.get("rotation")),
                        readVector3f(map?.get("scale"), 1f, 1f, 1f)
                    )
                }
            })
            jmeReadersRegistered = true
        }
    }

    private fun JSONReader.readObjectValue(): Any? {
        // Consumes a JSON null so readObject is never called on it. The null then takes the
        // caller's defaults.
        return if (nextIfNull()) null else readObject()
    }

    private fun readFloat(value: Any?, defaultValue: Float): Float {
        // Accepts numbers or numeric strings, for example "0.5" gives 0.5f. Anything else gives
        // the default.
        if (value is Number) return value.toFloat()
        if (value is String) {
            value.toFloatOrNull()?.let { return it }
        }
        return defaultValue
    }

    private fun readVector3f(value: Any?, defaultX: Float, defaultY: Float, defaultZ: Float): Vector3f {
        if (value == null) return Vector3f(defaultX, defaultY, defaultZ)
        // A single scalar gives a uniform vector, for example 3 gives (3,3,3).
        if (value is Number) {
            val number = value.toFloat()
            return Vector3f(number, number, number)
        }
        if (value is String) {
            value.toFloatOrNull()?.let {
                return Vector3f(it, it, it)
            }
        }
        // Keys missing from a map take their own defaults, for example {"x":1} with zero defaults
        // gives (1,0,0).
        val map = value as? Map<*, *> ?: return Vector3f(defaultX, defaultY, defaultZ)
        return Vector3f(
            readFloat(map["x"], defaultX),
            readFloat(map["y"], defaultY),
            readFloat(map["z"], defaultZ)
        )
    }

    private fun readQuaternion(value: Any?): Quaternion {
        // A value that is not a map gives jME's default identity quaternion. A missing w defaults
        // to 1, so {} is also the identity.
        val map = value as? Map<*, *> ?: return Quaternion()
        return Quaternion(
            readFloat(map["x"], 0f),
            readFloat(map["y"], 0f),
            readFloat(map["z"], 0f),
            readFloat(map["w"], 1f)
        )
    }

}
