package com.dalvafen.device.dev;

/** The steps of adding a device, in the order a full set-up runs them. */
public enum DeviceSetupTag {
    /** The entered ID (or IP address), user and password are well formed. */
    CHECK_ID_FORMAT,
    /** The account's device list, to refuse a device it already has. */
    GET_DEVICE_LIST,
    /** The account's private store, where devices added by IP keep their address. */
    GET_PRIVATE_INFO,
    /** A nickname the account does not use yet. */
    CHECK_NICK_EXIST,
    /** The phone joins the device's own hotspot. */
    CONNECT_DEVICE_AP,
    CONNECT_BLUETOOTH,
    SEND_WIFI_INFO_TO_DEVICE_BY_BT,
    /** The device found on the LAN (or its hotspot) by the search message. */
    SEARCH_DEVICE_1,
    /** A running LAN search reporting every device it finds. */
    SEARCH_DEVICE_2,
    /** The home Wi-Fi's name and password handed to the device (on its hotspot, or by SmartLink). */
    SEND_WIFI_INFO_TO_DEVICE,
    GET_DEVICE_SETUP_INFO,
    SET_TIMEZONE_FOR_DEVICE,
    /** The device reported online by the cloud after it joined the Wi-Fi. */
    SEARCH_DEVICE_ON_SERVER,
    /** A connect through the device's LAN address. */
    CONNECT_DEVICE_1,
    /** A connect test through the cloud ID, which also tells whether the password is right. */
    CONNECT_DEVICE_2,
    ADD_TO_SERVER,
    MODIFY_ON_SERVER
}
