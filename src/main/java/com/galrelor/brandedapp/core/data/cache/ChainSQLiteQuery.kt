package com.galrelor.brandedapp.core.data.cache

/**
 * A raw SQL query with its bound arguments, which DAOs extend (`query + " LIMIT …"`, same args)
 * before passing it to a Room raw query; the same class as [RawQuery].
 */
typealias ChainSQLiteQuery = RawQuery
