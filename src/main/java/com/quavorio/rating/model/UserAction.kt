package com.quavorio.rating.model

/**
 * What the user did about rating. ACTION_NONE stands for nothing recorded yet.
 */
enum class UserAction {
    ACTION_NONE,
    ACTION_RATE_US
}
