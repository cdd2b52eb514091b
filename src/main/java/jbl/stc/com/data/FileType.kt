/*
 * Enum of four file kinds: default, firmware, language and combo.
 */
package jbl.stc.com.data

enum class FileType {
    DEFAULT,
    FIRMWARE,
    LANGUAGE,
    COMBO
}
