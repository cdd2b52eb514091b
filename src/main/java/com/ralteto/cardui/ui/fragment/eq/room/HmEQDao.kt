/*
 * Declares the blocking queries, insert and delete on the HmEQ table that Room implements and
 * RoomMgr calls.
 */
package com.ralteto.cardui.ui.fragment.eq.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface HmEQDao {
    @Query("SELECT * FROM HmEQ")
    fun getAll(): List<HmEQ>

    @Query("SELECT * FROM HmEQ WHERE id IN (:userIds)")
    fun loadAllByIds(userIds: IntArray): List<HmEQ>

    /**
     * Matches the category column, not a name; LIMIT 1 returns only one row even when several rows
     * share the category.
     */
    @Query("SELECT * FROM HmEQ WHERE category LIKE :hmPid LIMIT 1")
    fun findByName(hmPid: Int): HmEQ

    @Insert
    fun insertAll(vararg hmEQS: HmEQ)

    @Delete
    fun delete(hmEQ: HmEQ)
}
