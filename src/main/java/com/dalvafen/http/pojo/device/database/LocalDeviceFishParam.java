/*
 * Holds a camera's fisheye-correction settings as one record: the circle's center and radius, an
 * orientation, a view angle and a PTZ coefficient, plus a raw byte map with the width and height
 * stored beside it. Every field has a getter and setter. The no-argument constructor leaves all
 * floats and ints at 0, mapData null and id null.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * Fisheye correction parameters of a camera.
 */
public class LocalDeviceFishParam {
    private Long id;
    /**
     * An int camera id, while LocalCameraInfo ids are Long, so a caller copying one in must narrow
     * it to the int range.
     */
    private int cameraId;
    private float centerX;
    private float centerY;
    private float radius;
    private float orientation;
    private float viewAngle;
    private float ptzCoeff;
    /**
     * The setter and getter hand over the array reference itself, so a caller that changes the
     * returned bytes changes this object's data too.
     */
    private byte[] mapData;
    /**
     * Width and height are set independently of mapData, so a caller replacing the map should
     * update them as well.
     */
    private int width;
    private int height;

    /**
     * Takes the fields in declaration order; the parameters are positional, so swapping two floats
     * such as centerX and centerY compiles without error.
     */
    public LocalDeviceFishParam(Long id, int cameraId, float centerX, float centerY, float radius, float orientation, float viewAngle, float ptzCoeff, byte[] mapData, int width, int height) {
        this.id = id;
        this.cameraId = cameraId;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.orientation = orientation;
        this.viewAngle = viewAngle;
        this.ptzCoeff = ptzCoeff;
        this.mapData = mapData;
        this.width = width;
        this.height = height;
    }

    public LocalDeviceFishParam() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getOrientation() {
        return orientation;
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    public float getViewAngle() {
        return viewAngle;
    }

    public void setViewAngle(float viewAngle) {
        this.viewAngle = viewAngle;
    }

    public float getPtzCoeff() {
        return ptzCoeff;
    }

    public void setPtzCoeff(float ptzCoeff) {
        this.ptzCoeff = ptzCoeff;
    }

    public byte[] getMapData() {
        return mapData;
    }

    public void setMapData(byte[] mapData) {
        this.mapData = mapData;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
