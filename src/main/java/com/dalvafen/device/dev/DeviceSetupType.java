package com.dalvafen.device.dev;

/** Which chain of steps adds the device (DeviceTaskManager.setType). */
public enum DeviceSetupType {
    /** By cloud ID. */
    ID,
    /** Found by the LAN search. */
    LAN,
    /** By IP address or DDNS name. */
    IP,
    GATEWAY,
    TABLENVR,
    /** A device bound to one account only. */
    MONOPOLY,
    /** Only finds a free default nickname. */
    GEN_NICK
}
