/*
 * Turns each device, group, message and private-store request into a map of form fields and passes
 * it, with its path, answer type and listener, to the inherited post, returning the long that post
 * gives back. The shared fields come from small static builders: tokenParams starts every map that
 * carries an access token, and deviceParams, listParams and groupCameraParams add their keys on
 * top of it, with each call getting a new HashMap. Flags such as enableLocal, local,
 * deleteLocalOnly and test are taken to match the overridden signatures but are not read here, so
 * every call goes to the server. Device lists go as one JSON string serialized by sGson, and ID
 * arrays as one comma-joined string. Only checkFirmware skips post and calls JAHttpManager itself,
 * so it can wrap the raw body on its own terms.
 */
package com.dalvafen.http.api.device;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.base.JsonInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.LocalDevice2XInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device calls to the cloud. Each is a form POST to host + path; the answer is JSON parsed
 * into the caller's type (HTTP 200 gives code 1, another status -2 with the error in the body).
 * A parameter whose value is null is left out. The records kept on the phone only are left to
 * LocalDeviceController.
 *
 * <pre>
 * path                       parameters (answer)
 * /device/add                access_token, eseeid, tutkid, device_user, device_password, nickname,
 *                            devicetype, channel_count, detail, serial_id; from addDeviceWithType
 *                            also channel, id_system, account (the new device, as DeviceInfo)
 * /device/group/add          devices: JSON array of LocalDevice2XInfo
 * /device/delete             access_token, device_id
 * /device/list               access_token (usid), token, group_id (DeviceListInfo)
 * /device/list/v3            access_token (usid), token, group_id (DeviceListInfo)
 * /device/demo/list          group_id, page_size, language (DeviceListInfo)
 * /device/modify             access_token, device_id, and those of eseeid, device_user,
 *                            device_password, nickname, serial_id that are not null, devicetype when
 *                            0 or more, channel_count when above 0 (the device, as DeviceInfo)
 * /device/camera/modify      access_token, camera_id, name, remark
 * /device/status             access_token, device_id
 * /device/info               id (DeviceStaticInfo)
 * /device/firmware/check     swVersion, odmNum, deviceSn, firmwareMagic (a download address, when
 *                            newer firmware exists; answered as raw text)
 * /device/nvr/check          ids: comma-separated device IDs (DeviceNvrFixInfo)
 * /device/nvr/fix            ids: comma-separated device IDs
 * /device/private/get        access_token (usid) (the private store, PrivateStoreInfo)
 * /device/private/set        access_token, value: the private store as JSON
 * /message/list              ids, access_token, start, count, date (AlertMessageList)
 * /message/node              ids: comma-separated device IDs, client_id (PushNodeInfo)
 * /message/node/list         node, ids, client_id, start, count, date (PushAlertMessageList)
 * /group/add                 access_token, group_id, group_name, group_type (the group)
 * /group/delete              access_token, group_id
 * /group/modify              access_token, group_id, and those of new_group_id, new_group_name,
 *                            new_group_pwd that are not null (the group)
 * /group/list                access_token (DeviceListInfo: each group a DeviceInfo, see
 *                            LocalDeviceHelper)
 * /group/camera/add          access_token, group_id, channels
 * /group/camera/delete       access_token, group_id, channels
 * /group/tutk/update         groups: JSON array of DeviceInfo (eseeid, tutkid, cameralist)
 * </pre>
 */
public abstract class EseeDeviceController extends BaseDeviceController {

    /**
     * Set once by the constructor and final after that; it is protected, so subclasses can read
     * it.
     */
    protected final Context mContext;

    public EseeDeviceController(Context context) {
        mContext = context;
    }

    @Override
    public <T extends BaseInfo> long addDevice(String access_token, String eseeId, String tutkId, String deviceUser,
                                               String devicePassword, String nickname, int deviceType,
                                               int channelCount, String detail, String serialId, Type clazz,
                                               JAResultListener<Integer, T> callback) {
        // deviceParams always sends devicetype and channel_count, even when they are negative or
        // zero; a deviceType of -1 goes out as "-1". This differs from modifyDevice, which leaves
        // such values out.
        return post("/device/add", deviceParams(access_token, eseeId, tutkId, deviceUser, devicePassword, nickname,
                deviceType, channelCount, detail, serialId), clazz, callback);
    }

    /**
     * Sends the same fields as addDevice plus channel, id_system and account. The test flag is not
     * read, and extra goes out under the key "account".
     */
    @Override
    public <T extends BaseInfo> long addDeviceWithType(String access_token, String eseeId, String tutkId,
                                                       String deviceUser, String devicePassword, String nickname,
                                                       int deviceType, int channelCount, String detail,
                                                       String serialId, int idChannel, String idSystem,
                                                       boolean test, String extra, Type clazz,
                                                       JAResultListener<Integer, T> callback) {
        Map<String, String> params = deviceParams(access_token, eseeId, tutkId, deviceUser, devicePassword,
                nickname, deviceType, channelCount, detail, serialId);
        // None of these three keys is set by deviceParams, so adding them here overwrites nothing.
        // For example, idChannel 3 goes out as "3".
        params.put("channel", String.valueOf(idChannel));
        params.put("id_system", idSystem);
        params.put("account", extra);
        return post("/device/add", params, clazz, callback);
    }

    /**
     * The whole list goes out as one form field rather than one request per device.
     */
    @Override
    public <T extends BaseInfo> long addGroupDevices(List<LocalDevice2XInfo> devices, Type clazz,
                                                     JAResultListener<Integer, T> callback) {
        Map<String, String> params = new HashMap<>();
        // The list is serialized by sGson into a single JSON array string, so an empty list is
        // sent as "[]".
        params.put("devices", sGson.toJson(devices));
        return post("/device/group/add", params, clazz, callback);
    }

    /**
     * deleteLocalOnly is not read, so this always asks the server to delete the device.
     */
    @Override
    public <T extends BaseInfo> long deleteDevice(String access_token, long device_id, boolean deleteLocalOnly,
                                                  Type clazz, JAResultListener<Integer, T> callback) {
        // device_id is the long written in decimal, so 42 is sent as "42".
        Map<String, String> params = tokenParams(access_token);
        params.put("device_id", String.valueOf(device_id));
        return post("/device/delete", params, clazz, callback);
    }

    /**
     * enableLocal and local are not read. The usid goes out as access_token, and token and
     * group_id come from listParams.
     */
    @Override
    public <T extends BaseInfo> long getDeviceList(String usid, String token, int groupId, boolean enableLocal,
                                                   boolean local, Type clazz, JAResultListener<Integer, T> callback) {
        return post("/device/list", listParams(usid, token, groupId), clazz, callback);
    }

    /**
     * Builds the same fields as getDeviceList; the only difference is the path /device/list/v3.
     */
    @Override
    public <T extends BaseInfo> long getDeviceListV3(String usid, String token, int groupId, boolean enableLocal,
                                                     boolean local, Type clazz,
                                                     JAResultListener<Integer, T> callback) {
        return post("/device/list/v3", listParams(usid, token, groupId), clazz, callback);
    }

    /**
     * Needs no access token. groupId and pageSize are sent as decimal strings, and language is
     * sent as given.
     */
    @Override
    public <T extends BaseInfo> long getDemoList(int groupId, int pageSize, String language, Type clazz,
                                                 JAResultListener<Integer, T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", String.valueOf(groupId));
        params.put("page_size", String.valueOf(pageSize));
        params.put("language", language);
        return post("/device/demo/list", params, clazz, callback);
    }

    /**
     * Only the non-negative check on deviceType and the positive check on channelCount are made
     * here. deleteLocalOnly is not read.
     */
    @Override
    public <T extends BaseInfo> long modifyDevice(String access_token, long device_id, String eseeId,
                                                  String deviceUser, String devicePassword, String nickname,
                                                  int deviceType, int channelCount, String serialId,
                                                  boolean deleteLocalOnly, Type clazz,
                                                  JAResultListener<Integer, T> callback) {
        // device_id is the only field besides the token that the server needs to find the device.
        // The other fields carry the new values.
        Map<String, String> params = tokenParams(access_token);
        params.put("device_id", String.valueOf(device_id));
        params.put("eseeid", eseeId);
        params.put("device_user", deviceUser);
        params.put("device_password", devicePassword);
        params.put("nickname", nickname);
        params.put("serial_id", serialId);
        // A negative deviceType means the type is not sent at all. For example, -1 is left out,
        // while 0 is sent as "0".
        if (deviceType >= 0) {
            params.put("devicetype", String.valueOf(deviceType));
        }
        // A channelCount of 0 or less is left out, so 0 does not reset the count. For example, 4
        // is sent as "4".
        if (channelCount > 0) {
            params.put("channel_count", String.valueOf(channelCount));
        }
        return post("/device/modify", params, clazz, callback);
    }

    /**
     * camera_id is an int here, unlike the long device IDs used elsewhere.
     */
    @Override
    public <T extends BaseInfo> long modifyCamera(String access_token, int camera_id, String camera_name,
                                                  String mark, Type clazz, JAResultListener<Integer, T> callback) {
        Map<String, String> params = tokenParams(access_token);
        params.put("camera_id", String.valueOf(camera_id));
        // The form keys differ from the parameter names: camera_name is sent as name and mark as
        // remark.
        params.put("name", camera_name);
        params.put("remark", mark);
        return post("/device/camera/modify", params, clazz, callback);
    }

    /**
     * Paged list of alert messages: start and count pick the window and are sent as decimal
     * strings.
     */
    @Override
    public <T extends BaseInfo> long getAlertMessages(String ids, String access_token, int start, int count,
                                                      String date, Type clazz,
                                                      JAResultListener<Integer, T> callback) {
        Map<String, String> params = tokenParams(access_token);
        // ids is sent as the caller already formatted it, whereas getPushNodeServer joins an array
        // itself.
        params.put("ids", ids);
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        params.put("date", date);
        return post("/message/list", params, clazz, callback);
    }

    /**
     * Needs no access token; the devices and client_id pick the push node.
     */
    @Override
    public <T extends BaseInfo> long getPushNodeServer(String[] ids, String clientId, Type clazz,
                                                       JAResultListener<Integer, T> callback) {
        Map<String, String> params = new HashMap<>();
        // TextUtils.join puts commas between the IDs, so {"A","B"} becomes "A,B" and an empty
        // array becomes "".
        params.put("ids", TextUtils.join(",", ids));
        params.put("client_id", clientId);
        return post("/message/node", params, clazz, callback);
    }

    /**
     * Same paging fields as getAlertMessages, but addressed by push node and client_id instead of
     * an access token.
     */
    @Override
    public <T extends BaseInfo> long getAlertMessagesWithPushNode(String node, String ids, String clientId,
                                                                  int start, int count, String date, Type clazz,
                                                                  JAResultListener<Integer, T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("node", node);
        params.put("ids", ids);
        params.put("client_id", clientId);
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        params.put("date", date);
        return post("/message/node/list", params, clazz, callback);
    }

    /**
     * value is the whole private store, already turned into JSON by the caller. It goes as one
     * field.
     */
    @Override
    public <T extends BaseInfo> long setPrivateStore(String access_token, String value, Type clazz,
                                                     JAResultListener<Integer, T> callback) {
        Map<String, String> params = tokenParams(access_token);
        params.put("value", value);
        return post("/device/private/set", params, clazz, callback);
    }

    /**
     * local is not read. The usid is the only field and goes under access_token.
     */
    @Override
    public <T extends BaseInfo> long getPrivateStore(String usid, boolean local, Type clazz,
                                                     JAResultListener<Integer, T> callback) {
        return post("/device/private/get", tokenParams(usid), clazz, callback);
    }

    /**
     * The caller's groupToken goes out under the key group_id, and groupType is sent as a string.
     */
    @Override
    public <T extends BaseInfo> long addGroup(String access_token, String groupToken, String groupName,
                                              String groupType, Type clazz, JAResultListener<Integer, T> callback) {
        Map<String, String> params = tokenParams(access_token);
        params.put("group_id", groupToken);
        params.put("group_name", groupName);
        params.put("group_type", groupType);
        return post("/group/add", params, clazz, callback);
    }

    /**
     * Sends only the token and the group_id of the group to remove.
     */
    @Override
    public <T extends BaseInfo> long deleteGroup(String access_token, String groupId, Type clazz,
                                                 JAResultListener<Integer, T> callback) {
        Map<String, String> params = tokenParams(access_token);
        params.put("group_id", groupId);
        return post("/group/delete", params, clazz, callback);
    }

    /**
     * The parameter order differs from the keys: the last String, group_id, names the group being
     * changed, and the three new_* values are the replacements.
     */
    @Override
    public <T extends BaseInfo> long modifyGroup(String access_token, String new_group_id, String new_group_name,
                                                 String new_group_pwd, String group_id, Type clazz,
                                                 JAResultListener<Integer, T> callback) {
        Map<String, String> params = tokenParams(access_token);
        // group_id is the current ID. If new_group_id changes it, later calls must use the new
        // one.
        params.put("group_id", group_id);
        params.put("new_group_id", new_group_id);
        params.put("new_group_name", new_group_name);
        params.put("new_group_pwd", new_group_pwd);
        return post("/group/modify", params, clazz, callback);
    }

    /**
     * enableLocal and local are not read. Only the token is sent.
     */
    @Override
    public <T extends BaseInfo> long getGroupList(String access_token, boolean enableLocal, boolean local,
                                                  Type clazz, JAResultListener<Integer, T> callback) {
        return post("/group/list", tokenParams(access_token), clazz, callback);
    }

    /**
     * channelIndex goes out as the channels field, built by groupCameraParams.
     */
    @Override
    public <T extends BaseInfo> long addGroupCamera(String access_token, String groupId, String channelIndex,
                                                    Type clazz, JAResultListener<Integer, T> callback) {
        return post("/group/camera/add", groupCameraParams(access_token, groupId, channelIndex), clazz, callback);
    }

    /**
     * Builds the same fields as addGroupCamera; only the path differs.
     */
    @Override
    public <T extends BaseInfo> long deleteGroupCamera(String access_token, String groupId, String channelIndex,
                                                       Type clazz, JAResultListener<Integer, T> callback) {
        return post("/group/camera/delete", groupCameraParams(access_token, groupId, channelIndex), clazz, callback);
    }

    /**
     * Sends deviceId as a decimal string under device_id, the same key used by deleteDevice and
     * modifyDevice.
     */
    @Override
    public <T extends BaseInfo> long getDeviceStatus(String access_token, long deviceId, Type clazz,
                                                     JAResultListener<Integer, T> callback) {
        Map<String, String> params = tokenParams(access_token);
        params.put("device_id", String.valueOf(deviceId));
        return post("/device/status", params, clazz, callback);
    }

    /**
     * The groups go out as one JSON array string made by sGson, in the caller's list order.
     */
    @Override
    public <T extends BaseInfo> long updateGroupTutkBond(List<DeviceInfo> list, Type clazz,
                                                         JAResultListener<Integer, T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groups", sGson.toJson(list));
        return post("/group/tutk/update", params, clazz, callback);
    }

    /**
     * Answered as raw text (a JsonInfo), whatever the type, because callers look into toString for
     * the download address.
     */
    @Override
    public <T extends BaseInfo> long checkFirmware(Context context, String version, String oemNumber,
                                                   String serialId, String fwMagic, Type clazz,
                                                   final JAResultListener<Integer, T> callback) {
        // No access token is sent. The device is identified by its version, ODM number, serial and
        // magic value.
        Map<String, String> params = new HashMap<>();
        params.put("swVersion", version);
        params.put("odmNum", oemNumber);
        params.put("deviceSn", serialId);
        params.put("firmwareMagic", fwMagic);
        // Calls the JAHttpManager singleton directly instead of the inherited post. The long it
        // returns is passed straight back. The clazz and context parameters are not used.
        return JAHttpManager.getInstance().post("/device/firmware/check", params, new JAHttpManager.HttpCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(boolean canceled, int httpCode, String body) {
                // A canceled request or a missing listener ends the callback without any result.
                if (canceled || callback == null) return;
                // Maps HTTP 200 to code 1 and every other status to -2; for example, 404 gives -2
                // with the error body. The body is wrapped in a JsonInfo, and the cast to T is
                // unchecked.
                callback.onResultBack(httpCode == 200 ? 1 : -2, (T) new JsonInfo(body), null);
            }

            @Override
            public void onFailure(IOException e) {
                // Network failures go to the inherited failureCallback with the exception and the
                // same listener.
                failureCallback(e, callback);
            }
        });
    }

    /**
     * The device IDs are comma-joined into the single ids field by idsParams.
     */
    @Override
    public <T extends BaseInfo> long checkNvrFwShouldFix(String[] ids, Type clazz,
                                                         JAResultListener<Integer, T> callback) {
        return post("/device/nvr/check", idsParams(ids), clazz, callback);
    }

    /**
     * Same ids field as checkNvrFwShouldFix, sent to /device/nvr/fix.
     */
    @Override
    public <T extends BaseInfo> long requestFixNvr(String[] ids, Type clazz, JAResultListener<Integer, T> callback) {
        return post("/device/nvr/fix", idsParams(ids), clazz, callback);
    }

    /**
     * The device ID goes under the key id, not device_id. No token is sent.
     */
    @Override
    public <T extends BaseInfo> long getDeviceInfo(String deviceId, Type clazz, JAResultListener<Integer, T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", deviceId);
        return post("/device/info", params, clazz, callback);
    }

    /**
     * Each call returns a new HashMap, so callers can add their own keys without touching another
     * request's map.
     */
    private static Map<String, String> tokenParams(String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        return params;
    }

    /**
     * Adds the nine fields that both addDevice variants send. devicetype and channel_count are
     * always added here, whatever their value.
     */
    private static Map<String, String> deviceParams(String accessToken, String eseeId, String tutkId,
                                                    String deviceUser, String devicePassword, String nickname,
                                                    int deviceType, int channelCount, String detail,
                                                    String serialId) {
        Map<String, String> params = tokenParams(accessToken);
        params.put("eseeid", eseeId);
        params.put("tutkid", tutkId);
        params.put("device_user", deviceUser);
        params.put("device_password", devicePassword);
        params.put("nickname", nickname);
        // Integers are written in decimal, so deviceType 2 and channelCount 16 go out as "2" and
        // "16".
        params.put("devicetype", String.valueOf(deviceType));
        params.put("channel_count", String.valueOf(channelCount));
        params.put("detail", detail);
        params.put("serial_id", serialId);
        return params;
    }

    /**
     * The usid goes under access_token by way of tokenParams. groupId is written in decimal.
     */
    private static Map<String, String> listParams(String usid, String token, int groupId) {
        Map<String, String> params = tokenParams(usid);
        params.put("token", token);
        params.put("group_id", String.valueOf(groupId));
        return params;
    }

    /**
     * channels holds the channel string as the caller wrote it.
     */
    private static Map<String, String> groupCameraParams(String accessToken, String groupId, String channels) {
        Map<String, String> params = tokenParams(accessToken);
        params.put("group_id", groupId);
        params.put("channels", channels);
        return params;
    }

    /**
     * Needs no access token. The map holds only the joined IDs.
     */
    private static Map<String, String> idsParams(String[] ids) {
        Map<String, String> params = new HashMap<>();
        // {"1","2"} becomes "1,2", and an empty array becomes "".
        params.put("ids", TextUtils.join(",", ids));
        return params;
    }
}
