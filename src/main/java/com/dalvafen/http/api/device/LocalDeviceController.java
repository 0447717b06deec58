/*
 * Routes device, group, thumbnail and cache operations either to the inherited cloud
 * implementation or to the shared sRequestThread, which takes an integer request code, a result
 * type, a callback and the call's arguments. For most calls the inherited sLocalAPIEnabled flag
 * picks the path. When it is off, list-style reads wrap the cloud callback so that a success
 * writes the result's string form into a numbered cache slot through code 15, and a failure reads
 * that slot back through code 14 to the caller's own listener. Calls handed to the request thread
 * return 0 at once, and their results come later through the callback. Thumbnail, fisheye, log,
 * preset, cloud video and global device calls skip the flag and are always queued.
 */
package com.dalvafen.http.api.device;

import android.content.Context;
import android.util.Log;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.LocalDevice2XInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * sLocalAPIEnabled and sRequestThread come from the superclass, so every instance reads the same
 * flag and queues work on the same request thread. The Context goes only to the superclass
 * constructor.
 */
public class LocalDeviceController extends EseeDeviceController {
    private static final String TAG = "LocalDeviceController";

    public LocalDeviceController(Context context) {
        super(context);
    }

    /**
     * Returns the superclass result on the cloud path, or 0 when the request is queued locally.
     */
    @Override
    public <T extends BaseInfo> long addDevice(final String access_token,
                                               final String name, final String deviceId,
                                               final String ident_code, final String type,
                                               final String model, final int channelCount,
                                               final int pushMsgId, final String logoUrl,
                                               final String pushToken, final Type clazz,
                                               final JAResultListener<Integer, T> callback) {
        // Checking the flag here, before delegating, means the addDeviceWithType call below only
        // runs while the local API is on, so its own check always passes and the request is
        // queued.
        if (!sLocalAPIEnabled) {
            return super.addDevice(access_token, name, deviceId, ident_code, type,
                    model, channelCount, pushMsgId,
                    logoUrl, pushToken, clazz, callback);
        }
        // Fills the extra parameters with fixed values: device type 0, no video encoding, test off
        // and no extra data.
        return addDeviceWithType(access_token, name, deviceId, ident_code, type,
                model, channelCount, pushMsgId,
                logoUrl, pushToken, 0, null,
                false, null, clazz, callback);
    }

    /**
     * Queues the add locally when the local API is on or when test is set. The test flag forces
     * the local path even while the cloud path is active.
     */
    @Override
    public <T extends BaseInfo> long addDeviceWithType(final String access_token,
                                               final String name, final String deviceId,
                                               final String ident_code, final String type,
                                               final String model, final int channelCount,
                                               final int pushMsgId, final String logoUrl,
                                               final String pushToken, final int deviceType, String videoEncode,
                                               boolean test, String extra, final Type clazz,
                                               final JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled && !test) {
            return super.addDeviceWithType(access_token, name, deviceId,
                    ident_code, type, model, channelCount,
                    pushMsgId, logoUrl,
                    pushToken, deviceType, videoEncode,
                    test, extra, clazz, callback);
        }
        // The request thread receives these arguments by position after the code, type and
        // callback, so their order must stay as it is for request code 0.
        sRequestThread.request(0,
                clazz, callback, access_token, name, deviceId,
                ident_code, type, model, channelCount,
                pushMsgId, logoUrl, pushToken,
                deviceType, videoEncode,
                test, extra);
        // 0 is returned right away; the outcome reaches the caller only through the callback.
        return 0;
    }

    /**
     * Adds a whole list of devices in one queued request (code 1), with the list passed as a
     * single argument.
     */
    @Override
    public <T extends BaseInfo> long addGroupDevices(final List<LocalDevice2XInfo> devices, final Type clazz,
                                                     final JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.addGroupDevices(devices, clazz, callback);
        }
        sRequestThread.request(1,
                clazz, callback, devices);
        return 0;
    }

    @Override
    public <T extends BaseInfo> long deleteDevice(String access_token,
                                                  long device_id, boolean deleteLocalOnly,
                                                  Type clazz, JAResultListener<Integer, T> callback) {
        // deleteLocalOnly forces the local path even when the local API is off. With the flag off
        // and deleteLocalOnly false, the cloud delete runs instead.
        if (!sLocalAPIEnabled && !deleteLocalOnly) {
            return super.deleteDevice(access_token, device_id, deleteLocalOnly, clazz, callback);
        }
        // Only the token and numeric id go to request code 2; deleteLocalOnly is not forwarded.
        sRequestThread.request(2,
                clazz, callback, access_token, device_id);
        return 0;
    }

    /**
     * Holds two cache paths. With the local API off and local false, the cloud result is cached or
     * stood in for by cache slot 0 for usid. With local true, slot 0 is read directly. With the
     * local API on, the whole query goes to request code 3, together with both flags.
     */
    @Override
    public <T extends BaseInfo> long getDeviceList(final String usid, String token,
                                                   int groupId, final boolean enableLocal,
                                                   final boolean local, final Type clazz,
                                                   final JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            if (!local) {
                // The caller's callback is wrapped so the cloud response can be cached or replaced
                // before the caller sees it. The method returns here, so the cache read below does
                // not also run.
                return super.getDeviceList(usid, token, groupId, enableLocal, local, clazz, new JAResultListener<Integer, T>() {
                    @Override
                    public void onResultBack(Integer statusCode, T result, IOException IOException) {
                        // Status -1 is treated as failure. With enableLocal set, the caller gets
                        // the cached list from slot 0 instead of the error. With enableLocal
                        // false, the -1 falls through to the last branch and reaches the caller
                        // unchanged.
                        if (statusCode == -1 && enableLocal) {
                            Log.d(TAG, "getDeviceList onFailure: get from local");
                            // The caller's own clazz and callback go along, so the cached list is
                            // parsed and delivered as if the cloud had answered.
                            sRequestThread.request(14,
                                    clazz, callback, usid, 0);
                        } else if (statusCode == 1 && enableLocal) {
                            // Status 1 is success. The cache write comes before the callback, so a
                            // later failure can read this same result back from slot 0.
                            Log.d(TAG, "getDeviceList onSuccess: write to local");
                            if (result != null) {
                                // The write gets a null type and null callback because nobody
                                // waits on it. Its payload is result.toString(), so that string
                                // form must be parseable by the later slot 0 read. A null result
                                // skips the write but is still forwarded.
                                sRequestThread.request(15,
                                        null, null, usid, 0, result.toString());
                            }
                            callback.onResultBack(statusCode, result, IOException);
                        } else {
                            // Any other status, or enableLocal false, is passed through untouched.
                            callback.onResultBack(statusCode, result, IOException);
                        }
                    }
                });
            }
            // read the cached list from the local store
            sRequestThread.request(14,
                    clazz, callback, usid, 0);
        } else {
            // Request code 3 receives enableLocal and local too, so the local handler can decide
            // for itself how to use them.
            sRequestThread.request(3, clazz, callback, usid, token, groupId, enableLocal, local);
        }
        return 0;
    }

    /**
     * Mirrors getDeviceList but uses cache slot 4 for the same usid, which keeps V3 lists apart
     * from the slot 0 lists. No log lines are written here.
     */
    @Override
    public <T extends BaseInfo> long getDeviceListV3(final String usid, String token,
                                                   int groupId, final boolean enableLocal,
                                                   final boolean local, final Type clazz,
                                                   final JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            if (!local) {
                return super.getDeviceListV3(usid, token, groupId, enableLocal, local, clazz, new JAResultListener<Integer, T>() {
                    @Override
                    public void onResultBack(Integer statusCode, T result, IOException IOException) {
                        // With enableLocal set, a failed cloud call turns into a read of slot 4
                        // delivered to the caller.
                        if (statusCode == -1 && enableLocal) {
                            sRequestThread.request(14,
                                    clazz, callback, usid, 4);
                        } else if (statusCode == 1 && enableLocal) {
                            if (result != null) {
                                // Writes the successful V3 result into slot 4 before the caller is
                                // told, with no type or callback.
                                sRequestThread.request(15,
                                        null, null, usid, 4, result.toString());
                            }
                            callback.onResultBack(statusCode, result, IOException);
                        } else {
                            callback.onResultBack(statusCode, result, IOException);
                        }
                    }
                });
            }
            // This is reached only when local is true: read the cached V3 list from slot 4.
            sRequestThread.request(14,
                    clazz, callback, usid, 4);
        } else {
            // With the local API on there is no local V3 handler, so the caller gets status -1
            // with a null result through the inherited resultCallback.
            resultCallback(-1, null, clazz, callback);
        }
        return 0;
    }

    /**
     * Queues request code 4 with the ident code and name while the local API is off. While it is
     * on, the caller gets status -1 and a null result instead.
     */
    @Override
    public <T extends BaseInfo> long getTempDeviceList(String ident_code, String name,
                                                       Type clazz, JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
           sRequestThread.request(4,
                   clazz, callback, ident_code, name);
        } else {
            resultCallback(-1, null, clazz, callback);
        }
        return 0;
    }

    /**
     * Always asks the cloud first, whatever the flag says. The response is cached and stood in for
     * unconditionally, with no enableLocal switch. The superclass return value is passed back as
     * is.
     */
    @Override
    public <T extends BaseInfo> long getDemoList(int groupId, int pageSize,
                                                 String language, Type clazz,
                                                 final JAResultListener<Integer, T> callback) {
        return super.getDemoList(groupId, pageSize, language, clazz, new JAResultListener<Integer, T>() {
            @Override
            public void onResultBack(Integer statusCode, T result, IOException IOException) {
                if (statusCode == -1) {
                    Log.d(TAG, "getDemoList onFailure: get from local");
                    // The demo cache uses a null key with slot 1, so one demo list is shared by
                    // every user. Writing and reading must both keep the null key to hit the same
                    // entry.
                    sRequestThread.request(14,
                            clazz, callback, null, 1);
                } else if (statusCode == 1) {
                    if (result != null) {
                        // Caches the successful demo list in slot 1 under the null key, then
                        // forwards the original result.
                        sRequestThread.request(15,
                                null, null, null, 1, result.toString());
                    }
                    callback.onResultBack(statusCode, result, IOException);
                } else {
                    callback.onResultBack(statusCode, result, IOException);
                }
            }
        });
    }

    @Override
    public <T extends BaseInfo> long modifyDevice(String access_token,
                                                  long device_id, String new_device_name,
                                                  String new_ident_code, String new_type,
                                                  String new_model, int new_pushMsgId,
                                                  int new_channel_count, String pushToken,
                                                  boolean deleteLocalOnly,
                                                  Type clazz,
                                                  JAResultListener<Integer, T> callback) {
        // As in deleteDevice, deleteLocalOnly forces the local path (request code 5) even with the
        // local API off. The flag itself is not among the forwarded arguments.
        if (!sLocalAPIEnabled && !deleteLocalOnly) {
            return super.modifyDevice(access_token, device_id, new_device_name, new_ident_code, new_type,
                    new_model, new_pushMsgId, new_channel_count, pushToken, deleteLocalOnly, clazz, callback);
        }
        // The argument order here must match what request code 5 expects.
        sRequestThread.request(5,
                clazz, callback, access_token, device_id,
                new_device_name, new_ident_code, new_type,
                new_model, new_pushMsgId, new_channel_count, pushToken);
        return 0;
    }

    /**
     * Renames or re-marks a camera either through the cloud or through request code 6.
     */
    @Override
    public <T extends BaseInfo> long modifyCamera(String access_token, int camera_id,
                                                  String camera_name, String mark,
                                                  Type clazz,
                                                  JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.modifyCamera(access_token, camera_id, camera_name, mark, clazz, callback);
        }
        sRequestThread.request(6,
                clazz, callback, access_token, camera_id,
                camera_name, mark);
        return 0;
    }

    /**
     * With the local API on, nothing is queued, the callback is not invoked and 0 is returned. The
     * same holds for getPushNodeServer and getAlertMessagesWithPushNode below.
     */
    @Override
    public <T extends BaseInfo> long getAlertMessages(String access_token, String device_id,
                                                      int pushMsgId, int groupId,
                                                      String token, Type clazz,
                                                      JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.getAlertMessages(access_token, device_id, pushMsgId,
                    groupId, token, clazz, callback);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long getPushNodeServer(String[] urls, String clientId,
                                                       Type clazz, JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.getPushNodeServer(urls, clientId, clazz, callback);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long getAlertMessagesWithPushNode(String account, String userName,
                                                                  String token, int topicCount,
                                                                  int groupId, String clientId,
                                                                  Type clazz, JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.getAlertMessagesWithPushNode(account, userName, token, topicCount,
                    groupId, clientId, clazz, callback);
        }
        return 0;
    }

    /**
     * Stores the private value through the cloud, or through request code 7 with the token and
     * value when the local API is on.
     */
    @Override
    public <T extends BaseInfo> long setPrivateStore(String access_token, String value, Type clazz,
                                                 JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.setPrivateStore(access_token, value, clazz, callback);
        }
        sRequestThread.request(7,
                clazz, callback, access_token, value);
        return 0;
    }

    /**
     * Caches the private store in slot 2 per usid. Unlike the list methods, the cache fallback on
     * failure needs no enableLocal flag.
     */
    @Override
    public <T extends BaseInfo> long getPrivateStore(final String usid,
                                                 boolean local, final Type clazz,
                                                 final JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            if (!local) {
                return super.getPrivateStore(usid, local, clazz, new JAResultListener<Integer, T>() {
                    @Override
                    public void onResultBack(Integer responseCode, T responseBody, IOException IOException) {
                        // On success the caller does not receive the original response object. A
                        // string result is rebuilt, written to the cache and then re-delivered.
                        if (responseCode == 1) {
                            String result;
                            // A null body, an empty string or "{}" is replaced with the value from
                            // LocalDeviceHelper.genEmptyPrivateInfo(). The cache and the caller
                            // then both get that value rather than an empty object.
                            if (responseBody == null || responseBody.toString().equals("") || responseBody.toString().equals("{}")) {
                                result = LocalDeviceHelper.genEmptyPrivateInfo();
                            } else {
                                result = responseBody.toString();
                            }
                            // The cache write happens before the callback, so a read of slot 2
                            // that follows sees the new value.
                            sRequestThread.request(15, null, null, usid, 2, result);
                            // Sends the string through BaseAPI.resultCallback with status 200 and
                            // the caller's clazz, so it is parsed into T the same way as any other
                            // response.
                            BaseAPI.resultCallback(false, 200, result, clazz, callback);
                        } else if (responseCode == -1) {
                            // Status -1 hands the caller whatever was last cached in slot 2 for
                            // this usid.
                            sRequestThread.request(14, clazz, callback, usid, 2);
                        } else {
                            // Other status codes reach the caller unchanged, with nothing cached.
                            callback.onResultBack(responseCode, responseBody, IOException);
                        }
                    }
                });
            } else {
                // local true skips the network and reads slot 2 directly.
                sRequestThread.request(14, clazz, callback, usid, 2);
            }
        } else {
            // With the local API on, request code 8 gets usid and the local flag, and the slot 2
            // cache is not used.
            sRequestThread.request(8, clazz, callback, usid, local);
        }
        return 0;
    }

    /**
     * Creates a group through the cloud, or through request code 9 with token, group token, name
     * and type.
     */
    @Override
    public <T extends BaseInfo> long addGroup(String access_token, String groupToken,
                                              String groupName, String groupType, Type clazz,
                                              JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.addGroup(access_token, groupToken, groupName, groupType, clazz, callback);
        }
        sRequestThread.request(9,
                clazz, callback, access_token, groupToken, groupName, groupType);
        return 0;
    }

    /**
     * Deletes a group through the cloud, or through request code 10 with the token and group id.
     */
    @Override
    public <T extends BaseInfo> long deleteGroup(String access_token, String groupId, Type clazz,
                                                 JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.deleteGroup(access_token, groupId, clazz, callback);
        }
        sRequestThread.request(10,
                clazz, callback, access_token, groupId);
        return 0;
    }

    /**
     * new_group_id and group_id are separate arguments; both go to request code 11 in this order.
     */
    @Override
    public <T extends BaseInfo> long modifyGroup(String access_token, String new_group_id, String new_group_name,
                                                 String new_group_pwd, String group_id, Type clazz,
                                                 JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.modifyGroup(access_token, new_group_id, new_group_name, new_group_pwd,
                    group_id, clazz, callback);
        }
        sRequestThread.request(11,
                clazz, callback, access_token, new_group_id,
                new_group_name, new_group_pwd, group_id);

        return 0;
    }

    /**
     * Works like getDeviceList with cache slot 3. The cache key is access_token rather than a user
     * id, so a new token cannot reach lists cached under an older one.
     */
    @Override
    public <T extends BaseInfo> long getGroupList(final String access_token,
                                                  final boolean enableLocal, final boolean local,
                                                  final Type clazz,
                                                  final JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            if (!local) {
                return super.getGroupList(access_token, enableLocal, local, clazz, new JAResultListener<Integer, T>() {
                    @Override
                    public void onResultBack(Integer statusCode, T result, IOException IOException) {
                        // Failure with enableLocal set is answered from slot 3 under the same
                        // access_token.
                        if (statusCode == -1 && enableLocal) {
                            Log.d(TAG, "getGroupList onFailure: get from local");
                            sRequestThread.request(14,
                                    clazz, callback, access_token, 3);
                        } else if (statusCode == 1 && enableLocal) {
                            Log.d(TAG, "getGroupList onSuccess: write to local");
                            if (result != null) {
                                // Writes the successful group list into slot 3, then forwards the
                                // original result.
                                sRequestThread.request(15,
                                        null, null, access_token, 3, result.toString());
                            }
                            callback.onResultBack(statusCode, result, IOException);
                        } else {
                            callback.onResultBack(statusCode, result, IOException);
                        }
                    }
                });
            } else {
                // local true reads slot 3 directly, without calling the cloud.
                sRequestThread.request(14,
                        clazz, callback, access_token, 3);
            }
        } else {
            // With the local API on, request code 12 gets the token and both flags.
            sRequestThread.request(12, clazz, callback, access_token, enableLocal, local);
        }
        return 0;
    }

    /**
     * Only the cloud path does anything. With the local API on, 0 is returned and nothing is
     * queued; deleteGroupCamera and getDeviceStatus behave the same way.
     */
    @Override
    public <T extends BaseInfo> long addGroupCamera(String access_token, String groupId,
                                                    String channelIndex, Type clazz,
                                                    JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.addGroupCamera(access_token, groupId, channelIndex, clazz, callback);
        }
       return 0;
    }

    @Override
    public <T extends BaseInfo> long deleteGroupCamera(String access_token, String groupId,
                                                       String channelIndex, Type clazz,
                                                       JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.deleteGroupCamera(access_token, groupId, channelIndex, clazz, callback);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long getDeviceStatus(String access_token, long deviceId, Type clazz,
                                                     JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.getDeviceStatus(access_token, deviceId, clazz, callback);
        }
        return 0;
    }

    /**
     * Sends the device list through the cloud, or through request code 13 as a single argument.
     */
    @Override
    public <T extends BaseInfo> long updateGroupTutkBond(List<DeviceInfo> list, Type clazz,
                                                         JAResultListener<Integer, T> callback) {
        if (!sLocalAPIEnabled) {
            return super.updateGroupTutkBond(list, clazz, callback);
        }
        sRequestThread.request(13,
                clazz, callback, list);
        return 0;
    }

    /**
     * Thumbnail calls return void and always use the request thread. Code 16 looks up the
     * thumbnail for one channel of the device given by uniqueId.
     */
    @Override
    public <T extends BaseInfo> void getThumb(String uniqueId, int channel, Type clazz,
                                              JAResultListener<Integer, T> callback) {
        sRequestThread.request(16,
                clazz, callback, uniqueId, channel);
    }

    /**
     * Code 17 records the image path, timestamp, origin flag and source dimensions for one
     * channel, in this argument order.
     */
    @Override
    public <T extends BaseInfo> void updateThumb(final String uniqueId, final int channel,
                                                 final String path, final long timestamp,
                                                 final boolean fromServer, final int sourceWidth, final int sourceHeight,
                                                 final Type clazz, final JAResultListener<Integer, T> callback) {
        sRequestThread.request(17,
                clazz, callback, uniqueId, channel,
                path, timestamp, fromServer, sourceWidth, sourceHeight);
    }

    /**
     * Updates many thumbnails in one request (code 18) by passing the whole ThumbListInfo.
     */
    @Override
    public <T extends BaseInfo> void updateThumbs(ThumbListInfo list,
                                                  Type clazz, JAResultListener<Integer, T> callback) {
        sRequestThread.request(18, clazz, callback, list);
    }

    /**
     * Always queued as code 19, with the fisheye geometry floats, the raw map bytes and their
     * width and height. The byte array goes to the request thread as given.
     */
    @Override
    public <T extends BaseInfo> void putFishParam(String access_token, int camera_id,
                                                  float centerX, float centerY, float radius,
                                                  float orientation, float viewAngle, float ptzCoeff,
                                                  byte[] mapData, int width, int height,
                                                  Type clazz, JAResultListener<Integer, T> callback) {
        sRequestThread.request(19, clazz, callback,
                access_token, camera_id, centerX, centerY, radius,
                orientation, viewAngle, ptzCoeff, mapData, width, height);
    }

    /**
     * Read counts always go to the request thread: code 20 reads the count for a group.
     */
    @Override
    public <T extends BaseInfo> void getMessageReadCount(String access_token, String groupId,
                                                         Type clazz, JAResultListener<Integer, T> callback) {
        sRequestThread.request(20, clazz, callback,
                access_token, groupId);
    }

    /**
     * Code 21 takes updateTime and increment, and the request thread's handler decides how they
     * change the stored count.
     */
    @Override
    public <T extends BaseInfo> void updateMessageReadCount(String access_token, String groupId,
                                                            int updateTime, boolean increment,
                                                            Type clazz, JAResultListener<Integer, T> callback) {
        sRequestThread.request(21, clazz, callback,
                access_token, groupId, updateTime, increment);
    }

    /**
     * The log calls always use the request thread. Code 22 stores an entry with its id, time text
     * and content.
     */
    @Override
    public <T extends BaseInfo> void saveLog(int id, String time, String logInfo, Type clazz,
                                             JAResultListener<Integer, T> callback) {
        sRequestThread.request(22, clazz, callback,
                id, time, logInfo);
    }

    /**
     * Code 23 takes no arguments, so the request thread decides which entries to return.
     */
    @Override
    public <T extends BaseInfo> void readLog(Type clazz, JAResultListener<Integer, T> callback) {
        sRequestThread.request(23, clazz, callback);
    }

    /**
     * Code 24 removes a single log entry by its id.
     */
    @Override
    public <T extends BaseInfo> void removeLog(int logId, Type clazz, JAResultListener<Integer, T> callback) {
        sRequestThread.request(24, clazz, callback, logId);
    }

    /**
     * Writes with no result wanted send a null type and null callback, so the caller gets no
     * confirmation. The preset codes are 25 to save, 26 to read and 27 to delete.
     */
    @Override
    public void savePresetCache(String uniqueId, int position, int presetId, String presetName) {
        sRequestThread.request(25, null, null,
                uniqueId, position, presetId, presetName);
    }

    /**
     * Deletes by uniqueId and position, the same pair savePresetCache takes, so an entry is
     * removed by device and slot rather than by preset id.
     */
    @Override
    public void delPresetCache(String uniqueId, int position) {
        sRequestThread.request(27, null, null,
                uniqueId, position);
    }

    /**
     * Reads presets for the whole device; no position is given.
     */
    @Override
    public <T extends BaseInfo> void readPresetCache(String uniqueId, Type clazz, JAResultListener<Integer, T> callback) {
        sRequestThread.request(26, clazz, callback, uniqueId);
    }

    /**
     * Saves cloud video info with no callback (code 29); codes 30 and 31 read and delete it by
     * uniqueId.
     */
    @Override
    public void saveCloudVideoInfo(CloudVideoInfo cloudVideoInfo) {
        sRequestThread.request(29,
                null, null, cloudVideoInfo);
    }

    /**
     * Unlike the thumbnail and log reads, this passes a null type and only the callback, so
     * whatever result code 30 delivers comes without a type to parse it into.
     */
    @Override
    public <T extends BaseInfo> void readCloudVideoInfo(String uniqueId, JAResultListener<Integer, T> callback) {
        sRequestThread.request(30, null, callback, uniqueId);
    }

    @Override
    public void deleteCloudVideoInfo(String uniqueId) {
        sRequestThread.request(31, null, null, uniqueId);
    }

    /**
     * The global device info calls follow the cloud video pattern: save (32) and delete (34) take
     * no callback, while reads (33, 35) take only a listener with a null type.
     */
    @Override
    public void saveGlobalDeviceInfo(GlobalDeviceInfo deviceInfo) {
        sRequestThread.request(32,
                null, null, deviceInfo);
    }

    @Override
    public <T extends BaseInfo> void readGlobalDeviceInfo(String uniqueId, JAResultListener<Integer, T> callback) {
        sRequestThread.request(33, null, callback, uniqueId);
    }

    @Override
    public void deleteGlobalDeviceInfo(String uniqueId) {
        sRequestThread.request(34, null, null, uniqueId);
    }

    /**
     * Code 35 takes no key, so the reply covers every stored global device entry rather than one
     * uniqueId.
     */
    @Override
    public <T extends BaseInfo> void readAllGlobalDeviceInfo(JAResultListener<Integer, T> callback) {
        sRequestThread.request(35, null, callback);
    }
}
