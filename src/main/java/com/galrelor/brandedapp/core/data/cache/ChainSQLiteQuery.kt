package com.galrelor.brandedapp.core.data.cache

import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A raw SQL query with its arguments given one by one. DAOs chain onto it (the same args with
 * `query + " LIMIT …"`) before passing it to a Room raw query; it binds like [RawQuery].
 */
class ChainSQLiteQuery(
    val query: String,
    vararg val args: Any?
) : SupportSQLiteQuery by RawQuery(query, arrayOf(*args))
