package com.zentanex.audiomanager

/**
 * One command of an operation: the action, the command name, the handler that prepares the
 * request bytes (null keeps them as they are) and the handler of the response.
 */
data class commandElement(
    val action: Action,
    val opcode: String,
    val setCommand: ((ByteArray) -> ByteArray?)?,
    val completion: (ByteArray, Status) -> Unit
)

/** A named value decoded from a response. */
data class responseResult(var name: String, var value: Any)

/** Output types and names of a command, either may be null when the command is unknown. */
data class formats(val types: Array<ParamType>?, val names: Array<String>?)

/** A name and its type, as read from a command definition. */
data class outputTuple(var name: String, var value: ParamType)

/**
 * Input types of a command plus the names and types of its output.
 */
class formatDefinition(
    var inputFormat: Array<ParamType>?,
    var outputStrings: Array<String>?,
    var outputVals: Array<ParamType>?
) {
    val outputFormat: Array<ParamType>?
        get() = outputVals
    val outputNames: Array<String>?
        get() = outputStrings
}

/** The same as formatDefinition with the output given as name/type pairs. */
class frmtDefinition(var input: Array<ParamType>?, var output: Array<outputTuple>)

/** A response handler carried by a command entry of the sequence buffer. */
typealias ResponseHandler = (ByteArray, Status) -> Unit
