// Stand-in for the chip vendor's binary library (libbase): what every command manager offers.
package com.lorvevel.libbase.interfaceMgr;

public interface LorvevelMgrInterface {
    void destroy();
}
