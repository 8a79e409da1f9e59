/*
 * Implements the abstract AppDatabase for Room. It hands out one lazily built DAO for each cached
 * entity type, defines an eleven-table SQLite schema, and can empty every table in one call. Room
 * calls createOpenHelper, whose delegate does four jobs: it creates the tables on a fresh file,
 * drops them on destructive migration, turns foreign keys on and starts invalidation tracking on
 * each open, and compares the live schema with the expected one. Statements on a framework
 * SQLiteDatabase connection go through New Relic's SQLiteInstrumentation, and other connections
 * use the plain SupportSQLiteDatabase path. The same table list appears in createAllTables,
 * dropAllTables, clearAllTables, createInvalidationTracker and onValidateSchema, so a change to it
 * must be made in all five places.
 */
package com.galrelor.brandedapp.core.data.cache.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The New Relic agent annotation goes with the SQLiteInstrumentation calls below. Any new
 * statement that should be reported needs to take the same framework-connection branch as the
 * existing ones.
 */
@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set at most once, by its getter, while holding the lock on
   * this database. The field is volatile so that the unlocked first read in a getter sees a fully
   * constructed DAO that another thread stored. Without volatile, a thread could see the reference
   * before the object's own fields were visible.
   */
  private volatile com.galrelor.brandedapp.feature.staff.cache.service.StaffDao staffDao;

  /**
   * Holds the PricingOptionDaoImpl once pricingOptionDao() has built it. From then on every caller
   * of that getter gets this one object for the life of this database instance.
   */
  private volatile com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionDao pricingOptionDao;

  private volatile com.galrelor.brandedapp.feature.staff.cache.service.StaffPricingOptionDao staffPricingOptionDao;

  /**
   * Filled by socialMediaAccountDao(). The field name differs from the getter name, so search for
   * both when renaming or tracing it.
   */
  private volatile com.galrelor.brandedapp.feature.social.cache.dao.SocialMediaAccountDao socialMediaDao;

  private volatile com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao bookingSettingsDao;

  private volatile com.galrelor.brandedapp.feature.splash.db.MenuItemTypeDao menuItemTypeDao;

  private volatile com.galrelor.brandedapp.feature.location.cache.dao.LocationDao locationDao;

  private volatile com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao locationAccessDao;

  /**
   * Filled by appointmentsDao(). The getter name is plural while this field name is singular.
   */
  private volatile com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentDao appointmentDao;

  private volatile com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao appointmentPricingOptionDao;

  /**
   * Filled by pricingOptionCategoryDao() with a PricingOptionCategoryDao2 instance. The declared
   * type is PricingOptionCategoryDao.
   */
  private volatile com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao pricingOptionCategoryDao;

  /**
   * Returns the single AppointmentDao for this database and builds it on first use with this
   * database as its constructor argument. The double-checked locking keeps the usual path free of
   * locks. Once the field is set, the first test returns it at once, and the synchronized block is
   * only reached while the field is still null.
   */
  @Override
  public com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentDao appointmentsDao() {
    if (appointmentDao != null) {
      return appointmentDao;
    } else {
      synchronized(this) {
        // The second null test runs under the lock because two threads can both pass the unlocked
        // test at the same time. The thread that enters second finds the field already set and
        // returns that instance instead of building another.
        if(appointmentDao == null) {
          appointmentDao = new com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentDao(this);
        }
        // Returning inside the block hands back whichever instance is stored, whether this thread
        // created it or another thread did a moment earlier.
        return appointmentDao;
      }
    }
  }

  /**
   * Works like appointmentsDao(). The object built here is an AppointmentPricingOptionDao_Impl
   * from the appointments.data.cache.dao package, while the declared return type lives in the
   * appointments.data.cache.service package.
   */
  @Override
  public com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao appointmentPricingOptionDao() {
    if (appointmentPricingOptionDao != null) {
      return appointmentPricingOptionDao;
    } else {
      synchronized(this) {
        if(appointmentPricingOptionDao == null) {
          appointmentPricingOptionDao = new com.galrelor.brandedapp.feature.appointments.data.cache.dao.AppointmentPricingOptionDao_Impl(this);
        }
        return appointmentPricingOptionDao;
      }
    }
  }

  /**
   * Builds a BookingSettingsDao_Impl from the splash.data.cache.dao package on the first call and
   * returns that same object afterwards. Every getter here locks on this database object, so all
   * eleven share one monitor, and the first call to one getter can briefly wait on another.
   */
  @Override
  public com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao bookingSettingsDao() {
    if (bookingSettingsDao != null) {
      return bookingSettingsDao;
    } else {
      synchronized(this) {
        if(bookingSettingsDao == null) {
          bookingSettingsDao = new com.galrelor.brandedapp.feature.splash.data.cache.dao.BookingSettingsDao_Impl(this);
        }
        return bookingSettingsDao;
      }
    }
  }

  /**
   * Returns the LocationAccessDaoImpl, which is created on the first call and given this database.
   * Later calls skip the lock because the volatile field is already non-null.
   */
  @Override
  public com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao locationAccessDao() {
    if (locationAccessDao != null) {
      return locationAccessDao;
    } else {
      synchronized(this) {
        if(locationAccessDao == null) {
          locationAccessDao = new com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDaoImpl(this);
        }
        return locationAccessDao;
      }
    }
  }

  /**
   * Lazily creates and caches a LocationDaoImpl. Its implementation class sits in the same package
   * as the declared LocationDao type.
   */
  @Override
  public com.galrelor.brandedapp.feature.location.cache.dao.LocationDao locationDao() {
    if (locationDao != null) {
      return locationDao;
    } else {
      synchronized(this) {
        if(locationDao == null) {
          locationDao = new com.galrelor.brandedapp.feature.location.cache.dao.LocationDaoImpl(this);
        }
        return locationDao;
      }
    }
  }

  /**
   * Returns the MenuItemTypeDao_Impl and creates it only when the field is still null after the
   * lock is taken. The declared type comes from splash.db and the implementation from
   * splash.data.cache.dao.
   */
  @Override
  public com.galrelor.brandedapp.feature.splash.db.MenuItemTypeDao menuItemTypeDao() {
    if (menuItemTypeDao != null) {
      return menuItemTypeDao;
    } else {
      synchronized(this) {
        if(menuItemTypeDao == null) {
          menuItemTypeDao = new com.galrelor.brandedapp.feature.splash.data.cache.dao.MenuItemTypeDao_Impl(this);
        }
        return menuItemTypeDao;
      }
    }
  }

  /**
   * Hands out the one PricingOptionDaoImpl, built with this database on the first call. Concurrent
   * first calls are serialized by the lock, so only one instance is ever stored.
   */
  @Override
  public com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionDao pricingOptionDao() {
    if (pricingOptionDao != null) {
      return pricingOptionDao;
    } else {
      synchronized(this) {
        if(pricingOptionDao == null) {
          pricingOptionDao = new com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionDaoImpl(this);
        }
        return pricingOptionDao;
      }
    }
  }

  /**
   * Creates a PricingOptionCategoryDao2 rather than a class ending in Impl. It still follows the
   * same check, lock and recheck sequence.
   */
  @Override
  public com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao pricingOptionCategoryDao() {
    if (pricingOptionCategoryDao != null) {
      return pricingOptionCategoryDao;
    } else {
      synchronized(this) {
        if(pricingOptionCategoryDao == null) {
          pricingOptionCategoryDao = new com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao2(this);
        }
        return pricingOptionCategoryDao;
      }
    }
  }

  /**
   * Guards the socialMediaDao field. A SocialMediaDaoImpl is built on the first call, and every
   * later call returns that object without locking.
   */
  @Override
  public com.galrelor.brandedapp.feature.social.cache.dao.SocialMediaAccountDao socialMediaAccountDao() {
    if (socialMediaDao != null) {
      return socialMediaDao;
    } else {
      synchronized(this) {
        if(socialMediaDao == null) {
          socialMediaDao = new com.galrelor.brandedapp.feature.social.cache.dao.SocialMediaDaoImpl(this);
        }
        return socialMediaDao;
      }
    }
  }

  /**
   * Returns the StaffDao_Impl from the staff.data.cache.dao package. The declared StaffDao type
   * sits in staff.cache.service.
   */
  @Override
  public com.galrelor.brandedapp.feature.staff.cache.service.StaffDao staffDao() {
    if (staffDao != null) {
      return staffDao;
    } else {
      synchronized(this) {
        if(staffDao == null) {
          staffDao = new com.galrelor.brandedapp.feature.staff.data.cache.dao.StaffDao_Impl(this);
        }
        return staffDao;
      }
    }
  }

  /**
   * Lazily builds and caches a StaffPricingOptionDao_Impl. The double-checked pattern guarantees
   * at most one instance even when threads race on the first call.
   */
  @Override
  public com.galrelor.brandedapp.feature.staff.cache.service.StaffPricingOptionDao staffPricingOptionDao() {
    if (staffPricingOptionDao != null) {
      return staffPricingOptionDao;
    } else {
      synchronized(this) {
        if(staffPricingOptionDao == null) {
          staffPricingOptionDao = new com.galrelor.brandedapp.feature.staff.data.cache.dao.StaffPricingOptionDao_Impl(this);
        }
        return staffPricingOptionDao;
      }
    }
  }

  /**
   * Empties every table in one transaction. Foreign keys are deferred to the commit (or switched
   * off below API 21, where deferring is not supported), so the order of the deletes does not
   * matter; the WAL is checkpointed and the file vacuumed afterwards.
   */
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, unless the Room builder allowed main-thread
    // queries. The deletes, checkpoint and VACUUM below all block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // LOLLIPOP is API level 21. Devices below it take the path that switches foreign keys off
    // instead of deferring them.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // This must run before beginTransaction because SQLite ignores a change to foreign_keys
        // made while a transaction is open. With enforcement off, the deletes on these older
        // devices run without any key checks or cascades.
        execSQL(_db, "PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // This is set after beginTransaction because defer_foreign_keys resets when each
        // transaction ends. Constraints are then checked only at commit, when all eleven tables
        // are empty and nothing can violate them.
        execSQL(_db, "PRAGMA defer_foreign_keys = TRUE");
      }
      // The eleven names match the tables built in createAllTables. While foreign keys are
      // enforced, deleting pricing_option_category already cascades away the rows of
      // staff_pricing_option and pricing_option, so their later DELETE statements find those
      // tables empty. Deleting appointments does the same for appointments_pricing_option.
      for (String _table : new String[] {"staff","pricing_option_category","staff_pricing_option","social_media","booking_settings","menu_item_type","location","location_access","appointments","appointments_pricing_option","pricing_option"}) {
        // Each name comes from the fixed array above and is wrapped in backticks, so the statement
        // is built only from these literal table names.
        execSQL(_db, "DELETE FROM `" + _table + "`");
      }
      // Success is marked only after all eleven deletes have run. If any of them throws,
      // endTransaction in the finally block rolls every delete back and leaves every table as it
      // was.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the connection is never left inside an open
      // transaction after this method returns or throws.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for older devices even after a failure. This matches the
        // foreign_keys = ON that onOpen applies to every connection.
        execSQL(_db, "PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint so the deleted pages are copied back into the
      // main database file. The returned cursor holds nothing needed and is closed at once so it
      // does not stay open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller already holds an outer
      // transaction, the rebuild is skipped and the file keeps its current size.
      if (!_db.inTransaction()) {
        execSQL(_db, "VACUUM");
      }
    }
  }

  /**
   * Runs a statement through the instrumented framework path when the connection is a framework
   * SQLiteDatabase, and through the plain SupportSQLiteDatabase path otherwise.
   */
  private static void execSQL(SupportSQLiteDatabase _db, String _sql) {
    // A connection from a SupportSQLite factory that is not a framework SQLiteDatabase takes this
    // first branch. Statements run on it are not passed to SQLiteInstrumentation.
    if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL(_sql);
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, _sql);
    }
  }

  /**
   * Invalidation observers are notified only for writes to the eleven tables named here. Both maps
   * are empty because createAllTables creates no FTS shadow tables and no views. A newly added
   * table must also be listed here, or writes to it will not notify observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker( ) {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "staff","pricing_option_category","staff_pricing_option","social_media","booking_settings","menu_item_type","location","location_access","appointments","appointments_pricing_option","pricing_option");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper( DatabaseConfiguration _configuration) {
    // The delegate carries schema version 26. Room compares this number with the version stored in
    // the database file to decide between creating the schema, running migrations or just opening.
    // The version needs raising whenever any CREATE statement or onValidateSchema expectation
    // changes.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(26) {
      @Override
      public void createAllTables(SupportSQLiteDatabase  _db) {
        // SupportSQLiteDatabase is an interface and SQLiteDatabase is final, so the check goes through Object
        final boolean isFrameworkDb = (Object) _db instanceof SQLiteDatabase;
        // Every statement in this method repeats the same branch. A framework connection runs the
        // SQL through SQLiteInstrumentation so the agent records it, any other connection calls
        // execSQL directly, and both branches run identical SQL text.
        if (!isFrameworkDb) {
          // Staff rows are keyed by the pair (employee_id, location_id), so one employee can have
          // a separate row per location. For example, employee 7 working at locations 1 and 2
          // gives two rows. Every column is NOT NULL.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `staff` (`employee_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `photo_url` TEXT NOT NULL, `profile_description` TEXT NOT NULL, `rank` INTEGER NOT NULL, `gender_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`employee_id`, `location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `staff` (`employee_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `photo_url` TEXT NOT NULL, `profile_description` TEXT NOT NULL, `rank` INTEGER NOT NULL, `gender_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`employee_id`, `location_id`))");
        }
        if (!isFrameworkDb) {
          // Categories are keyed by (category_id, location_id) in the same way as staff. Each row
          // carries a name and a timestamp, and both are required.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `pricing_option_category` (`category_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `pricing_option_category` (`category_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `location_id`))");
        }
        if (!isFrameworkDb) {
          // This unique index on category_id alone is what lets staff_pricing_option and
          // pricing_option reference category_id by foreign key. SQLite requires a parent key to
          // be a primary key or to have a unique index, and the composite primary key does not
          // qualify on its own. As a result, inserting category 5 for location 2 fails when
          // category 5 already exists for location 1.
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pricing_option_category_category_id` ON `pricing_option_category` (`category_id`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_pricing_option_category_category_id` ON `pricing_option_category` (`category_id`)");
        }
        if (!isFrameworkDb) {
          // Prices and currencies are stored as TEXT, and durations as INTEGER. The composite key
          // (pricing_option_id, location_id) leaves staff_id outside the key. When its category
          // row is deleted, ON DELETE CASCADE removes the option row, but only on connections
          // where onOpen has switched foreign keys on.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `staff_pricing_option` (`pricing_option_id` INTEGER NOT NULL, `staff_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`pricing_option_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `staff_pricing_option` (`pricing_option_id` INTEGER NOT NULL, `staff_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`pricing_option_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          // A plain index on the child column f_category_id. It lets SQLite find the matching
          // children of each deleted category row without scanning the whole table during a
          // cascade.
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_staff_pricing_option_f_category_id` ON `staff_pricing_option` (`f_category_id`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_staff_pricing_option_f_category_id` ON `staff_pricing_option` (`f_category_id`)");
        }
        if (!isFrameworkDb) {
          // Keyed by two TEXT columns, source_id and name. Here link and handle are the only
          // columns that may be NULL, and rank and timestamp are required integers.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `social_media` (`source_id` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT, `handle` TEXT, `rank` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `name`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `social_media` (`source_id` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT, `handle` TEXT, `rank` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `name`))");
        }
        if (!isFrameworkDb) {
          // Holds one row per location_id through a single-column primary key, with one integer
          // select_staff setting per location.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `booking_settings` (`location_id` INTEGER NOT NULL, `select_staff` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `booking_settings` (`location_id` INTEGER NOT NULL, `select_staff` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        if (!isFrameworkDb) {
          // Holds one row per location with six INTEGER columns, one for each menu item kind, plus
          // a timestamp. All seven are NOT NULL.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_item_type` (`location_id` INTEGER NOT NULL, `services` INTEGER NOT NULL, `products` INTEGER NOT NULL, `series` INTEGER NOT NULL, `gift_certificates` INTEGER NOT NULL, `contracts` INTEGER NOT NULL, `packages` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `menu_item_type` (`location_id` INTEGER NOT NULL, `services` INTEGER NOT NULL, `products` INTEGER NOT NULL, `series` INTEGER NOT NULL, `gift_certificates` INTEGER NOT NULL, `contracts` INTEGER NOT NULL, `packages` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        if (!isFrameworkDb) {
          // Holds one row per location_id. Only latitude and longitude, both REAL, may be NULL.
          // Every TEXT column is NOT NULL, so an absent address part or contact field has to be
          // stored as a non-null string.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`location_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `street_1` TEXT NOT NULL, `street_2` TEXT NOT NULL, `state` TEXT NOT NULL, `state_code` TEXT NOT NULL, `city` TEXT NOT NULL, `country_code` TEXT NOT NULL, `country_name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `business_name` TEXT NOT NULL, `locale` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `website` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `location` (`location_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `street_1` TEXT NOT NULL, `street_2` TEXT NOT NULL, `state` TEXT NOT NULL, `state_code` TEXT NOT NULL, `city` TEXT NOT NULL, `country_code` TEXT NOT NULL, `country_name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `business_name` TEXT NOT NULL, `locale` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `website` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        if (!isFrameworkDb) {
          // Holds one row per location, recording last_accessed and timestamp as required
          // integers.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `location_access` (`location_id` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `location_access` (`location_id` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        if (!isFrameworkDb) {
          // Appointments are keyed by (appointment_id, location_id). The total price and both
          // date-times are stored as TEXT, and status and confirmable are integers.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appointments` (`appointment_id` INTEGER NOT NULL, `total_price` TEXT NOT NULL, `total_currency_code` TEXT NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `status` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `confirmable` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_id`, `location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appointments` (`appointment_id` INTEGER NOT NULL, `total_price` TEXT NOT NULL, `total_currency_code` TEXT NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `status` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `confirmable` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_id`, `location_id`))");
        }
        if (!isFrameworkDb) {
          // This unique index makes appointment_id a valid parent key for the foreign key from
          // appointments_pricing_option. It also means the same appointment_id cannot be stored
          // under two locations, even though the primary key alone would allow it.
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_appointments_appointment_id` ON `appointments` (`appointment_id`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_appointments_appointment_id` ON `appointments` (`appointment_id`)");
        }
        if (!isFrameworkDb) {
          // Each row belongs to one appointment through appointment_id. Deleting that appointment
          // deletes its rows here by cascade. Here primary_staff_id and secondary_staff_id are the
          // only nullable columns, so a row can exist with no staff assigned.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appointments_pricing_option` (`appointment_pricing_option_id` INTEGER NOT NULL, `appointment_id` INTEGER NOT NULL, `pricing_option_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `is_bookable` INTEGER NOT NULL, `is_staff_required` INTEGER NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `location_id` INTEGER NOT NULL, `primary_staff_id` INTEGER, `secondary_staff_id` INTEGER, `gender_preference` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_pricing_option_id`, `location_id`), FOREIGN KEY(`appointment_id`) REFERENCES `appointments`(`appointment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appointments_pricing_option` (`appointment_pricing_option_id` INTEGER NOT NULL, `appointment_id` INTEGER NOT NULL, `pricing_option_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `is_bookable` INTEGER NOT NULL, `is_staff_required` INTEGER NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `location_id` INTEGER NOT NULL, `primary_staff_id` INTEGER, `secondary_staff_id` INTEGER, `gender_preference` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_pricing_option_id`, `location_id`), FOREIGN KEY(`appointment_id`) REFERENCES `appointments`(`appointment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          // Indexes the foreign-key column so that cascades from appointments and lookups by
          // appointment do not scan the whole table.
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointments_pricing_option_appointment_id` ON `appointments_pricing_option` (`appointment_id`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_appointments_pricing_option_appointment_id` ON `appointments_pricing_option` (`appointment_id`)");
        }
        if (!isFrameworkDb) {
          // Has the same columns, composite key and category foreign key as staff_pricing_option,
          // apart from staff_id. Deleting a category therefore removes matching rows from both
          // tables.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `pricing_option` (`pricing_option_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`pricing_option_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `pricing_option` (`pricing_option_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`pricing_option_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          // A non-unique index on the foreign-key column, playing the same role as the one on
          // staff_pricing_option.
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pricing_option_f_category_id` ON `pricing_option` (`f_category_id`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_pricing_option_f_category_id` ON `pricing_option` (`f_category_id`)");
        }
        if (!isFrameworkDb) {
          // Room's own bookkeeping table. It is absent from the table lists in clearAllTables,
          // dropAllTables and createInvalidationTracker, so clearing, dropping and change tracking
          // all leave it alone.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!isFrameworkDb) {
          // INSERT OR REPLACE on a fixed id keeps exactly one row even if this runs again. The
          // hash literal is the same one passed to RoomOpenHelper below, and Room compares the
          // stored value with it on open, so both must change together.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad347224501df0b395adaa50504d847b')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad347224501df0b395adaa50504d847b')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase  _db) {
        final boolean isFrameworkDb = (Object) _db instanceof SQLiteDatabase;
        // The drops run in the same order the tables were created. IF EXISTS lets each one succeed
        // on a file that lacks that table, such as a partly built database.
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `staff`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `staff`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `pricing_option_category`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `pricing_option_category`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `staff_pricing_option`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `staff_pricing_option`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `social_media`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `social_media`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `booking_settings`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `booking_settings`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `menu_item_type`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `menu_item_type`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `location`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `location`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `location_access`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `location_access`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `appointments`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appointments`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `appointments_pricing_option`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appointments_pricing_option`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `pricing_option`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `pricing_option`");
        }
        // Once every table is gone, each registered callback is told about the destructive
        // migration. The list is null when the builder registered no callbacks, and its size is
        // read once before the loop.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate( SupportSQLiteDatabase  _db) {
        // Forwards the first-creation event to every registered callback. On a database that
        // already exists this does not run.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen( SupportSQLiteDatabase  _db) {
        // Stored first so this database object points at the live connection before the
        // invalidation tracker and the callbacks below use it.
        AppDatabase_Impl.this.mDatabase = _db;
        final boolean isFrameworkDb = (Object) _db instanceof SQLiteDatabase;
        // SQLite enforces foreign keys only per connection and only when asked, so this runs on
        // every open. Without it, none of the ON DELETE CASCADE rules or key checks declared in
        // createAllTables would take effect.
        if (!isFrameworkDb) {
          _db.execSQL("PRAGMA foreign_keys = ON");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
        }
        AppDatabase_Impl.this.internalInitInvalidationTracker( _db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // User callbacks run last, after the connection is stored, foreign keys are on and
            // tracking is set up.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen( _db);
          }
        }
      }

      @Override
      public void onPreMigrate( SupportSQLiteDatabase  _db) {
        // Passes the connection to Room's DBUtil.dropFtsSyncTriggers before any migration step
        // runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase  _db) {
        // Describes the expected staff table. Each Column takes the name, declared type, a
        // not-null flag, the column's position in the primary key (0 means it is not part of the
        // key), a default value and a source marker. Here employee_id is 1 and location_id is 2,
        // matching PRIMARY KEY(employee_id, location_id).
        final HashMap<String, TableInfo.Column> _columnsStaff = new HashMap<String, TableInfo.Column>(10);
        _columnsStaff.put("employee_id", new TableInfo.Column("employee_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("photo_url", new TableInfo.Column("photo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("profile_description", new TableInfo.Column("profile_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("gender_id", new TableInfo.Column("gender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the staff table declares no foreign keys and no indices. An
        // index added to the CREATE statement would need a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaff = new TableInfo("staff", _columnsStaff, _foreignKeysStaff, _indicesStaff);
        // TableInfo.read reads the actual columns, foreign keys and indices from the open file,
        // and equals compares them with the expected description built above.
        final TableInfo _existingStaff = TableInfo.read(_db, "staff");
        // The first mismatch returns at once with a failure message naming the table, the entity
        // class, and the expected and found shapes. Tables after it are not checked, and Room
        // refuses to open a database that fails validation.
        if (! _infoStaff.equals(_existingStaff)) {
          return new RoomOpenHelper.ValidationResult(false, "staff(com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff).\n"
                  + " Expected:\n" + _infoStaff + "\n"
                  + " Found:\n" + _existingStaff);
        }
        final HashMap<String, TableInfo.Column> _columnsPricingOptionCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsPricingOptionCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOptionCategory.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOptionCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOptionCategory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPricingOptionCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPricingOptionCategory = new HashSet<TableInfo.Index>(1);
        // Index takes the index name, a unique flag and the column list. Here true matches the
        // CREATE UNIQUE INDEX on category_id.
        _indicesPricingOptionCategory.add(new TableInfo.Index("index_pricing_option_category_category_id", true, Arrays.asList("category_id")));
        final TableInfo _infoPricingOptionCategory = new TableInfo("pricing_option_category", _columnsPricingOptionCategory, _foreignKeysPricingOptionCategory, _indicesPricingOptionCategory);
        final TableInfo _existingPricingOptionCategory = TableInfo.read(_db, "pricing_option_category");
        if (! _infoPricingOptionCategory.equals(_existingPricingOptionCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "pricing_option_category(com.galrelor.brandedapp.feature.book.data.cache.CachedPricingOptionCategory).\n"
                  + " Expected:\n" + _infoPricingOptionCategory + "\n"
                  + " Found:\n" + _existingPricingOptionCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsStaffPricingOption = new HashMap<String, TableInfo.Column>(11);
        _columnsStaffPricingOption.put("pricing_option_id", new TableInfo.Column("pricing_option_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Here staff_id has primary-key position 0 even though it is listed second. Position is
        // taken from PRIMARY KEY(pricing_option_id, location_id), not from column order, so
        // location_id gets 2.
        _columnsStaffPricingOption.put("staff_id", new TableInfo.Column("staff_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("f_category_id", new TableInfo.Column("f_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("bookable_online", new TableInfo.Column("bookable_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaffPricingOption = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the parent table, the on-delete action, the on-update action, the child
        // columns and the parent columns. CASCADE and NO ACTION mirror the CREATE statement's ON
        // DELETE CASCADE and ON UPDATE NO ACTION.
        _foreignKeysStaffPricingOption.add(new TableInfo.ForeignKey("pricing_option_category", "CASCADE", "NO ACTION", Arrays.asList("f_category_id"), Arrays.asList("category_id")));
        final HashSet<TableInfo.Index> _indicesStaffPricingOption = new HashSet<TableInfo.Index>(1);
        // Here false marks the index as non-unique, matching the plain CREATE INDEX on
        // f_category_id.
        _indicesStaffPricingOption.add(new TableInfo.Index("index_staff_pricing_option_f_category_id", false, Arrays.asList("f_category_id")));
        final TableInfo _infoStaffPricingOption = new TableInfo("staff_pricing_option", _columnsStaffPricingOption, _foreignKeysStaffPricingOption, _indicesStaffPricingOption);
        final TableInfo _existingStaffPricingOption = TableInfo.read(_db, "staff_pricing_option");
        if (! _infoStaffPricingOption.equals(_existingStaffPricingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "staff_pricing_option(com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption).\n"
                  + " Expected:\n" + _infoStaffPricingOption + "\n"
                  + " Found:\n" + _existingStaffPricingOption);
        }
        final HashMap<String, TableInfo.Column> _columnsSocialMedia = new HashMap<String, TableInfo.Column>(6);
        // The two TEXT key columns get positions 1 and 2, in the order of PRIMARY KEY(source_id,
        // name).
        _columnsSocialMedia.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is false for link and handle, the two columns created without NOT
        // NULL.
        _columnsSocialMedia.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialMedia = new TableInfo("social_media", _columnsSocialMedia, _foreignKeysSocialMedia, _indicesSocialMedia);
        final TableInfo _existingSocialMedia = TableInfo.read(_db, "social_media");
        if (! _infoSocialMedia.equals(_existingSocialMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "social_media(com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount).\n"
                  + " Expected:\n" + _infoSocialMedia + "\n"
                  + " Found:\n" + _existingSocialMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsBookingSettings = new HashMap<String, TableInfo.Column>(3);
        // A single-column key gives location_id position 1, and the other two columns are 0.
        _columnsBookingSettings.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingSettings.put("select_staff", new TableInfo.Column("select_staff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingSettings.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingSettings = new TableInfo("booking_settings", _columnsBookingSettings, _foreignKeysBookingSettings, _indicesBookingSettings);
        final TableInfo _existingBookingSettings = TableInfo.read(_db, "booking_settings");
        if (! _infoBookingSettings.equals(_existingBookingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "booking_settings(com.galrelor.brandedapp.feature.splash.data.cache.CachedLocationBookingSettings).\n"
                  + " Expected:\n" + _infoBookingSettings + "\n"
                  + " Found:\n" + _existingBookingSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuItemType = new HashMap<String, TableInfo.Column>(8);
        // As with booking_settings, location_id is the only key column. The six integer flag
        // columns and the timestamp all sit outside the key.
        _columnsMenuItemType.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("services", new TableInfo.Column("services", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("products", new TableInfo.Column("products", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("series", new TableInfo.Column("series", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("gift_certificates", new TableInfo.Column("gift_certificates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("contracts", new TableInfo.Column("contracts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("packages", new TableInfo.Column("packages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuItemType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuItemType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuItemType = new TableInfo("menu_item_type", _columnsMenuItemType, _foreignKeysMenuItemType, _indicesMenuItemType);
        final TableInfo _existingMenuItemType = TableInfo.read(_db, "menu_item_type");
        if (! _infoMenuItemType.equals(_existingMenuItemType)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_item_type(com.galrelor.brandedapp.feature.splash.data.cache.CachedMenuItemType).\n"
                  + " Expected:\n" + _infoMenuItemType + "\n"
                  + " Found:\n" + _existingMenuItemType);
        }
        // The map is sized for the 19 columns of the location table.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(19);
        _columnsLocation.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("street_1", new TableInfo.Column("street_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("street_2", new TableInfo.Column("street_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("state_code", new TableInfo.Column("state_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("postal_code", new TableInfo.Column("postal_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both coordinates are REAL with the not-null flag false, matching the only nullable
        // columns in the location CREATE statement.
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("business_name", new TableInfo.Column("business_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "location");
        if (! _infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "location(com.galrelor.brandedapp.feature.location.data.cache.CachedLocation).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsLocationAccess = new HashMap<String, TableInfo.Column>(3);
        _columnsLocationAccess.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAccess.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAccess.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationAccess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationAccess = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationAccess = new TableInfo("location_access", _columnsLocationAccess, _foreignKeysLocationAccess, _indicesLocationAccess);
        final TableInfo _existingLocationAccess = TableInfo.read(_db, "location_access");
        if (! _infoLocationAccess.equals(_existingLocationAccess)) {
          return new RoomOpenHelper.ValidationResult(false, "location_access(com.galrelor.brandedapp.feature.location.data.cache.CachedLocationAccess).\n"
                  + " Expected:\n" + _infoLocationAccess + "\n"
                  + " Found:\n" + _existingLocationAccess);
        }
        final HashMap<String, TableInfo.Column> _columnsAppointments = new HashMap<String, TableInfo.Column>(9);
        _columnsAppointments.put("appointment_id", new TableInfo.Column("appointment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("total_price", new TableInfo.Column("total_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("total_currency_code", new TableInfo.Column("total_currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("start_date_time", new TableInfo.Column("start_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("end_date_time", new TableInfo.Column("end_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here location_id is listed seventh yet has key position 2, because it is the second
        // column of PRIMARY KEY(appointment_id, location_id).
        _columnsAppointments.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("confirmable", new TableInfo.Column("confirmable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppointments = new HashSet<TableInfo.Index>(1);
        // The unique flag is true here, and the validation fails if the unique index on
        // appointment_id is missing or has become non-unique.
        _indicesAppointments.add(new TableInfo.Index("index_appointments_appointment_id", true, Arrays.asList("appointment_id")));
        final TableInfo _infoAppointments = new TableInfo("appointments", _columnsAppointments, _foreignKeysAppointments, _indicesAppointments);
        final TableInfo _existingAppointments = TableInfo.read(_db, "appointments");
        if (! _infoAppointments.equals(_existingAppointments)) {
          return new RoomOpenHelper.ValidationResult(false, "appointments(com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointment).\n"
                  + " Expected:\n" + _infoAppointments + "\n"
                  + " Found:\n" + _existingAppointments);
        }
        // The map is sized for the 14 columns of appointments_pricing_option.
        final HashMap<String, TableInfo.Column> _columnsAppointmentsPricingOption = new HashMap<String, TableInfo.Column>(14);
        _columnsAppointmentsPricingOption.put("appointment_pricing_option_id", new TableInfo.Column("appointment_pricing_option_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("appointment_id", new TableInfo.Column("appointment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("pricing_option_id", new TableInfo.Column("pricing_option_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("is_bookable", new TableInfo.Column("is_bookable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("is_staff_required", new TableInfo.Column("is_staff_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("start_date_time", new TableInfo.Column("start_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("end_date_time", new TableInfo.Column("end_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The two staff id columns are the nullable ones in this table, so their not-null flag is
        // false.
        _columnsAppointmentsPricingOption.put("primary_staff_id", new TableInfo.Column("primary_staff_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("secondary_staff_id", new TableInfo.Column("secondary_staff_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("gender_preference", new TableInfo.Column("gender_preference", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointmentsPricingOption = new HashSet<TableInfo.ForeignKey>(1);
        // The child column appointment_id refers to appointments.appointment_id, with a cascade on
        // delete and no action on update.
        _foreignKeysAppointmentsPricingOption.add(new TableInfo.ForeignKey("appointments", "CASCADE", "NO ACTION", Arrays.asList("appointment_id"), Arrays.asList("appointment_id")));
        final HashSet<TableInfo.Index> _indicesAppointmentsPricingOption = new HashSet<TableInfo.Index>(1);
        _indicesAppointmentsPricingOption.add(new TableInfo.Index("index_appointments_pricing_option_appointment_id", false, Arrays.asList("appointment_id")));
        final TableInfo _infoAppointmentsPricingOption = new TableInfo("appointments_pricing_option", _columnsAppointmentsPricingOption, _foreignKeysAppointmentsPricingOption, _indicesAppointmentsPricingOption);
        final TableInfo _existingAppointmentsPricingOption = TableInfo.read(_db, "appointments_pricing_option");
        if (! _infoAppointmentsPricingOption.equals(_existingAppointmentsPricingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "appointments_pricing_option(com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentPricingOption).\n"
                  + " Expected:\n" + _infoAppointmentsPricingOption + "\n"
                  + " Found:\n" + _existingAppointmentsPricingOption);
        }
        // Expected shape of pricing_option. It is the same as staff_pricing_option minus staff_id,
        // so a shared column changed in one table may need the same change in the other.
        final HashMap<String, TableInfo.Column> _columnsPricingOption = new HashMap<String, TableInfo.Column>(10);
        _columnsPricingOption.put("pricing_option_id", new TableInfo.Column("pricing_option_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("f_category_id", new TableInfo.Column("f_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("bookable_online", new TableInfo.Column("bookable_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPricingOption = new HashSet<TableInfo.ForeignKey>(1);
        // Same parent table and actions as the staff_pricing_option foreign key.
        _foreignKeysPricingOption.add(new TableInfo.ForeignKey("pricing_option_category", "CASCADE", "NO ACTION", Arrays.asList("f_category_id"), Arrays.asList("category_id")));
        final HashSet<TableInfo.Index> _indicesPricingOption = new HashSet<TableInfo.Index>(1);
        _indicesPricingOption.add(new TableInfo.Index("index_pricing_option_f_category_id", false, Arrays.asList("f_category_id")));
        final TableInfo _infoPricingOption = new TableInfo("pricing_option", _columnsPricingOption, _foreignKeysPricingOption, _indicesPricingOption);
        final TableInfo _existingPricingOption = TableInfo.read(_db, "pricing_option");
        if (! _infoPricingOption.equals(_existingPricingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "pricing_option(com.galrelor.brandedapp.feature.book.data.cache.CachedPricingOption).\n"
                  + " Expected:\n" + _infoPricingOption + "\n"
                  + " Found:\n" + _existingPricingOption);
        }
        // Reached only when all eleven tables matched their expected shapes, which lets Room
        // finish opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate( SupportSQLiteDatabase  _db) {
      }
    }, "ad347224501df0b395adaa50504d847b", "8e0e823e0347fcbc3a177ce3265c4a67");
    // The SupportSQLite configuration is built from the Room configuration's context.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context);
    // Uses the database file name carried by the Room configuration.
    _sqliteConfig.name(_configuration.name);
    // The RoomOpenHelper is registered as the callback, so create, upgrade and open events from
    // the low-level helper reach the delegate methods above.
    _sqliteConfig.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _helper = _sqliteConfig.build();
    // The factory held in the Room configuration builds the actual helper from this configuration,
    // and that helper is what Room opens connections through.
    return _configuration.sqliteOpenHelperFactory.create(_helper);
  }
}
