package com.dalvafen.device.dev;

/** How a new device gets its password, by the index the app configuration gives. */
public enum PasswordSetupType {
    /** The user may set one. */
    USER_INPUT,
    /** The user must set one. */
    FORCE_USER_INPUT,
    /** The device keeps a random one; the user is not asked. */
    FORCE_RANDOM
}
