/*
 * Declares the device API that OpenAPIManager hands out through getDeviceController, where a
 * LocalDeviceController is the instance built. Most methods take a JAResultListener<Integer, T>
 * callback and a Type naming what T is, the same pair BaseAPI.post and resultCallback use to parse
 * an answer. The first group returns a long. The phone-record group returns void, so nothing there
 * can be canceled by tag and any result comes only through a callback.
 */
package com.dalvafen.http.api.base;

import android.content.Context;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.LocalDevice2XInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The device calls: devices, groups, alarm messages and firmware in the cloud (or in the local
 * database in experience mode), and the records kept on the phone (thumbnails, presets, logs).
 * Calls that go to the cloud return the tag JAHttpManager.removeCall cancels; local ones return 0.
 */
public abstract class BaseDeviceController extends BaseAPI {

    /**
     * Device fields are passed one by one. addDeviceWithType takes the same ones plus idChannel,
     * idSystem, test and extra.
     */
    public abstract <T extends BaseInfo> long addDevice(String access_token, String eseeId, String tutkId,
                                                        String deviceUser, String devicePassword, String nickname,
                                                        int deviceType, int channelCount, String detail,
                                                        String serialId, Type clazz,
                                                        JAResultListener<Integer, T> callback);

    /** test adds a temporary device of the account (extra) on the phone only. */
    public abstract <T extends BaseInfo> long addDeviceWithType(String access_token, String eseeId, String tutkId,
                                                                String deviceUser, String devicePassword,
                                                                String nickname, int deviceType, int channelCount,
                                                                String detail, String serialId, int idChannel,
                                                                String idSystem, boolean test, String extra,
                                                                Type clazz, JAResultListener<Integer, T> callback);

    /**
     * Takes whole LocalDevice2XInfo records instead of single fields, and no access token.
     */
    public abstract <T extends BaseInfo> long addGroupDevices(List<LocalDevice2XInfo> devices, Type clazz,
                                                              JAResultListener<Integer, T> callback);

    /**
     * The device is addressed by a long device_id. modifyDevice takes the same deleteLocalOnly
     * flag.
     */
    public abstract <T extends BaseInfo> long deleteDevice(String access_token, long device_id,
                                                           boolean deleteLocalOnly, Type clazz,
                                                           JAResultListener<Integer, T> callback);

    /**
     * Identifies the user by usid and token rather than access_token. enableLocal and local are
     * two separate flags, and getGroupList takes the same pair.
     */
    public abstract <T extends BaseInfo> long getDeviceList(String usid, String token, int groupId,
                                                            boolean enableLocal, boolean local, Type clazz,
                                                            JAResultListener<Integer, T> callback);

    /**
     * Has exactly the same parameter list as getDeviceList.
     */
    public abstract <T extends BaseInfo> long getDeviceListV3(String usid, String token, int groupId,
                                                              boolean enableLocal, boolean local, Type clazz,
                                                              JAResultListener<Integer, T> callback);

    /** The temporary devices of an account (access token, user name). */
    public abstract <T extends BaseInfo> long getTempDeviceList(String access_token, String userName, Type clazz,
                                                                JAResultListener<Integer, T> callback);

    /**
     * Takes no token. The list is asked for by group, page size and language.
     */
    public abstract <T extends BaseInfo> long getDemoList(int groupId, int pageSize, String language, Type clazz,
                                                          JAResultListener<Integer, T> callback);

    /** A null text, a device type below 0 or a channel count of 0 keeps the stored value. */
    public abstract <T extends BaseInfo> long modifyDevice(String access_token, long device_id, String eseeId,
                                                           String deviceUser, String devicePassword, String nickname,
                                                           int deviceType, int channelCount, String serialId,
                                                           boolean deleteLocalOnly, Type clazz,
                                                           JAResultListener<Integer, T> callback);

    /**
     * Cameras are keyed by an int camera_id and devices by a long device_id. putFishParam uses the
     * same int camera_id.
     */
    public abstract <T extends BaseInfo> long modifyCamera(String access_token, int camera_id, String camera_name,
                                                           String mark, Type clazz,
                                                           JAResultListener<Integer, T> callback);

    /**
     * ids is a single String here, while getPushNodeServer takes a String array. Messages are
     * paged by start and count.
     */
    public abstract <T extends BaseInfo> long getAlertMessages(String ids, String access_token, int start,
                                                               int count, String date, Type clazz,
                                                               JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> long getPushNodeServer(String[] ids, String clientId, Type clazz,
                                                                JAResultListener<Integer, T> callback);

    /**
     * Takes a node and a clientId in place of an access token, with the same ids, start, count and
     * date as getAlertMessages.
     */
    public abstract <T extends BaseInfo> long getAlertMessagesWithPushNode(String node, String ids, String clientId,
                                                                           int start, int count, String date,
                                                                           Type clazz,
                                                                           JAResultListener<Integer, T> callback);

    /**
     * Writes with an access token, while getPrivateStore reads by usid and a local flag.
     */
    public abstract <T extends BaseInfo> long setPrivateStore(String access_token, String value, Type clazz,
                                                              JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> long getPrivateStore(String usid, boolean local, Type clazz,
                                                              JAResultListener<Integer, T> callback);

    /**
     * The group's name, type and groupToken are all Strings.
     */
    public abstract <T extends BaseInfo> long addGroup(String access_token, String groupToken, String groupName,
                                                       String groupType, Type clazz,
                                                       JAResultListener<Integer, T> callback);

    /**
     * Groups are addressed by a String groupId here, while getDeviceList takes an int groupId.
     */
    public abstract <T extends BaseInfo> long deleteGroup(String access_token, String groupId, Type clazz,
                                                          JAResultListener<Integer, T> callback);

    /**
     * The new id, name and password come before the group_id being changed.
     */
    public abstract <T extends BaseInfo> long modifyGroup(String access_token, String new_group_id,
                                                          String new_group_name, String new_group_pwd,
                                                          String group_id, Type clazz,
                                                          JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> long getGroupList(String access_token, boolean enableLocal, boolean local,
                                                           Type clazz, JAResultListener<Integer, T> callback);

    /**
     * The channel index is passed as a String, here and in deleteGroupCamera.
     */
    public abstract <T extends BaseInfo> long addGroupCamera(String access_token, String groupId,
                                                             String channelIndex, Type clazz,
                                                             JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> long deleteGroupCamera(String access_token, String groupId,
                                                                String channelIndex, Type clazz,
                                                                JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> long getDeviceStatus(String access_token, long deviceId, Type clazz,
                                                              JAResultListener<Integer, T> callback);

    /**
     * Takes DeviceInfo records and no token.
     */
    public abstract <T extends BaseInfo> long updateGroupTutkBond(List<DeviceInfo> list, Type clazz,
                                                                  JAResultListener<Integer, T> callback);

    /** The answer's text (toString) holds a download address when newer firmware exists. */
    public abstract <T extends BaseInfo> long checkFirmware(Context context, String version, String oemNumber,
                                                            String serialId, String fwMagic, Type clazz,
                                                            JAResultListener<Integer, T> callback);

    /**
     * Takes the device ids as an array, as requestFixNvr does.
     */
    public abstract <T extends BaseInfo> long checkNvrFwShouldFix(String[] ids, Type clazz,
                                                                  JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> long requestFixNvr(String[] ids, Type clazz,
                                                            JAResultListener<Integer, T> callback);

    /**
     * deviceId is a String here, while deleteDevice and getDeviceStatus take a long.
     */
    public abstract <T extends BaseInfo> long getDeviceInfo(String deviceId, Type clazz,
                                                            JAResultListener<Integer, T> callback);

    // Records kept on the phone only.

    public abstract <T extends BaseInfo> void getThumb(String uniqueId, int channel, Type clazz,
                                                       JAResultListener<Integer, T> callback);

    /**
     * Updates one thumbnail, keyed by uniqueId and channel like getThumb. updateThumbs takes a
     * whole ThumbListInfo in one call.
     */
    public abstract <T extends BaseInfo> void updateThumb(String uniqueId, int channel, String path, long timestamp,
                                                          boolean fromServer, int sourceWidth, int sourceHeight,
                                                          Type clazz, JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> void updateThumbs(ThumbListInfo list, Type clazz,
                                                           JAResultListener<Integer, T> callback);

    /**
     * Returns void despite taking an access token, so, like the rest of this group, it yields no
     * cancel tag. mapData travels with its width and height beside the float values.
     */
    public abstract <T extends BaseInfo> void putFishParam(String access_token, int camera_id, float centerX,
                                                           float centerY, float radius, float orientation,
                                                           float viewAngle, float ptzCoeff, byte[] mapData,
                                                           int width, int height, Type clazz,
                                                           JAResultListener<Integer, T> callback);

    /**
     * Read counts are keyed by ids and date, the same pair updateMessageReadCount takes.
     */
    public abstract <T extends BaseInfo> void getMessageReadCount(String ids, String date, Type clazz,
                                                                  JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> void updateMessageReadCount(String ids, String date, int count,
                                                                     boolean increment, Type clazz,
                                                                     JAResultListener<Integer, T> callback);

    /**
     * Logs are saved and removed per tag, while readLog takes no tag.
     */
    public abstract <T extends BaseInfo> void saveLog(int tag, String time, String logInfo, Type clazz,
                                                      JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> void readLog(Type clazz, JAResultListener<Integer, T> callback);

    public abstract <T extends BaseInfo> void removeLog(int tag, Type clazz, JAResultListener<Integer, T> callback);

    /**
     * Takes no callback, so the caller hears of no result or failure. A preset is keyed by
     * uniqueId and position, the same pair delPresetCache takes.
     */
    public abstract void savePresetCache(String uniqueId, int position, int presetId, String presetName);

    public abstract void delPresetCache(String uniqueId, int position);

    /**
     * Takes only the uniqueId, not a position.
     */
    public abstract <T extends BaseInfo> void readPresetCache(String uniqueId, Type clazz,
                                                              JAResultListener<Integer, T> callback);

    /**
     * Saving and deleting take no callback. readCloudVideoInfo takes no Type, so the type of its
     * answer is fixed by the implementation.
     */
    public abstract void saveCloudVideoInfo(CloudVideoInfo cloudVideoInfo);

    public abstract <T extends BaseInfo> void readCloudVideoInfo(String uniqueId, JAResultListener<Integer, T> callback);

    public abstract void deleteCloudVideoInfo(String uniqueId);

    /**
     * These also take no callback, and the matching reads take no Type.
     */
    public abstract void saveGlobalDeviceInfo(GlobalDeviceInfo deviceInfo);

    public abstract <T extends BaseInfo> void readGlobalDeviceInfo(String uniqueId,
                                                                   JAResultListener<Integer, T> callback);

    public abstract void deleteGlobalDeviceInfo(String uniqueId);

    /**
     * Takes no key at all, only the callback.
     */
    public abstract <T extends BaseInfo> void readAllGlobalDeviceInfo(JAResultListener<Integer, T> callback);
}
