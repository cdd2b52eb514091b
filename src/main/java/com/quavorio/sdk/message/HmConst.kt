/*
 * Holds shared constants: busy codes for the hearing test, string keys for connection fields, and
 * small int levels.
 */
package com.quavorio.sdk.message

class HmConst {
    companion object {

        const val PERSONIFI_HEARING_TEST_BUSY_IN_CALL = 2

        const val PERSONIFI_HEARING_TEST_BUSY_IN_STREAMING_AUDIO = 3

        const val PERSONIFI_HEARING_TEST_BUSY_IN_AI = 4

        const val CONNECT_STATUS = "STATUS"
        const val CONNECT_PID = "PID"
        const val CONNECT_NAME = "CONNECT_NAME"
        const val CONNECT_PROTOCOL = "PROTOCOL"

        const val Invalid = -1
        const val OFF = 0
        const val ON = 1
        /**
         * Low shares the value 1 with ON, so the value alone does not tell them apart.
         */
        const val Low = 1
        const val Mid = 2
        const val High = 3
    }
}
