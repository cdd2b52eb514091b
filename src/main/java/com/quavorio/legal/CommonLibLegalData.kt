/*
 * Describes one online legal document by name, version, URL, checksum and source, with every field
 * defaulting to empty or DEFAULT.
 */
package com.quavorio.legal

data class CommonLibLegalData(
    var tagOnlineName: String = "",
    var tagOnlineVersion: String = "",
    var tagOnlineUrl: String = "",
    var tagOnlineMd5: String = "",
    var source: CommonLibLegalConfig.Source = CommonLibLegalConfig.Source.DEFAULT
) {
    /**
     * Equality depends only on tagOnlineName, so entries with the same name but a different
     * version or URL count as equal, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommonLibLegalData

        if (tagOnlineName != other.tagOnlineName) return false

        return true
    }

    override fun hashCode(): Int {
        return tagOnlineName.hashCode()
    }
}
