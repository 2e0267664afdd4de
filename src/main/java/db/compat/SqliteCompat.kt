package db.compat

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Static helpers for [SupportSQLiteDatabase] operations that are not supported here.
 */
object SqliteCompat {

    /** Always false. */
    @JvmStatic
    fun isInTransaction(@Suppress("UNUSED_PARAMETER") db: SupportSQLiteDatabase?): Boolean = false

    /** Not supported; always throws [UnsupportedOperationException]. */
    @JvmStatic
    fun execSQL(
        @Suppress("UNUSED_PARAMETER") db: SupportSQLiteDatabase?,
        @Suppress("UNUSED_PARAMETER") sql: String,
        @Suppress("UNUSED_PARAMETER") bindArgs: Array<Any?>?
    ) {
        // Every argument is ignored, null or not, so callers must not route any write through this
        // helper.
        throw UnsupportedOperationException()
    }
}
