/*
 * Lists nine feature-type constants; no properties or methods are declared.
 */
package com.ralteto.cardui.json.product

enum class UiFeatureType {
    General, Audio, Others, Source, AscCard, CustomizeAnc, Support, HelpCard, OTAPage
}
