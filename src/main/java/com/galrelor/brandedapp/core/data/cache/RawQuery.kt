/*
 * Wraps SQL text and positional arguments as a SupportSQLiteQuery, so it can be passed wherever
 * Room expects one.
 */
package com.galrelor.brandedapp.core.data.cache

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class RawQuery(
    val query: String,
    val args: Array<Any?> = arrayOf()
) : SupportSQLiteQuery {
    override fun bindTo(statement: SupportSQLiteProgram) {
        // Binds each argument to its 1-based position in the statement.
        SimpleSQLiteQuery.bind(statement, args)
    }

    override fun getArgCount(): Int = args.size
    override fun getSql(): String = query
}
