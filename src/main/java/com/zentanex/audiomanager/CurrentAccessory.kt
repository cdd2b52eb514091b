/*
 * Holds what is known about one accessory: version numbers, identity strings, connection and
 * readiness flags, execution mode, two image maps, and chip and firmware kind. Every field is
 * mutable and has a default for a fresh instance.
 */
package com.zentanex.audiomanager

class CurrentAccessory{
    var dataVersion: Int = 0
    var paramsVersion: Int = 0
    var firmwareVersion: Int = 0
    var appModuleId: Int = 0

    var name: String = ""
    var manufacturer: String = ""
    var modelNumber: String = ""
    var firmwareRev: String = ""
    var hardwareRev: String = ""
    var serialNumber: String = ""
    var accProtocol: String = ""

    var connected: Boolean = false
    var ready: InternalAdminEvent = InternalAdminEvent.AccessoryNotReady
    var execMode: ExecMode = ExecMode.Undefined

    var type0Image: ImageMap = ImageMap()
    var type1Image: ImageMap = ImageMap()

    var chipGeneration: ChipType = ChipType.AV345X
    var fwTech: FWTech = FWTech.Single
    var reConnected = false
}
