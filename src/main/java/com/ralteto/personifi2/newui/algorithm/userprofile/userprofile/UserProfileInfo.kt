/*
 * Serializable record of a user's gender, birth year and optional listening experience.
 */
package com.ralteto.personifi2.newui.algorithm.userprofile.userprofile

import java.io.Serializable

data class UserProfileInfo(
    val gender: Gender,
    val yearOfBirth: Int,
    val listeningExperience: ListeningExperience?
) : Serializable
