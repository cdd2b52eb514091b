package com.zentanex.audiomanager

/**
 * Address, size (in 4 KB units) and version of each image section of one image set.
 */
class ImageMap {
    var paramsAddress: Int = 0
    var paramsSize: Int = 0
    var paramsVersion: Int = 0
    var firmwareAddress: Int = 0
    var firmwareSize: Int = 0
    var firmwareVersion: Int = 0
    var dataAddress: Int = 0
    var dataSize: Int = 0
    var dataVersion: Int = 0
}
