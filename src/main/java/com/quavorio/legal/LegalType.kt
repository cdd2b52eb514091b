/*
 * Holds one process-wide selected legal document type, EULA by default.
 */
package com.quavorio.legal

object LegalType {

    @Suppress("EnumEntryName")
    enum class Type {
        EULA,
        PRIVACY_POLICY,
        OPEN_SOURCE
    }

    @get:JvmName("type")
    @set:JvmName("type")
    var type = Type.EULA

    fun getType(): Type = type

    fun setType(type: Type) {
        this.type = type
    }
}
