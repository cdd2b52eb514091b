/*
 * Declares a Room database with only the HmEQ table at schema version 2, using EQIDParamConverters
 * for the list column.
 */
package com.ralteto.cardui.ui.fragment.eq.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [HmEQ::class], version = 2, autoMigrations = [])
@TypeConverters(EQIDParamConverters::class)
abstract class HmEQDatabase : RoomDatabase() {
    abstract fun hmEQDao(): HmEQDao
}
