/*
 * Gives DAOs an upsert that tries insert first, then update, plus a wrapper that counts the rows a
 * query returns.
 */
package com.galrelor.brandedapp.core.data.cache

abstract class BaseDao<T : BaseCache> {
    open fun upsert(obj: T) {
        val id = insert(obj)
        // An insert that was not applied, such as an ignored conflict, returns -1.
        if (id == -1L) {
            update(obj)
        }
    }

    open fun upsertAll(objs: List<T>) {
        objs.forEach { upsert(it) }
    }

    fun toCountQuery(query: RawQuery): RawQuery {
        // The arguments are copied, so the count query does not share an array with the original.
        return RawQuery("SELECT COUNT(*) FROM (${query.sql})", query.args.copyOf())
    }

    abstract fun insert(obj: T): Long
    abstract fun update(obj: T): Int
}
