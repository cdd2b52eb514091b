/*
 * Distinguishes list rows that carry a title from content rows.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

enum class ProItemType {

    TITLE,//放置标题的项
    CONTENT//放置内容的项
}
