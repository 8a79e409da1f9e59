/*
 * Builds Room SQL for the appointments table at run time and runs it through protected raw-query
 * methods, alongside a few fixed queries and a transactional store. The public list, paged-source,
 * count and delete methods all build their WHERE clause through filters(), so they match the same
 * rows for the same onlyActive, end-date and direction arguments. The list query is the
 * paged-source query with LIMIT and OFFSET appended, and the count query is built with no
 * ordering. storeAppointments writes staff, then appointments, then their pricing options, through
 * the other DAOs passed in.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache.service

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.core.data.cache.RawQuery as ChainSQLiteQuery
import com.galrelor.brandedapp.core.data.cache.OrderBy
import com.galrelor.brandedapp.core.data.cache.toSql
import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointment
import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentStatus
import com.galrelor.brandedapp.feature.appointments.data.cache.JoinAppointment
import com.galrelor.brandedapp.feature.appointments.data.mapping.toCache
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.staff.cache.service.StaffDao
import io.reactivex.Maybe
import io.reactivex.Single

@Suppress("FunctionName")
@Dao
abstract class AppointmentsDao : BaseDao<CachedAppointment>() {

  /**
   * Both enumeration joins are INNER, so an appointment whose gender preference or status has no
   * enumeration record yields an empty Maybe.
   */
  @Transaction
  @Query("SELECT *, r1.name as genderPreference, r2.name as status " +
      "FROM appointments a " +
      "INNER JOIN enumeration_records r1 ON r1.id = a.gender_preference_id " +
      "INNER JOIN enumeration_records r2 on r2.id = a.status " +
      "WHERE a.id = :id")
  abstract fun getAppointmentById(id: Long): Maybe<JoinAppointment>

  /**
   * Raw entry point; callers use the public overload that builds the query from filter arguments.
   */
  @Transaction
  @RawQuery(observedEntities = [CachedAppointment::class])
  protected abstract fun getAppointments(query: ChainSQLiteQuery): Single<List<JoinAppointment>>

  /**
   * observedEntities lets Room invalidate the returned paged source whenever the appointments
   * table changes.
   */
  @Transaction
  @RawQuery(observedEntities = [CachedAppointment::class])
  protected abstract fun getAppointmentsDataSource(query: ChainSQLiteQuery): DataSource.Factory<Int, JoinAppointment>

  @RawQuery
  protected abstract fun countAppointments(query: ChainSQLiteQuery): Single<Int>

  /**
   * Removes every row, ignoring all filters.
   */
  @Query("DELETE FROM appointments")
  abstract fun purgeAppointments()

  @RawQuery
  abstract fun deleteAppointments(query: ChainSQLiteQuery): Int

  private fun createGetAppointmentsQuery(offset: Int, rowCount: Int, orderBy: List<OrderBy>,
      onlyActive: Boolean, fromEndDateTime: String, beforeFromEndDate: Boolean): ChainSQLiteQuery {
    val rawQuery = createGetAppointmentsDataSourceQuery(orderBy, onlyActive, fromEndDateTime, beforeFromEndDate)
    // Appends paging after the ORDER BY part and keeps the base query's args; e.g. rowCount 20 and
    // offset 40 return rows 41 to 60.
    return ChainSQLiteQuery("${rawQuery.query} LIMIT $rowCount OFFSET $offset", rawQuery.args)
  }

  private fun deleteAppointmentsQuery(onlyActive: Boolean, fromEndDateTime: String, beforeFromEndDate: Boolean): ChainSQLiteQuery {
    // Uses the same filters as the select queries, so a delete removes exactly the rows a matching
    // select would list.
    val query = "DELETE FROM appointments WHERE ${filters(onlyActive, fromEndDateTime, beforeFromEndDate)}"
    return ChainSQLiteQuery(query)
  }

  private fun filters(onlyActive: Boolean, fromEndDate: String, beforeEndDate: Boolean): String {
    val activeFilterSelection = activeFilter(onlyActive)
    val endDateSelection = endDateFilter(fromEndDate, beforeEndDate)

    // Blank clauses are dropped before joining; activeFilter is blank when onlyActive is false,
    // but endDateFilter never is, so WHERE always has at least one condition.
    return listOf(activeFilterSelection, endDateSelection)
        .filterNot(String::isBlank)
        .joinToString(" AND ", " ", " ")
  }

  fun getAppointments(offset: Int, rowCount: Int, orderBy: List<OrderBy>, onlyActive: Boolean,
                      fromEndDateTime: String, beforeFromEndDate: Boolean): Single<List<JoinAppointment>> {
    val rawQuery = createGetAppointmentsQuery(offset, rowCount, orderBy, onlyActive, fromEndDateTime, beforeFromEndDate)
    return getAppointments(rawQuery)
  }

  fun getAppointmentsDataSource(orderBy: List<OrderBy>, onlyActive: Boolean, fromEndDateTime: String,
                                beforeFromEndDate: Boolean): DataSource.Factory<Int, JoinAppointment> =
      getAppointmentsDataSource(createGetAppointmentsDataSourceQuery(orderBy, onlyActive, fromEndDateTime, beforeFromEndDate))

  /**
   * No ordering is passed, and the resulting select is handed to toCountQuery.
   */
  fun countAppointments(onlyActive: Boolean, fromEndDateTime: String, beforeFromEndDate: Boolean): Single<Int> =
      countAppointments(toCountQuery(createGetAppointmentsDataSourceQuery(emptyList(), onlyActive, fromEndDateTime, beforeFromEndDate)))

  private fun createGetAppointmentsDataSourceQuery(orderBy: List<OrderBy>, onlyActive: Boolean, fromEndDateTime: String,
                                                   beforeFromEndDate: Boolean): ChainSQLiteQuery {
    val selection = filters(onlyActive, fromEndDateTime, beforeFromEndDate)

    val query = "SELECT * FROM appointments WHERE $selection ${orderBy.toSql()}"
    return ChainSQLiteQuery(query)
  }

  private fun activeFilter(onlyActive: Boolean): String {
    // CANCELLED is excluded by its enumeration id, matching the a.status column joined above.
    return if (onlyActive) {
      "status != ${CachedAppointmentStatus.CANCELLED.id}"
    } else {
      ""
    }
  }

  private fun endDateFilter(fromEndDateTime: String, beforeFromEndDate: Boolean): String {
    val operator = if (beforeFromEndDate) {
      ">"
    } else {
      "<"
    }

    // With beforeFromEndDate true and fromEndDateTime X this reads "(datetime('X') >
    // datetime(end_date_time))", keeping appointments that end before X; false keeps those that
    // end after X.
    val endDateSelection = "(datetime('$fromEndDateTime') $operator datetime(end_date_time))"
    return endDateSelection
  }

  fun deleteAppointments(onlyActive: Boolean, fromEndDateTime: String, beforeFromEndDate: Boolean) {
    // The affected-row count from the raw delete is discarded.
    deleteAppointments(deleteAppointmentsQuery(onlyActive, fromEndDateTime, beforeFromEndDate))
  }

  /**
   * Open so that Room's generated subclass can wrap the body in one transaction; an exception
   * anywhere rolls back all three steps.
   */
  @Transaction
  open fun storeAppointments(appointments: List<AppointmentEntity>, staffDao: StaffDao,
                             appointmentsPricingOptionsDao: AppointmentPricingOptionDao) {
    // Staff goes in first, since pricing options stored later carry primary and secondary staff.
    for (entity in appointments) {
      for (pricingOption in entity.appointmentPricingOptions) {
        pricingOption.primaryStaff?.let { staffDao.storeStaff(it) }
        pricingOption.secondaryStaff?.let { staffDao.storeStaff(it) }
      }
    }

    // Appointments are upserted before their pricing options, which carry an appointment id.
    upsertAll(appointments.map { it.toCache() })

    for (entity in appointments) {
      // Each appointment's pricing options are stored with that appointment's location id.
      appointmentsPricingOptionsDao.storeAppointmentPricingOptions(entity.appointmentPricingOptions, entity.location.id)
    }
  }

  companion object
}
