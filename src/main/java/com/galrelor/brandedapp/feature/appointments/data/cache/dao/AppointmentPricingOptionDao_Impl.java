/*
 * Writes AppointmentPricingOption rows through two statement adapters built once in the
 * constructor: one inserts, the other updates by the key pair. insert and update each run their
 * statement in their own transaction and return the new row id or the count of changed rows.
 * upsertAll wraps the inherited batch logic in one transaction, so its writes commit or roll back
 * together. Each SQL string's column order must match the bind indices exactly, because values are
 * bound by position.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.appointments.data.cache.AppointmentPricingOption;
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao;

import java.util.List;

/**
 * Room DAO that binds AppointmentPricingOption rows to the appointments_pricing_option table; the
 * row key is the pair of pricing option id and location id.
 */
public final class AppointmentPricingOptionDao_Impl extends AppointmentPricingOptionDao {
    /**
     * The database that owns the transactions and runs both adapters' statements.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT statement and reuses it for later inserts.
     */
    private final EntityInsertionAdapter<AppointmentPricingOption> __insertionAdapterOfAppointmentPricingOption;
    /**
     * Runs the keyed UPDATE; its handle call returns how many rows changed.
     */
    private final EntityDeletionOrUpdateAdapter<AppointmentPricingOption> __updateAdapterOfAppointmentPricingOption;

    public AppointmentPricingOptionDao_Impl(RoomDatabase db) {
        this.__db = db;
        // Duplicate keys are ignored, not replaced, so inserting an existing row leaves the stored
        // values untouched.
        this.__insertionAdapterOfAppointmentPricingOption = new EntityInsertionAdapter<AppointmentPricingOption>(db) { // from class: com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao2.1
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Fourteen columns and fourteen placeholders, in the order bind fills them: index
                // 1 is the option id, 10 the location id and 14 the timestamp.
                return "INSERT OR IGNORE INTO `appointments_pricing_option` (`appointment_pricing_option_id`,`appointment_id`,`pricing_option_id`,`name`,`description`,`is_bookable`,`is_staff_required`,`start_date_time`,`end_date_time`,`location_id`,`primary_staff_id`,`secondary_staff_id`,`gender_preference`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, AppointmentPricingOption appointmentPricingOption) {
                // The three ids are primitive longs and are bound directly.
                statement.bindLong(1, appointmentPricingOption.getAppointmentPricingOptionId());
                statement.bindLong(2, appointmentPricingOption.getAppointmentId());
                statement.bindLong(3, appointmentPricingOption.getPricingOptionId());
                // Nullable text and staff-id fields bind SQL NULL, since the non-null bind calls
                // cannot take null.
                if (appointmentPricingOption.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, appointmentPricingOption.getName());
                }
                if (appointmentPricingOption.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, appointmentPricingOption.getDescription());
                }
                // Booleans are stored as 1 or 0, for example a bookable option with no staff
                // required binds 1 and 0.
                statement.bindLong(6, appointmentPricingOption.isBookable() ? 1L : 0L);
                statement.bindLong(7, appointmentPricingOption.isStaffRequired() ? 1L : 0L);
                // The start and end strings are bound as text exactly as the object holds them; no
                // date parsing happens here.
                if (appointmentPricingOption.getStartDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, appointmentPricingOption.getStartDateTime());
                }
                if (appointmentPricingOption.getEndDateTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, appointmentPricingOption.getEndDateTime());
                }
                // The location id is the second half of the key, bound as a plain long.
                statement.bindLong(10, appointmentPricingOption.getLocationId());
                if (appointmentPricingOption.getPrimaryStaffId() == null) {
                    statement.bindNull(11);
                } else {
                    // longValue is called only in the non-null branch; calling it on a null Long
                    // would throw.
                    statement.bindLong(11, appointmentPricingOption.getPrimaryStaffId().longValue());
                }
                if (appointmentPricingOption.getSecondaryStaffId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, appointmentPricingOption.getSecondaryStaffId().longValue());
                }
                // The gender preference id and the cache timestamp are always present and are
                // bound as longs.
                statement.bindLong(13, appointmentPricingOption.getGenderPreference());
                statement.bindLong(14, appointmentPricingOption.getTimestamp());
            }
        };
        // Conflicts that the update would cause are ignored, so a row that collides is skipped
        // rather than failing the whole statement.
        this.__updateAdapterOfAppointmentPricingOption = new EntityDeletionOrUpdateAdapter<AppointmentPricingOption>(db) { // from class: com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao2.2
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Sixteen placeholders: the fourteen SET values in insert order, then the two
                // WHERE key values at 15 and 16.
                return "UPDATE OR IGNORE `appointments_pricing_option` SET `appointment_pricing_option_id` = ?,`appointment_id` = ?,`pricing_option_id` = ?,`name` = ?,`description` = ?,`is_bookable` = ?,`is_staff_required` = ?,`start_date_time` = ?,`end_date_time` = ?,`location_id` = ?,`primary_staff_id` = ?,`secondary_staff_id` = ?,`gender_preference` = ?,`timestamp` = ? WHERE `appointment_pricing_option_id` = ? AND `location_id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, AppointmentPricingOption appointmentPricingOption) {
                // Indices 1 to 14 are bound exactly as in the insert adapter, so a change to one
                // bind method has to be made in both.
                statement.bindLong(1, appointmentPricingOption.getAppointmentPricingOptionId());
                statement.bindLong(2, appointmentPricingOption.getAppointmentId());
                statement.bindLong(3, appointmentPricingOption.getPricingOptionId());
                if (appointmentPricingOption.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, appointmentPricingOption.getName());
                }
                if (appointmentPricingOption.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, appointmentPricingOption.getDescription());
                }
                statement.bindLong(6, appointmentPricingOption.isBookable() ? 1L : 0L);
                statement.bindLong(7, appointmentPricingOption.isStaffRequired() ? 1L : 0L);
                if (appointmentPricingOption.getStartDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, appointmentPricingOption.getStartDateTime());
                }
                if (appointmentPricingOption.getEndDateTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, appointmentPricingOption.getEndDateTime());
                }
                statement.bindLong(10, appointmentPricingOption.getLocationId());
                if (appointmentPricingOption.getPrimaryStaffId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, appointmentPricingOption.getPrimaryStaffId().longValue());
                }
                if (appointmentPricingOption.getSecondaryStaffId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, appointmentPricingOption.getSecondaryStaffId().longValue());
                }
                statement.bindLong(13, appointmentPricingOption.getGenderPreference());
                statement.bindLong(14, appointmentPricingOption.getTimestamp());
                // The WHERE uses the same object's id and location, so the update can only touch
                // the row that already has this key, never move a row to a new key.
                statement.bindLong(15, appointmentPricingOption.getAppointmentPricingOptionId());
                statement.bindLong(16, appointmentPricingOption.getLocationId());
            }
        };
    }

    /**
     * Returns the SQLite row id of the inserted row. When OR IGNORE skips a duplicate key, Android
     * reports -1 instead.
     */
    @Override // com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao
    public long insert(AppointmentPricingOption appointmentPricingOption) {
        // Room throws here if the thread is inside a suspending transaction, where this blocking
        // call must not run.
        this.__db.assertNotSuspendingTransaction();
        // The write runs in a transaction, and the finally block always ends it; without the
        // success mark before it, the change is rolled back.
        this.__db.beginTransaction();
        try {
            // An exception here skips the success mark, so the change is undone and the exception
            // still reaches the caller.
            long id = this.__insertionAdapterOfAppointmentPricingOption.insertAndReturnId(appointmentPricingOption);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns 0 when no row has this option id and location id, or when OR IGNORE skips the update
     * because it would break a constraint.
     */
    @Override // com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao
    public int update(AppointmentPricingOption appointmentPricingOption) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int count = this.__updateAdapterOfAppointmentPricingOption.handle(appointmentPricingOption) + 0;
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Room transactions nest, so any insert or update made inside the inherited upsertAll joins
     * this outer transaction and commits only when it does. An exception rolls back the whole
     * list.
     */
    @Override // com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao
    public void upsertAll(List<? extends AppointmentPricingOption> list) {
        this.__db.beginTransaction();
        try {
            super.upsertAll(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
