package com.dalvafen.device.dev;

/** Look of the add-device screens: the original one or the one with an Add button per row. */
public enum UIUpgrade {
    Origin,
    V2;

    public boolean is(UIUpgrade level) {
        return this == level;
    }
}
