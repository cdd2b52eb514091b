package com.quavorio.legal

object LegalType {

    @Suppress("EnumEntryName")
    enum class Type {
        EULA,
        PRIVACY_POLICY,
        OPEN_SOURCE
    }

    var type = Type.EULA
}
