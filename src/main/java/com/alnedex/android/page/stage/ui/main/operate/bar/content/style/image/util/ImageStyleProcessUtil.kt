/*
 * Translates between the effect names stored on an ImageElement and the ProcessActionList action
 * keys used for image processing. The two lookups are inverses for the eight known effects, for
 * example "cartoon" to TOON and back. Anything unknown falls back to NONE or "none". After
 * processing, onImageEffectProcessDone copies snapshot and origin data from the source element to
 * the result and records the new effect name on it.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.image.util

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.image.ImageEffectManifest
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.syneren.media.process.image.ProcessActionList

public class ImageStyleProcessUtil {

    public companion object {

        /**
         * Reads the element's current effect name through ImageEffectManifest and returns the
         * matching action key.
         */
        public fun getEffectActionByImageElement(imageElement: ImageElement): String {
            return when (ImageEffectManifest.getImageElementCurrentEffect(imageElement)) {
                "landscape" -> {
                    ProcessActionList.LANDSCAPE
                }

                "sketch" -> {
                    ProcessActionList.SKETCH
                }

                "posterize" -> {
                    ProcessActionList.POSTERIZE
                }

                "sobel_edge" -> {
                    ProcessActionList.SOBEL_EDGE_DETECTION
                }

                "cartoon" -> {
                    ProcessActionList.TOON
                }

                "lookup" -> {
                    ProcessActionList.LOOKUP_AMATORKA
                }

                "sharpness" -> {
                    ProcessActionList.SHARPEN
                }

                "none" -> {
                    ProcessActionList.NONE
                }

                else -> {
                    ProcessActionList.NONE
                }
            }
        }

        /**
         * Inverse of getEffectActionByImageElement, for example SOBEL_EDGE_DETECTION gives
         * "sobel_edge".
         */
        public fun getImageElementEffectByAction(action: String): String {
            // The default covers any action not listed below, so an unknown key records "none" as
            // the effect.
            var effect = "none"
            if (action == ProcessActionList.NONE) {
                effect = "none"
            } else if (action == ProcessActionList.SKETCH) {
                effect = "sketch"
            } else if (action == ProcessActionList.SHARPEN) {
                effect = "sharpness"
            } else if (action == ProcessActionList.SOBEL_EDGE_DETECTION) {
                effect = "sobel_edge"
            } else if (action == ProcessActionList.LOOKUP_AMATORKA) {
                effect = "lookup"
            } else if (action == ProcessActionList.TOON) {
                effect = "cartoon"
            } else if (action == ProcessActionList.POSTERIZE) {
                effect = "posterize"
            } else if (action == ProcessActionList.LANDSCAPE) {
                effect = "landscape"
            }
            return effect
        }

        /**
         * Private overload that records the origin URL and the effect name on the processed
         * element.
         */
        private fun onImageEffectProcessDone(
            imageOriginUrl: String?,
            imageElement: ImageElement,
            action: String,
        ) {
            // A null origin URL leaves the element's existing originImageUrl unchanged instead of
            // clearing it.
            imageElement.originImageUrl = imageOriginUrl ?: imageElement.originImageUrl
            imageElement.imageEffectName = getImageElementEffectByAction(action)
        }

        /**
         * Does nothing unless both elements are ImageElement instances.
         */
        public fun onImageEffectProcessDone(
            sourceElement: StageElement,
            targetElement: StageElement,
            action: String,
        ) {
            (sourceElement as? ImageElement)?.let { origin ->
                (targetElement as? ImageElement)?.let { image ->
                    if (origin.originImageUrl.isNullOrEmpty()) {
                        // Marks the source's current image as the unprocessed original the first
                        // time it is processed, so repeated effects still point back to that same
                        // original.
                        origin.originImageUrl = origin.imageUrl
                    }
                    // The result shares the source's snapshot list, and its draw helper, if
                    // present, is refreshed to pick it up.
                    image.snap_list = origin.snap_list
                    image.requestImageDrawHelper()?.refreshSnapList()

                    // Runs after the origin URL was set above, so the result receives the
                    // original, pre-effect URL.
                    onImageEffectProcessDone(
                        imageOriginUrl = origin.originImageUrl,
                        imageElement = image,
                        action = action,
                    )
                }
            }

        }

    }

}
