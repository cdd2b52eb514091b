/*
 * Records one image's set, address, type, version, counts and bytes; putImage stores the given
 * array itself, not a copy.
 */
package com.zentanex.audiomanager

// Class to remember content of each Image info
class ImageMetadata(imageSet :Byte , addr: Int , imgType: ImageType ) {
    var imageSet = imageSet
    var address = addr
    var currCount = 0
    var leastCount =0
    var version = 0
    var imageType : ImageType =  ImageType.None
    var image: ByteArray? = ByteArray(0)

    init {
        imageType = imgType
    }

    fun putImage(data : ByteArray){
        image = data
    }
    fun set(version : Int){
        this.version = version
    }
}
