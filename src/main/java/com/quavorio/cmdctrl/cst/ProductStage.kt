/*
 * Four enum constants, MAI, MAI_SOP, CN and CN_SOP, with no fields or behaviour.
 */
package com.quavorio.cmdctrl.cst

enum class ProductStage {
    MAI,
    MAI_SOP,
    CN,
    CN_SOP
}
