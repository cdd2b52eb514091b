/*
 * Mutable record of one accessory's identity strings, two ImageMap slots and connection flags;
 * strings start empty, flags false, chip AV345X and firmware Single.
 */
package com.zentanex.audiomanager

class AccessoryInfo {
    var name: String= ""

    var manufacturer: String = ""

    var modelNumber: String = ""

    var firmwareRev: String = ""

    var hardwareRev: String = ""

    var serialNumber: String = ""

    var accProtocol = ""

    var imageMap0 = ImageMap()

    var imageMap1 = ImageMap()

    var connected = false

    var reConnected = false

    var ready = false

    var chipGen = ChipType.AV345X

    var fwTech = FWTech.Single

}
