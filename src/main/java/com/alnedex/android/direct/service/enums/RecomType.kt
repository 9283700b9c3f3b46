package com.alnedex.android.direct.service.enums

/**
 * The kind of a recommended item, by its type number.
 */
enum class RecomType(val type: Int) {
    WORK(1),
    DRAMA(2),
    LEARN(3),
    AI_DRAMA(4),
    LOCALDRAFT(5)
}
