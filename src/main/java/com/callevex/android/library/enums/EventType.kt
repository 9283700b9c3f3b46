package com.callevex.android.library.enums

/**
 * The "event_type" written into the reports the app sends.
 */
enum class EventType(val value: String) {
    CLICK("click"),
    COMPLETION("completion"),
    DURATION("duration")
}
