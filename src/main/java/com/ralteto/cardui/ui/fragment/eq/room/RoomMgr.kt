/*
 * Holds one DAO for the whole process and converts between stored HmEQ rows and SDK EQSettings2
 * objects. init must run before any other call, because hmEQDao is lateinit and an earlier access
 * throws UninitializedPropertyAccessException. addEq tags each new row with the current device's
 * pid. getAllEq returns the rows of every device, and delEq removes one matching row of the
 * current device.
 */
package com.ralteto.cardui.ui.fragment.eq.room

import android.content.Context
import androidx.room.Room
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQSettings2
import com.ralteto.cardui.util.CardUiUtils

object RoomMgr {
    private const val TAG="RoomMgr"
    private lateinit var hmEQDao: HmEQDao
    fun init(context: Context){
        // Calling init again builds another database instance and replaces the DAO; the previous
        // instance is not closed here.
        hmEQDao = Room.databaseBuilder(
            context,
            HmEQDatabase::class.java, "hmEq"
        ).build().hmEQDao()
    }
    fun getAllEq():List<EQSettings2>{
        val list=ArrayList<EQSettings2>()
        // Reads every row, whatever its pid; pid and eqName are not copied into EQSettings2.
        hmEQDao.getAll().forEach{
            with(EQSettings2()){
                category=it.category
                // Each !! throws a NullPointerException for a row whose gain, rate, band count or
                // calibration column is null.
                leftGain=it.leftGain!!
                rightGain=it.rightGain!!
                // toInt truncates toward zero, so 48000.0 becomes 48000 and 2.9 would become 2.
                sampleRate=it.sampleRate!!.toInt()
                bandCount=it.bandCount!!.toInt()
                calibration=it.calibration!!
                // When the stored list is null, the new object's own iirParams list is left as it
                // was.
                it.iirParams?.let {list->
                    this.iirParams.addAll(list)
                }
                list.add(this)
            }
        }
        return list
    }

    /**
     * 增加EQ
     */
    fun addEq(eqSettings2: EQSettings2){
        // With no current device or no pid, the method logs and returns without storing anything.
        val myDevice=CardUiUtils.getCurrentDevice()
        if(myDevice?.pid==null){
            Logger.d(TAG, "addEq error: myDevice == null")
            return
        }
        myDevice.pid?.let{
            // An id of 0 lets Room autogenerate the key, so each call inserts a new row, even for
            // settings identical to an existing row.
            val hmEQ=HmEQ(0,eqSettings2.category,it).apply {
                calibration=eqSettings2.calibration
                sampleRate=eqSettings2.sampleRate.toFloat()
                bandCount=eqSettings2.bandCount.toFloat()
                leftGain=eqSettings2.leftGain
                rightGain=eqSettings2.rightGain
                // The parameters are copied into a new ArrayList, so the stored entity does not
                // share the list object held by eqSettings2.
                iirParams=ArrayList<EQIDParam>()
                    .apply {
                        addAll(eqSettings2.iirParams)
                    }
            }
            hmEQDao.insertAll(hmEQ)
            Logger.d(TAG, "addEq $hmEQ")
        }
    }
    fun delEq(eqSettings2: EQSettings2){
        hmEQDao.getAll().forEach{
            // Deletes only the first row of this device whose category and params match
            // eqSettings2's. The return leaves delEq itself, not just this lambda.
            if(it.pid==CardUiUtils.getCurrentDevice()?.pid && it.category==eqSettings2.category
                && it.iirParams?.size==eqSettings2.iirParams.size
                && it.iirParams?.containsAll(eqSettings2.iirParams)==true){
                hmEQDao.delete(it)
                return
            }
        }
    }
}
