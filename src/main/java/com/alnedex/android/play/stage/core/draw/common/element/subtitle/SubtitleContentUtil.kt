/*
 * Finds the subtitle sentences that cover a playback time, with inclusive start and end bounds;
 * both scans stop at the first sentence starting after that time, so sentenceList must be sorted
 * by startTime.
 */
package com.alnedex.android.play.stage.core.draw.common.element.subtitle

class SubtitleContentUtil {
    companion object {
        /**
         * Returns only the first match; at time 1000, sentences 0–1000 and 1000–2000 both match,
         * and the first one wins.
         */
        fun findCurrentSentence(content: SubtitleContent, time:Long):SubtitleSentence? {
            val size = content.sentenceList.size
            for (n in 0 until size) {
                val sentence = content.sentenceList[n]
                if (sentence.startTime <= time && sentence.endTime >= time) {
                    return sentence
                }
                if (sentence.startTime > time) {
                    return null
                }
            }
            return null
        }

        /**
         * Clears the caller's list, then fills it with every sentence that covers the time.
         */
        fun findCurrentSentenceList(content: SubtitleContent, time:Long, list:MutableList<SubtitleSentence>) {
            list.clear()
            val size = content.sentenceList.size
            for (n in 0 until size) {
                val sentence = content.sentenceList[n]
                if (sentence.startTime <= time && sentence.endTime >= time) {
                    list.add(sentence)
                } else if (sentence.startTime > time) {
                    break
                }
            }
        }

    }
}
