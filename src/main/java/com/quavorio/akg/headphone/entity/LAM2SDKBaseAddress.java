/*
 * Six fixed int addresses, three for Set0 and three for Set1, one each for params, firmware and
 * data; address() returns the stored value.
 */
package com.quavorio.akg.headphone.entity;

public enum LAM2SDKBaseAddress {
    ParamsBaseAddressOnSet0(0x00038000),
    FirmwareBaseAddressOnSet0(0x00048000),
    DataBaseAddressOnSet0(0x0010C000),

    ParamsBaseAddressOnSet1(0x0021C000),
    FirmwareBaseAddressOnSet1(0x0022C000),
    DataBaseAddressOnSet1(0x002F0000);

    private int address;

    LAM2SDKBaseAddress(int address) {
        this.address = address;
    }

    public int address() {
        return address;
    }
}
