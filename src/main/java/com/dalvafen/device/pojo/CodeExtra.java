package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * The extra part of a device's QR code, "ID:&lt;cloud ID&gt;;T:&lt;device type&gt;;A:&lt;abilities&gt;" (see
 * DeviceTool.isExtraEseeId). Types: 49 a 4G camera, 50/51 recorders, 55 a gateway, 56 a table
 * NVR. Ability bits: 1 4G, 2 fisheye lens.
 */
public class CodeExtra implements Serializable {
    private static final int ABILITY_4G = 1;
    private static final int ABILITY_FISHEYE = 2;

    private String eseeId;
    private int deviceType;
    private int ability;

    public CodeExtra(String code) {
        for (String part : code.split(";")) {
            int colon = part.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String value = part.substring(colon + 1).trim();
            try {
                switch (part.substring(0, colon).trim()) {
                    case "ID":
                        eseeId = value;
                        break;
                    case "T":
                        deviceType = Integer.parseInt(value);
                        break;
                    case "A":
                        ability = Integer.parseInt(value);
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException ignore) {
                // a malformed number counts as not given
            }
        }
    }

    public String getEseeId() {
        return eseeId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean hasAbility4G() {
        return (ability & ABILITY_4G) != 0;
    }

    public boolean hasAbilityFisheye() {
        return (ability & ABILITY_FISHEYE) != 0;
    }
}
