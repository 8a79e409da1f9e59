/*
 * Room DAO for cached staff: the public finders build raw SQL that filters by type ids and
 * location and sorts by a given column, then pass it to the protected @RawQuery methods. Because
 * those methods observe CachedStaff, their Flowables and data sources re-emit when the staff table
 * changes. The count and data-source variants reuse the unpaged query, and the list finder appends
 * LIMIT/OFFSET to it.
 */
package com.galrelor.brandedapp.feature.staff.cache.service

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.core.data.cache.RawQuery as ChainSQLiteQuery
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff
import com.galrelor.brandedapp.feature.staff.data.cache.mapper.toStaffCache
import com.galrelor.brandedapp.feature.staff.domain.StaffEntity
import io.reactivex.Flowable

@Dao
abstract class StaffDao : BaseDao<CachedStaff>() {
	@Query("SELECT * FROM staff WHERE staff_id = :id")
	abstract fun getStaff(id: Long): Flowable<CachedStaff>

	@RawQuery(observedEntities = [CachedStaff::class])
	protected abstract fun findStaff(query: ChainSQLiteQuery): Flowable<List<CachedStaff>>

	@RawQuery(observedEntities = [CachedStaff::class])
	protected abstract fun countFindStaff(query: ChainSQLiteQuery): Flowable<Int>

	@RawQuery(observedEntities = [CachedStaff::class])
	protected abstract fun findStaffDataSource(query: ChainSQLiteQuery): DataSource.Factory<Int, CachedStaff>

	@Query("DELETE FROM staff")
	abstract fun purgeStaff()

	private fun createFindStaffQuery(
		offset: Int,
		rowCount: Int,
		orderBy: String,
		isAscending: Boolean,
		locationId: Long,
		types: List<Long>
	): ChainSQLiteQuery {
		val query = createFindStaffDataSourceQuery(orderBy, isAscending, locationId, types)
		// Paging is appended to the unpaged query. For example, offset 40 with rowCount 20 returns
		// the 41st to 60th matching rows in sort order.
		return ChainSQLiteQuery("${query.query} LIMIT $rowCount OFFSET $offset", query.args)
	}

	// Each type id is bound to its own placeholder.
	private fun createFindStaffDataSourceQuery(
		orderBy: String,
		isAscending: Boolean,
		locationId: Long,
		types: List<Long>
	): ChainSQLiteQuery {
		return ChainSQLiteQuery(
			query = buildString {
				append("SELECT * FROM staff ")
				// locationId is inlined as a Long, not bound; there is one placeholder per type id.
				append("WHERE type_id IN (${types.joinToString { "?" }}) AND location_id = $locationId ")
				// orderBy is spliced into the SQL unquoted, so it has to be a real column name,
				// like those the mappers produce.
				append("ORDER BY $orderBy ")
				append(if (isAscending) "ASC" else "DESC")
				append(" ")
			},
			args = types.toTypedArray<Any?>()
		)
	}

	fun findStaff(
		offset: Int,
		rowCount: Int,
		orderBy: String,
		isAscending: Boolean,
		locationId: Long,
		types: List<Long>
	): Flowable<List<CachedStaff>> {
		// This public overload builds the paged query and hands it to the protected raw-query
		// overload of the same name.
		return findStaff(createFindStaffQuery(offset, rowCount, orderBy, isAscending, locationId, types))
	}

	fun countFindStaff(
		orderBy: String,
		isAscending: Boolean,
		locationId: Long,
		types: List<Long>
	): Flowable<Int> {
		// The count is built from the unpaged query, with no LIMIT or OFFSET added here.
		return countFindStaff(toCountQuery(createFindStaffDataSourceQuery(orderBy, isAscending, locationId, types)))
	}

	fun storeStaff(staff: StaffEntity) {
		// The entity is converted to its cached row before the BaseDao upsert.
		upsert(staff.toStaffCache())
	}

	fun findStaffDataSource(
		orderBy: String,
		isAscending: Boolean,
		locationId: Long,
		types: List<Long>
	): DataSource.Factory<Int, CachedStaff> {
		// The factory receives the unpaged query, and the paging library loads the pages from it.
		return findStaffDataSource(createFindStaffDataSourceQuery(orderBy, isAscending, locationId, types))
	}

	fun storeStaff(staff: List<StaffEntity>) {
		// Each entity is converted first, so all rows go to upsertAll in one call.
		val list = staff.map { it.toStaffCache() }
		upsertAll(list)
	}

	companion object
}
