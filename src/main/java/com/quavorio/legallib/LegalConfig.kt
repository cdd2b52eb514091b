package com.quavorio.legallib

/**
 * The legal documents LegalManager serves, and the keys it keeps its state under.
 */
object LegalConfig {

    enum class Type {
        EULA,
        PRIVACY
    }

    /** Version of the legal files in use: the one given to init, or a newer one downloaded. */
    const val KEY_LEGAL_VERSION = "legallib_version"

    /** Version of the legal files the user accepted last. */
    const val KEY_ACCEPTED_VERSION = "legallib_accepted_version"
}
