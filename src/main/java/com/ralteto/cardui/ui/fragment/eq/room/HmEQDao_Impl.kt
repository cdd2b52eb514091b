/*
 * Maps HmEQ objects to and from rows of the HmEQ table. Writes use two adapters built once in
 * init, one that inserts and one that deletes by id. Reads prepare a statement on a connection,
 * step through the rows and build each entity in __readHmEQ. The second and third arguments of
 * performBlocking mark reads as read-only and run writes in a transaction. The iirParams list is
 * kept as one text column through the EQIDParamConverters field, so a list comes back only as
 * faithfully as that converter's two methods agree.
 */
package com.ralteto.cardui.ui.fragment.eq.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.quavorio.sdk.message.EQIDParam
import kotlin.Float
import kotlin.Int
import kotlin.IntArray
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf
import kotlin.reflect.KClass
import kotlin.text.StringBuilder

/**
 * Runs HmEQDao's queries on the database's connections. Every call blocks its thread, so like
 * the DAO itself it must not be called on the main thread.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class HmEQDao_Impl(
  __db: RoomDatabase,
) : HmEQDao {
  /**
   * The database whose connections every query and write runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call.
   */
  private val __insertAdapterOfHmEQ: EntityInsertAdapter<HmEQ>

  /**
   * Declared on the database with @TypeConverters and not provided, so the DAO makes its own.
   */
  private val __eQIDParamConverters: EQIDParamConverters = EQIDParamConverters()

  /**
   * Deletes match on id alone; every other field of the entity passed in is ignored.
   */
  private val __deleteAdapterOfHmEQ: EntityDeleteOrUpdateAdapter<HmEQ>
  init {
    this.__db = __db
    this.__insertAdapterOfHmEQ = object : EntityInsertAdapter<HmEQ>() {
      // nullif(?, 0) turns an id of 0 into NULL, so the AUTOINCREMENT key picks the next id.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `HmEQ` (`id`,`category`,`pid`,`eqName`,`calibration`,`sampleRate`,`leftGain`,`rightGain`,`bandCount`,`iirParams`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // The index of each bind must match the column order in createQuery: 1 is id, 2 is category,
      // and so on up to 10 for iirParams.
      protected override fun bind(statement: SQLiteStatement, entity: HmEQ) {
        // An id of 0 becomes NULL in the statement. A non-zero id is kept, and if a row with that
        // id already exists, INSERT OR ABORT fails with a constraint error.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.category.toLong())
        // pid is bound as text with no null branch, unlike the nullable fields that follow.
        statement.bindText(3, entity.pid)
        val _tmpEqName: String? = entity.eqName
        if (_tmpEqName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpEqName)
        }
        // The nullable Float fields are widened to Double for SQLite's REAL type and narrowed back
        // with toFloat in __readHmEQ.
        val _tmpCalibration: Float? = entity.calibration
        if (_tmpCalibration == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpCalibration.toDouble())
        }
        val _tmpSampleRate: Float? = entity.sampleRate
        if (_tmpSampleRate == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpSampleRate.toDouble())
        }
        val _tmpLeftGain: Float? = entity.leftGain
        if (_tmpLeftGain == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpLeftGain.toDouble())
        }
        val _tmpRightGain: Float? = entity.rightGain
        if (_tmpRightGain == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpRightGain.toDouble())
        }
        val _tmpBandCount: Float? = entity.bandCount
        if (_tmpBandCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpBandCount.toDouble())
        }
        // A null list is stored as NULL, and the converter is called only with a non-null list.
        val _tmpIirParams: List<EQIDParam>? = entity.iirParams
        val _tmp: String?
        if (_tmpIirParams == null) {
          _tmp = null
        } else {
          _tmp = __eQIDParamConverters.objectToString(_tmpIirParams)
        }
        // This check also stores NULL if the converter itself returns null.
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp)
        }
      }
    }
    this.__deleteAdapterOfHmEQ = object : EntityDeleteOrUpdateAdapter<HmEQ>() {
      protected override fun createQuery(): String = "DELETE FROM `HmEQ` WHERE `id` = ?"

      // Only the primary key is bound, which matches the single placeholder in the DELETE.
      protected override fun bind(statement: SQLiteStatement, entity: HmEQ) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * The whole vararg batch runs in one transaction. If any row aborts, the call throws and none of
   * the batch is kept.
   */
  public override fun insertAll(vararg hmEQS: HmEQ): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHmEQ.insert(_connection, hmEQS)
  }

  /**
   * An entity whose id has no row deletes nothing and raises no error.
   */
  public override fun delete(hmEQ: HmEQ): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfHmEQ.handle(_connection, hmEQ)
  }

  /**
   * An empty table gives an empty list.
   */
  public override fun getAll(): List<HmEQ> {
    val _sql: String = "SELECT * FROM HmEQ"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<HmEQ> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readHmEQ(_stmt))
        }
        _result
      } finally {
        // The finally block closes the statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * The number of placeholders follows the array size. For example, [3, 7] builds "SELECT * FROM
   * HmEQ WHERE id IN (?,?)", so the SQL is rebuilt on every call.
   */
  public override fun loadAllByIds(userIds: IntArray): List<HmEQ> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM HmEQ WHERE id IN (")
    val _inputSize: Int = userIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes start at 1, so for [3, 7] index 1 gets 3 and index 2 gets 7. A repeated id
        // still matches its row only once. There is no ORDER BY, so the rows need not come back in
        // array order.
        var _argIndex: Int = 1
        for (_item: Int in userIds) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: MutableList<HmEQ> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readHmEQ(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite its name, this matches the category column against hmPid. LIKE compares the text forms
   * with no wildcards, so 5 matches a category of 5 but not 15. With LIMIT 1 and no ORDER BY, it
   * returns one of the matching rows in no defined order.
   */
  public override fun findByName(hmPid: Int): HmEQ {
    val _sql: String = "SELECT * FROM HmEQ WHERE category LIKE ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hmPid.toLong())
        val _result: HmEQ
        // When no row matches, error() throws an IllegalStateException, and the finally block
        // still closes the statement.
        if (_stmt.step()) {
          _result = __readHmEQ(_stmt)
        } else {
          // The DAO declares a non-null HmEQ, so an empty result is an error.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.ralteto.cardui.ui.fragment.eq.room.HmEQ>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds one HmEQ from the current row; NULL columns give null fields.
   */
  private fun __readHmEQ(_stmt: SQLiteStatement): HmEQ {
    // Columns are looked up by name on each row, and a missing column throws instead of being read
    // at a wrong index.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
    val _columnIndexOfPid: Int = getColumnIndexOrThrow(_stmt, "pid")
    val _columnIndexOfEqName: Int = getColumnIndexOrThrow(_stmt, "eqName")
    val _columnIndexOfCalibration: Int = getColumnIndexOrThrow(_stmt, "calibration")
    val _columnIndexOfSampleRate: Int = getColumnIndexOrThrow(_stmt, "sampleRate")
    val _columnIndexOfLeftGain: Int = getColumnIndexOrThrow(_stmt, "leftGain")
    val _columnIndexOfRightGain: Int = getColumnIndexOrThrow(_stmt, "rightGain")
    val _columnIndexOfBandCount: Int = getColumnIndexOrThrow(_stmt, "bandCount")
    val _columnIndexOfIirParams: Int = getColumnIndexOrThrow(_stmt, "iirParams")
    val _tmpId: Int
    // SQLite integers come back as Long and are narrowed to Int.
    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
    val _tmpCategory: Int
    _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
    val _tmpPid: String
    // pid is read without an isNull check, matching its non-null binding on insert.
    _tmpPid = _stmt.getText(_columnIndexOfPid)
    val _tmpEqName: String?
    if (_stmt.isNull(_columnIndexOfEqName)) {
      _tmpEqName = null
    } else {
      _tmpEqName = _stmt.getText(_columnIndexOfEqName)
    }
    val _tmpCalibration: Float?
    if (_stmt.isNull(_columnIndexOfCalibration)) {
      _tmpCalibration = null
    } else {
      // The REAL value is narrowed back to Float, so a value goes through the database at float
      // precision.
      _tmpCalibration = _stmt.getDouble(_columnIndexOfCalibration).toFloat()
    }
    val _tmpSampleRate: Float?
    if (_stmt.isNull(_columnIndexOfSampleRate)) {
      _tmpSampleRate = null
    } else {
      _tmpSampleRate = _stmt.getDouble(_columnIndexOfSampleRate).toFloat()
    }
    val _tmpLeftGain: Float?
    if (_stmt.isNull(_columnIndexOfLeftGain)) {
      _tmpLeftGain = null
    } else {
      _tmpLeftGain = _stmt.getDouble(_columnIndexOfLeftGain).toFloat()
    }
    val _tmpRightGain: Float?
    if (_stmt.isNull(_columnIndexOfRightGain)) {
      _tmpRightGain = null
    } else {
      _tmpRightGain = _stmt.getDouble(_columnIndexOfRightGain).toFloat()
    }
    val _tmpBandCount: Float?
    if (_stmt.isNull(_columnIndexOfBandCount)) {
      _tmpBandCount = null
    } else {
      _tmpBandCount = _stmt.getDouble(_columnIndexOfBandCount).toFloat()
    }
    val _tmpIirParams: List<EQIDParam>?
    val _tmp: String?
    if (_stmt.isNull(_columnIndexOfIirParams)) {
      _tmp = null
    } else {
      _tmp = _stmt.getText(_columnIndexOfIirParams)
    }
    if (_tmp == null) {
      _tmpIirParams = null
    } else {
      // Only non-NULL text reaches the converter; a NULL column gives a null list.
      _tmpIirParams = __eQIDParamConverters.stringToObject(_tmp)
    }
    // The arguments are positional, so their order must follow HmEQ's constructor parameters.
    return HmEQ(_tmpId,_tmpCategory,_tmpPid,_tmpEqName,_tmpCalibration,_tmpSampleRate,_tmpLeftGain,_tmpRightGain,_tmpBandCount,_tmpIirParams)
  }

  public companion object {
    /**
     * Empty: the database's converters are not @ProvidedTypeConverter ones.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
