// Stand-in for the intelligoo Bluetooth door-lock SDK, which no registry serves: one lock device, as
// the app describes it (serial, MAC address, electronic key and open settings).
package com.intelligoo.sdk;

public class LibDevModel {
    public String devSn;
    public String devMac;
    public int devType;
    public String eKey;
    public int openType;
    public int privilege;
    public int useCount;
    public int verified;
}
