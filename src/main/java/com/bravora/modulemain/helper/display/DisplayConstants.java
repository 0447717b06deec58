/*
 * Constants shared by the display module: timeout and playback codes, broadcast action and extra
 * keys for thumbnail updates, split and aspect options, capture modes, PTZ limits and view tags.
 */
package com.bravora.modulemain.helper.display;

public class DisplayConstants {

    //回放已经到最后一帧
    public static final int PLAYBACK_DONE = 4;

    public static final String UPDATE_4G_TRAFFIC = "update_4g_traffic";

    public static final String THUMB_UPDATE_ACTION ="action_update_thumb";
    public static final String THUMB_UPDATE_FILE_NAME="thumb_update_file_name";
    public static final String THUMB_UPDATE_DEVICE_KEY ="thumb_update_device_key";
    public static final String THUMB_UPDATE_FILE_NAMES="thumb_update_file_names";

    public static final int TIMEOUT_CAPTURE_PRESET=1;



    public static final int[] SPLIT_MODE = {1,4,6,8,9,13,16};
    public static final int TIMEOUT_LANDSCAPE_UI_HIDE = 2;
    public static final int TIMEOUT_RECORD_SHINE = 3;
    /**
     * TIMEOUT_CAPTURE through TIMEOUT_RECORD_SHINE take 0 to 3 and PLAYBACK_DONE takes 4, so these
     * five codes never share a value.
     */
    public static final int TIMEOUT_CAPTURE = 0;




    //一天的毫秒数
    public static final int DAY_TIME_MS = 24*60*60*1000 ;
    public static final int MAX_PTZ_SPEED_VALUE =8;
    public static final int MAX_PTZ_PRESET_NUMBER =255 ;

    /*
    标签
     */
    public static final int TAG_ASPECT_DIALOG = 'X';
    /**
     * Tags are char literals widened to int, for example 'X' is 88 and 'Y' is 89, so each tag gets
     * its own small number.
     */
    public static final int TAG_SPLIT_WINDOW = 'Y';
    public static final int ASPECT_1_1 = 0;
    public static final int ASPECT_4_3 = 1;
    public static final int ASPECT_16_9 = 2;
    public static final int ASPECT_ORIGIN = 3;
    public static final int CAPTURE_ORIGIN_SOURCE = 0;
    public static final int CAPTURE_SURFACE = 1;
    public static final int CAPTURE_HARDWARE = 2;
    public static final int TAG_PTZ_SPEED_DIALOG = 'o';
    public static final int TAG_DEFINITION_WINDOW = 'p';
    public static final int TAG_DISPLAY_MODE_WINDOW ='q';
    public static final int TAG_PLAYBACK_CHANNEL = 'r';
    public static final int TAG_PTZ_SPEED_WINDOW = 's';



}
