/*
 * Holds one PTZ preset row: the device key uniqueId, a position slot, the presetId number and a
 * display name. Two separate ints keep position and presetId apart, so a preset listed at position
 * 2 can still carry presetId 7.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * A PTZ preset of a device channel, by position.
 */
public class PresetInfo {
    private Long id;
    private String uniqueId;
    private int position;
    private int presetId;
    private String name;

    /**
     * Positional constructor; position comes before presetId, and both are ints, so swapping them
     * compiles without error.
     */
    public PresetInfo(Long id, String uniqueId, int position, int presetId, String name) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.position = position;
        this.presetId = presetId;
        this.name = name;
    }

    public PresetInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPresetId() {
        return presetId;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
