package com.dalvafen.http.pojo.base;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base of every server answer: a failed call carries the server's error code and description.
 * toString gives the object as JSON, which is what the list caches store and compare.
 */
public class BaseInfo implements Serializable {
    private int error;
    private String error_description;
    /** Calls that switch something on or off: 1 when the state changed, 0 when it already was. */
    private int change;

    public int getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public int getChange() {
        return change;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
