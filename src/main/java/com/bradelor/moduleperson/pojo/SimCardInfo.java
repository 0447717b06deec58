package com.bradelor.moduleperson.pojo;

/**
 * A device's cached 4G card, as the alarm list hands it to the 4G screen. It is the main
 * module's card info (that screen reads it as such); this module names it here.
 */
public class SimCardInfo extends com.bravora.modulemain.pojo.SimCardInfo {
}
