package com.callevex.android.inner

/**
 * Role names as written by the user and speaker names as written by the AI script differ in
 * surrounding blanks (also the full-width space) and in a trailing colon; these are dropped
 * before names are compared.
 */
object RoleNameUtils {
    @JvmStatic
    fun normalize(name: String?): String {
        if (name == null) {
            return ""
        }
        return name.trim { it.isWhitespace() || it == '\u3000' }
            .trimEnd(':', '\uff1a')
            .trim { it.isWhitespace() || it == '\u3000' }
    }
}
