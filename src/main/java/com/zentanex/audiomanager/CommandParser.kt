/*
 * Turns a JSON command description into command definitions on an AudioEngine. readCommands takes
 * the JSON from a byte array or, failing that, from a file read by readData. For each entry of
 * ALL_COMMANDS.COMMAND_LIST it runs loadFormat on the setFormat and getFormat objects, which look
 * up each Type string in the types map. The resulting lists become arrays through the to* helpers,
 * are wrapped by formatDefinition and are passed with the split command id to engine.define. An
 * entry with a rejected format is skipped and the loop goes on with the next one.
 */
package com.zentanex.audiomanager

import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset

import org.json.JSONObject

class CommandParser() {

    /**
     * Reads the input and output arrays of one format object. Every input entry needs a known
     * Type, and every output entry needs a Name and a known Type. The first bad entry ends the
     * call with ok false and the lists filled only so far, so a caller must check ok before using
     * them. Example: input [{Type:"UInt16"}] gives [Byte2], while Type "Int64" is not in types and
     * fails.
     */
    fun loadFormat(fmt: JSONObject): jsn {
        var json = fmt
        var inCmdParamTypes = arrayListOf<ParamType>()
        var outCmdParams = arrayListOf<outputTuple>()

        val iarr = json.getJSONArray("input")
        val oarr = json.getJSONArray("output")

        if(iarr == null && oarr == null){
            Log("i", "","Format does not have required input/output")
            return jsn(inCmdParamTypes,outCmdParams,false)
        }
        // When the array is empty the range 0..-1 is empty too, so an empty input list is
        // accepted.
        for (i in 0..(iarr.length()-1)){
            val tobj = iarr.getJSONObject(i)
            val type = tobj.getString("Type")
            if(type == null || types[type] == null) {
                Log("i", "","Input: Undefined Type")
                return jsn(inCmdParamTypes, outCmdParams, false)
            }
            // Input types keep the order they have in the JSON array.
            inCmdParamTypes.add(types[type]!!)
        }
        for (i in 0..(oarr.length()-1)){
            val obj = oarr.getJSONObject(i)
            val name = obj.getString("Name")
            val type = obj.getString("Type")
            if(name == null || type == null || types[type] == null) {
                Log("i", "", "Output: Undefined Name/Type")
                return jsn(inCmdParamTypes, outCmdParams, false)
            }
            // Each output keeps its name paired with its type; names are not checked for
            // duplicates.
            outCmdParams.add(outputTuple(name,types[type]!!) )
        }
        return jsn(inCmdParamTypes, outCmdParams, true)
    }

    /**
     * Maps Type strings, matched case-sensitively, to ParamType. Aliases share a value: "UInt8"
     * and "Byte" both give ParamType.Byte, and "UInt16" gives Byte2. Any string not listed makes
     * loadFormat fail.
     */
    val types: HashMap<String,ParamType> = hashMapOf(
        "Bool" to ParamType.Bool,
        "Byte" to ParamType.Byte,
        "Byte2" to ParamType.Byte2,
        "Byte4" to ParamType.Byte4,
        "UInt8" to ParamType.Byte,
        "UInt16" to ParamType.Byte2,
        "UInt32" to ParamType.UInt32,
        "Int32" to ParamType.Int32,
        "Byte8" to ParamType.Byte8,
        "Byte16" to ParamType.Byte16,
        "Byte32" to ParamType.Byte32,
        "Byte64" to ParamType.Byte64,
        "Byte128" to ParamType.Byte128,
        "Float" to ParamType.Float,
        "String" to ParamType.String,
        "Double" to ParamType.Double
    )

    /**
     * Reads a whole file under a fixed storage directory into a byte array, defaulting to
     * commands.json. Returns null when the file cannot be opened or a read fails.
     */
    fun readData(file: String? = null): ByteArray? {
        val fileName  = file ?: "commands.json"
        val path = "/mnt/user/0/primary/" + fileName
        val bytes = File(path)
        // The buffer is sized from the file length before the file is opened; for a missing file
        // the length is 0 and the open below fails.
        val ret = ByteArray(bytes.length().toInt())
        val stream:  FileInputStream
        try{
            stream = FileInputStream(bytes)
        }catch (ex: FileNotFoundException){
            Log.e("JSON ","File Not Found: " + fileName)
            return null
        }

        try {
            // A single read call fills the buffer; the count it returns is only logged.
            var jsonFile = stream.read(ret, 0, bytes.length().toInt())
            Log.e("bytes read: ", "readData: " + jsonFile)
        } catch (ex: IOException) {
            Log.e("JSON ","Error in reading file:" + fileName + "...!!!")
            return null
        } finally {
            try {
                stream.close()
            } catch (ex: IOException) {
            }
        }
        val cs = Charset.defaultCharset();
        val jsonContent = String(ret,cs)
        // Returns the raw bytes; readCommands does its own decoding with the default charset.
        return ret
    }

    /**
     * Registers every valid command from the JSON with the engine. Bytes given in cmdData win over
     * any file; with neither bytes nor a readable file, nothing is defined. Text is decoded with
     * the platform default charset.
     */
    internal fun readCommands(engine: AudioEngine, cmdFile: String? =null, cmdData: ByteArray? =null) {
        var jsonContent: String? = null
        if(cmdData != null){
            val cs = Charset.defaultCharset();
            jsonContent = String(cmdData,cs)
        }else {
            var ret = readData(cmdFile)
            if(ret != null) {
                val cs = Charset.defaultCharset();
                jsonContent = String(ret!!, cs)
            }
        }
        if(jsonContent != null) {
            // JSONObject throws on malformed text, and getString or getJSONObject below throw when
            // ModuleId or ALL_COMMANDS is missing; these exceptions pass out of this method.
            val jsonObject = JSONObject(jsonContent)

            var modId = jsonObject.getString("ModuleId")
            val arr = jsonObject.getJSONObject("ALL_COMMANDS").getJSONArray("COMMAND_LIST")
            // ModuleId is read as hex into a signed byte, so "40" gives 64. Values above 7F do not
            // fit a Byte, and toByte throws for them.
            val id = modId?.toByte(16) ?: 64.toByte()

            for (i in 0..(arr.length()-1)) {
                var cmd = arr.getJSONObject(i)
                // The setFormat arrays (itype, optype) and the getFormat arrays (iptype, otype)
                // stay empty when that format is absent.
                var iptype: Array<ParamType> = emptyArray()
                var optype: Array<outputTuple> = emptyArray()

                var itype: Array<ParamType> = emptyArray()
                var otype: Array<outputTuple> = emptyArray()

                val tmp = cmd
                val CmdName = tmp.getString("CmdName")
                // optBoolean gives false when buffered is missing, so such a command is Direct.
                val buffered = tmp.optBoolean("buffered")
                val tid = tmp.getString("id")

                var setFormat: JSONObject? = null
                var getFormat: JSONObject? = null

                if (CmdName == null || tid == null) {
                    Log("i", "","Command has missing arguments[CmdName/buffered/id]")
                } else {
                    val ptype = if (buffered == true) CommandType.Buffered else CommandType.Direct
                    var t: JSONObject? = null
                    // A missing setFormat throws here; the exception is ignored and t stays null.
                    try {
                        t = tmp.getJSONObject("setFormat")
                    } catch (e: Exception) {
                    }
                    if (t != null) {
                        setFormat = t
                        try {
                        // loadFormat may throw on a format without input or output. That exception
                        // is swallowed below, so the command goes on with empty setFormat arrays.
                        val ret = loadFormat(setFormat!!)

                        if (ret.ok == true) {
                            itype = toParamTypeArray(ret.type)
                            optype = toOutTupleArray(ret.of)
                        } else {
                                Log("i", "", CmdName + ": Error in setFormat parameter")
                                // continue skips the whole command, not just this format.
                                continue
                            }
                        }catch(e:Exception){
                            // a failing setFormat does not stop the command; go on with getFormat
                        }
                    }
                        t = null
                        try {
                            t = tmp.getJSONObject("getFormat")
                        } catch (e: Exception) {

                        }
                        if (t != null) {
                            getFormat = t
                            try {
                                val ret = loadFormat(getFormat!!)

                                if (ret.ok == true) {
                                    iptype = toParamTypeArray(ret.type)
                                    otype = toOutTupleArray(ret.of)
                                } else {
                                    Log("i", "", CmdName + ": Error in getFormat parameter")
                                    continue
                                }
                            }catch(e:Exception){
                                // a failing getFormat does not stop the command
                               }
                        }
                        // A command with neither setFormat nor getFormat must still have a
                        // notifyFormat that loads. Its types are only checked and are not passed
                        // to the engine.
                        if (setFormat == null && getFormat == null) {
                            t = tmp.optJSONObject("notifyFormat")
                            if (t != null) {
                                val ret = loadFormat(t)
                                if (ret.ok == false) {
                                    Log("i", "", CmdName + "): Error in notifyFormat parameter")
                                    continue
                                }
                            } else {
                                Log("i", "", CmdName + "): No format specified")
                                continue
                            }
                        }
                        // The id is hex. Its bits 8..15 and 0..7 become the two id bytes, so
                        // "1A2B" gives 0x1A and 0x2B. Higher bits are dropped, and a non-hex id
                        // throws.
                        val cmdId = tid?.toLong(16)
                        val byte = ((cmdId!!.and(0xFF00L)).toInt() shr 8).toByte()

                        // data1 carries the setFormat types and data2 the getFormat types. Each
                        // output array is split into parallel name and type arrays.
                        val data1 = formatDefinition(itype,toStringArray(optype),toParamTypeArray(optype))
                        val data2 = formatDefinition(iptype,toStringArray(otype),toParamTypeArray(otype))

                        val byte2 = (cmdId!!.and(0xFFL)).toByte()
                        // A false result is only logged, and the loop continues with the next
                        // command.
                        val ret = engine.define(CmdName,byte,byte2,null,id,ptype,false,data1,data2)
                        if(ret == false) {
                            Log("i","",CmdName + ": Could not define command")
                        } else {
                            // Bytes are masked with 0xFF so they print unsigned; for example 0x9A
                            // shows as 154 rather than -102.
                            Log("i","JSON Parser: ","command ${CmdName}:${byte.toInt().and(0xFF)}:${byte2.toInt().and(0xFF)} - added")                        }
                    }
                }
        }
    }

    /**
     * Extracts the output names in order; every placeholder string is overwritten.
     */
    fun  toStringArray(inp: Array<outputTuple>): Array<String> {
        var ret = Array<String>(inp.size){""}

        val sizeList = inp.size
        ret.indices.forEach {
            ret[it] = inp[it].name
        }
        return ret
    }

    /**
     * Works like toStringArray but extracts the types, so index i in both results refers to the
     * same output.
     */
    fun  toParamTypeArray(inp: Array<outputTuple>): Array<ParamType> {
        var ret = Array<ParamType>(inp.size){ParamType.Int32}

        val sizeList = inp.size
        ret.indices.forEach {
            ret[it] = inp[it].value
        }
        return ret
    }

    /**
     * Copies a type list into an array in order; the Int32 fill is only a placeholder.
     */
    fun  toParamTypeArray(from: ArrayList<ParamType>):Array<ParamType>{
        var ret = Array<ParamType>(from.size){ParamType.Int32}

        val sizeList = from.size
        ret.indices.forEach {
            ret[it] = from[it]
        }
        return ret
    }

    /**
     * Copies output tuples into an array in order; the empty-named fill tuples are all replaced.
     */
    fun  toOutTupleArray(from: ArrayList<outputTuple>):Array<outputTuple>{
        var ret = Array<outputTuple>(from.size){outputTuple("",ParamType.Int32)}

        val sizeList = from.size
        ret.indices.forEach {
            ret[it] = from[it]
        }
        return ret
    }
}
