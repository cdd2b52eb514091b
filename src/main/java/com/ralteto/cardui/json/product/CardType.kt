/*
 * Three fixed categories, General, Audio and Others, carrying no data or behavior.
 */
package com.ralteto.cardui.json.product

enum class CardType {
    General,
    Audio,
    Others
}
