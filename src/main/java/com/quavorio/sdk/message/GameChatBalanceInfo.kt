package com.quavorio.sdk.message

/**
 * level runs 0–100. The default is 100 with isOn 0.
 */
data class GameChatBalanceInfo(
    var isOn: Int = 0,// 0 off, 1 on
    var level: Int = 100//0-100
// frontend's rule:
//level 			Game					Chat
//   0                   0					1
// 0-33			        1					1
// 34-100				1					-(0~1)
)
