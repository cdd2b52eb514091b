/*
 * Whether a write inserts only, updates then inserts, or updates only.
 */
package com.ralteto.cardui.model

enum class Operation {
    ONLY_ADD,
    MODIFY_THEN_ADD,  //更新后再插入
    MODIFY  //只更新
}
