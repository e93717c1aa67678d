// Stand-in for the Baidu location SDK (not served by any registry): one location report.
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final String addrStr;

    BDLocation(int locType, String addrStr) {
        this.locType = locType;
        this.addrStr = addrStr;
    }

    /** 61 for a GPS fix, 161 for another provider's fix, 62 for none. */
    public int getLocType() {
        return locType;
    }

    /** country + province + city + district + street, or null without an address. */
    public String getAddrStr() {
        return addrStr;
    }
}
