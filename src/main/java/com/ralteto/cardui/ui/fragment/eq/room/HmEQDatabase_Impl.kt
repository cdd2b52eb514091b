/*
 * Implements HmEQDatabase for Room: it supplies the open delegate that creates, drops and
 * validates the HmEQ table, the invalidation tracker over that table, and a lazily built DAO. When
 * the database opens, Room checks the delegate's version and identity hash to choose between
 * creating the tables, migrating them or validating them. createAllTables writes that hash into
 * room_master_table, so later opens can compare it. No auto-migrations are declared.
 */
package com.ralteto.cardui.ui.fragment.eq.room

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class HmEQDatabase_Impl : HmEQDatabase() {
  /**
   * Built on the first hmEQDao() call and reused afterwards; lazy's default synchronized mode
   * builds it only once, even when the first calls come from several threads.
   */
  private val _hmEQDao: Lazy<HmEQDao> = lazy {
    HmEQDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 2 here must match @Database(version = 2), and the first hash is the same string
    // that createAllTables stores in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "9bb8ad2e7297607551c80c3c5e6042ea", "c41bd87668f1a3e06ca21341c6dca78b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and nullability follow HmEQ: non-null Kotlin fields become NOT NULL, Float?
        // fields become nullable REAL, and the list is stored as TEXT through the converter.
        // onValidateSchema expects exactly these columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HmEQ` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` INTEGER NOT NULL, `pid` TEXT NOT NULL, `eqName` TEXT, `calibration` REAL, `sampleRate` REAL, `leftGain` REAL, `rightGain` REAL, `bandCount` REAL, `iirParams` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row, so running the creation again overwrites the
        // stored hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bb8ad2e7297607551c80c3c5e6042ea')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only HmEQ is dropped; room_master_table stays, and createAllTables rewrites its hash
        // row.
        connection.execSQL("DROP TABLE IF EXISTS `HmEQ`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Attaches the invalidation tracker to the connection each time the database opens.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration to remove Room's FTS content-sync triggers; this schema
        // defines no FTS table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsHmEQ: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are column name, SQL type, not-null flag, primary-key position (1 for id
        // only, 0 means the column is not in the key) and default value.
        _columnsHmEQ.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmEQ.put("category", TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmEQ.put("pid", TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmEQ.put("eqName", TableInfo.Column("eqName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmEQ.put("calibration", TableInfo.Column("calibration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmEQ.put("sampleRate", TableInfo.Column("sampleRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmEQ.put("leftGain", TableInfo.Column("leftGain", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmEQ.put("rightGain", TableInfo.Column("rightGain", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmEQ.put("bandCount", TableInfo.Column("bandCount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmEQ.put("iirParams", TableInfo.Column("iirParams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHmEQ: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHmEQ: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHmEQ: TableInfo = TableInfo("HmEQ", _columnsHmEQ, _foreignKeysHmEQ, _indicesHmEQ)
        // read queries SQLite for the table as it exists on disk; any difference in columns,
        // foreign keys or indices makes the comparison below fail.
        val _existingHmEQ: TableInfo = read(connection, "HmEQ")
        if (!_infoHmEQ.equals(_existingHmEQ)) {
          // Room turns a false result into an exception at open, with this message showing both
          // schemas, for example when a column type changed but the version did not.
          return RoomOpenDelegate.ValidationResult(false, "HmEQ(com.ralteto.cardui.ui.fragment.eq.room.HmEQ).\n Expected:\n" + _infoHmEQ + "\n Found:\n" + _existingHmEQ)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // With no FTS shadow tables and no views, HmEQ is the only table tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "HmEQ")
  }

  public override fun clearAllTables() {
    // false tells Room the schema has no foreign keys, so the clear does not need to change
    // foreign key checking.
    super.performClear(false, "HmEQ")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Room reads this map to learn which converter classes HmEQDao_Impl reports as needed for this
    // DAO.
    _typeConvertersMap.put(HmEQDao::class, HmEQDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because @Database lists no auto-migrations, so no spec classes are needed.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations exist, so moving a database file from an older version needs a Migration
    // added to the builder.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same DAO instance on every call.
   */
  public override fun hmEQDao(): HmEQDao = _hmEQDao.value
}
