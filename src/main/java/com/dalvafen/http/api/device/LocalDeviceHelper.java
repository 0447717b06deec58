/*
 * Serves device-side requests from a greenDAO DaoSession: devices and their per-channel cameras,
 * groups joined to cameras, a per-key list cache, thumbnails, fisheye parameters, read counts,
 * logs, presets, and cloud-video and global device records. Each request method that takes a
 * listener finishes by handing one reply to answer, notFound or BaseAPI.resultCallback. Cameras
 * are rows keyed by device row id and channel, and syncCameras keeps them in step after each
 * device write. Group joins tie a group's string id to a camera row id, so shrinking or deleting a
 * device drops its joins, and renaming a group moves them. Records with a natural key are upserted
 * the same way: look the row up, reuse its primary key, then insertOrReplace.
 */
package com.dalvafen.http.api.device;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.database.gen.CloudVideoInfoDao;
import com.dalvafen.http.database.gen.DaoSession;
import com.dalvafen.http.database.gen.GlobalDeviceInfoDao;
import com.dalvafen.http.database.gen.LocalCameraInfoDao;
import com.dalvafen.http.database.gen.LocalDeviceFishParamDao;
import com.dalvafen.http.database.gen.LocalDeviceInfoDao;
import com.dalvafen.http.database.gen.LocalGroupInfoDao;
import com.dalvafen.http.database.gen.LocalGroupJoinCameraInfoDao;
import com.dalvafen.http.database.gen.LocalListInfoDao;
import com.dalvafen.http.database.gen.LocalLogInfoDao;
import com.dalvafen.http.database.gen.LocalMessageInfoDao;
import com.dalvafen.http.database.gen.LocalPrivateStoreInfoDao;
import com.dalvafen.http.database.gen.LocalThumbsMapInfoDao;
import com.dalvafen.http.database.gen.PresetInfoDao;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.base.JsonInfo;
import com.dalvafen.http.pojo.base.ListInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.LocalDevice2XInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.pojo.device.database.LocalCameraInfo;
import com.dalvafen.http.pojo.device.database.LocalDeviceFishParam;
import com.dalvafen.http.pojo.device.database.LocalDeviceInfo;
import com.dalvafen.http.pojo.device.database.LocalGroupInfo;
import com.dalvafen.http.pojo.device.database.LocalGroupJoinCameraInfo;
import com.dalvafen.http.pojo.device.database.LocalListInfo;
import com.dalvafen.http.pojo.device.database.LocalLogInfo;
import com.dalvafen.http.pojo.device.database.LocalMessageInfo;
import com.dalvafen.http.pojo.device.database.LocalPrivateStoreInfo;
import com.dalvafen.http.pojo.device.database.LocalThumbsMapInfo;
import com.dalvafen.http.pojo.device.database.PresetInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.google.gson.Gson;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device-database requests of DBRequestThread (tags 0 to 35), run on its thread. Answers come
 * as code 1 with the JSON of the result parsed into the caller's type; a caller that passes no
 * type gets a JsonInfo and reads it through toString.
 * <p>
 * The device calls keep the argument order of the cloud API, whose callers pass: the device ID at
 * name, the TUTK id at deviceId, the device user at ident_code, its password at type, the nickname
 * at model, the device type and then the channel count, the detail at logoUrl, the serial at
 * pushToken, the ID channel at deviceType, the ID system at videoEncode and the account at extra.
 * A group answers as a DeviceInfo: device_id its row, eseeid its group id, nickname its name,
 * device_password its password, detail its type, tutkid its bond and cameralist its cameras.
 */
public class LocalDeviceHelper {

    /**
     * Gson instances are thread-safe, so one shared instance serializes every answer.
     */
    private static final Gson GSON = new Gson();

    /** Slots of the list cache (getLocalData / setLocalData). */
    private static final int SLOT_DEVICE_LIST = 0;
    private static final int SLOT_DEMO_LIST = 1;
    /**
     * Unlike the other slots, this one is kept in its own LocalPrivateStoreInfo table rather than
     * in a column of the LocalListInfo row, so readSlot and setLocalData test for it before
     * anything else.
     */
    private static final int SLOT_PRIVATE_STORE = 2;
    private static final int SLOT_GROUP_LIST = 3;
    private static final int SLOT_DEVICE_LIST_V3 = 4;

    /** The private store of an account that stored nothing yet. */
    public static String genEmptyPrivateInfo() {
        // getPrivateStore sends this text in place of a stored value that is missing or empty.
        return new PrivateStoreInfo().toString();
    }

    // ---- devices ----

    /**
     * Adds a device, or updates it when the same device ID is already there: a temporary device
     * belongs to the account that added it. Answers the device as a DeviceInfo.
     */
    public static <T extends BaseInfo> void addDeviceWithType(String accessToken, String eseeid, String tutkid,
                                                              String deviceUser, String devicePassword,
                                                              String nickname, Integer devicetype,
                                                              Integer channelCount, String detail, String serialId,
                                                              Integer idChannel, String idSystem, Boolean temp,
                                                              String account, Type type,
                                                              JAResultListener<Integer, T> listener,
                                                              DaoSession session) {
        LocalDeviceInfoDao dao = session.getLocalDeviceInfoDao();
        // The row is matched on device ID, the temporary flag and the account. A temporary row
        // must carry this account, and a kept row must have a null account. So the same device ID
        // added as temporary by two accounts gives two rows, and neither touches the non-temporary
        // row.
        LocalDeviceInfo device = dao.queryBuilder()
                .where(LocalDeviceInfoDao.Properties.Eseeid.eq(eseeid), LocalDeviceInfoDao.Properties.IsTemp.eq(temp),
                        eqOrNull(LocalDeviceInfoDao.Properties.Account, temp ? account : null))
                .limit(1).unique();
        // A new row has a null key, so insertOrReplace below inserts it. A found row keeps its
        // key, so the cameras already filed under that device id stay attached.
        if (device == null) {
            device = new LocalDeviceInfo();
        }
        device.setEseeid(eseeid);
        device.setTutkid(tutkid);
        device.setDeviceUser(deviceUser);
        device.setDevicePassword(devicePassword);
        device.setNickname(nickname);
        device.setDevicetype(devicetype);
        device.setChannelCount(channelCount);
        device.setDetail(detail);
        device.setSerialId(serialId);
        device.setIdChannel(idChannel);
        device.setIdSystem(idSystem);
        device.setIsTemp(temp);
        // Only a temporary device is kept per account; the experience mode has none.
        device.setAccount(temp ? account : null);
        // The token, like the account, is stored only on a temporary device.
        device.setToken(temp ? accessToken : null);
        dao.insertOrReplace(device);
        // The row id is read after the write, so a new device has its key when its cameras are
        // filed. A channel count of 4 leaves cameras at channels 0 to 3.
        syncCameras(session, device.getId(), channelCount);
        answer(toDeviceInfo(session, device), type, listener);
    }

    /**
     * Stores the devices of groups in the older form and joins each channel to its group.
     */
    public static <T extends BaseInfo> void addGroupDevices(List<LocalDevice2XInfo> devices, Type type,
                                                            JAResultListener<Integer, T> listener,
                                                            DaoSession session) {
        LocalDeviceInfoDao dao = session.getLocalDeviceInfoDao();
        for (LocalDevice2XInfo info : devices) {
            // Only non-temporary rows are looked up, so group devices never merge with an
            // account's temporary devices.
            LocalDeviceInfo device = dao.queryBuilder()
                    .where(LocalDeviceInfoDao.Properties.Eseeid.eq(info.getEseeid()),
                            LocalDeviceInfoDao.Properties.IsTemp.eq(false)).limit(1).unique();
            if (device == null) {
                device = new LocalDeviceInfo(null, info.getEseeid(), info.getTutkid(), info.getDevice_user(),
                        info.getDevice_password(), info.getNickname(), info.getDevicetype(),
                        info.getChannel_count(), null, null, 0, false, null, null, null);
            }
            // The count grows to cover the listed channel and never shrinks here. A stored count
            // of 4 with channel 5 gives max(4, 6) = 6, so channels 0 to 5 exist.
            device.setChannelCount(Math.max(device.getChannelCount(), info.getChannel() + 1));
            dao.insertOrReplace(device);
            syncCameras(session, device.getId(), device.getChannelCount());
            if (info.getGroup_id() != null) {
                // syncCameras has just made sure a camera exists for this channel, so the lookup
                // finds one.
                LocalCameraInfo camera = session.getLocalCameraInfoDao().queryBuilder()
                        .where(LocalCameraInfoDao.Properties.DeviceId.eq(device.getId()),
                                LocalCameraInfoDao.Properties.Channel.eq(info.getChannel())).limit(1).unique();
                // joinGroup skips a pair that is already joined, so repeating the same list adds
                // no duplicate joins.
                joinGroup(session, info.getGroup_id(), camera.getId());
            }
        }
        answer(new BaseInfo(), type, listener);
    }

    /** Deletes a device with its cameras and their group places. */
    public static <T extends BaseInfo> void deleteDevice(String accessToken, Long deviceId, Type type,
                                                         JAResultListener<Integer, T> listener, DaoSession session) {
        // A count of 0 sends every camera of the device to removal, with its group joins, before
        // the device row itself goes.
        syncCameras(session, deviceId, 0);
        session.getLocalDeviceInfoDao().deleteByKey(deviceId);
        answer(new BaseInfo(), type, listener);
    }

    /**
     * The devices of the experience mode as a DeviceListInfo; all of them, since the local
     * database has no pages (group id) and is its own cache (the two flags).
     */
    public static <T extends BaseInfo> void getDeviceList(String usid, String token, Integer groupId,
                                                          Boolean enableLocal, Boolean local, Type type,
                                                          JAResultListener<Integer, T> listener,
                                                          DaoSession session) {
        // Only non-temporary devices are listed. The token, group id and flags do not change the
        // query.
        answer(toDeviceList(session, session.getLocalDeviceInfoDao().queryBuilder()
                .where(LocalDeviceInfoDao.Properties.IsTemp.eq(false)).list()), type, listener);
    }

    /**
     * The temporary devices of an account as a DeviceListInfo. They are found by the account, as
     * the access token changes at each sign-in.
     */
    public static <T extends BaseInfo> void getTempDeviceList(String accessToken, String account, Type type,
                                                              JAResultListener<Integer, T> listener,
                                                              DaoSession session) {
        // eqOrNull lets a null account match the rows stored with a null account.
        answer(toDeviceList(session, session.getLocalDeviceInfoDao().queryBuilder()
                .where(LocalDeviceInfoDao.Properties.IsTemp.eq(true),
                        eqOrNull(LocalDeviceInfoDao.Properties.Account, account)).list()), type, listener);
    }

    /**
     * Changes a device: a null text, a device type below 0 or a channel count of 0 keeps the
     * stored value. Answers the device, or -2 when there is none with that id.
     */
    public static <T extends BaseInfo> void modifyDevice(String accessToken, Long deviceId, String eseeid,
                                                         String deviceUser, String devicePassword, String nickname,
                                                         Integer devicetype, Integer channelCount, String serialId,
                                                         Type type, JAResultListener<Integer, T> listener,
                                                         DaoSession session) {
        // The device is looked up by its row key, the device_id of earlier answers, and not by
        // device ID.
        LocalDeviceInfo device = session.getLocalDeviceInfoDao().load(deviceId);
        if (device == null) {
            notFound(type, listener);
            return;
        }
        if (eseeid != null) device.setEseeid(eseeid);
        if (deviceUser != null) device.setDeviceUser(deviceUser);
        if (devicePassword != null) device.setDevicePassword(devicePassword);
        if (nickname != null) device.setNickname(nickname);
        if (devicetype >= 0) device.setDevicetype(devicetype);
        // Without a usable value the stored count stays, and syncCameras below then leaves the
        // cameras as they are.
        if (channelCount > 0) device.setChannelCount(channelCount);
        if (serialId != null) device.setSerialId(serialId);
        session.getLocalDeviceInfoDao().update(device);
        // Cameras are synced after the update, so a count lowered from 8 to 4 drops channels 4 to
        // 7 and their group joins.
        syncCameras(session, deviceId, device.getChannelCount());
        answer(toDeviceInfo(session, device), type, listener);
    }

    /** Renames a camera and sets its remark (null keeps them); answers the camera. */
    public static <T extends BaseInfo> void modifyCamera(String accessToken, Integer cameraId, String name,
                                                         String remark, Type type,
                                                         JAResultListener<Integer, T> listener, DaoSession session) {
        // cameraId is the camera row key handed out as camera_id by toCameraInfo.
        LocalCameraInfo camera = session.getLocalCameraInfoDao().load((long) cameraId);
        if (camera == null) {
            notFound(type, listener);
            return;
        }
        if (name != null) camera.setName(name);
        if (remark != null) camera.setRemark(remark);
        session.getLocalCameraInfoDao().update(camera);
        answer(toCameraInfo(camera), type, listener);
    }

    /**
     * The value is stored under the access token. getPrivateStore looks it up by usid, so it finds
     * this value only when given the same string.
     */
    public static <T extends BaseInfo> void setPrivateStore(String accessToken, String value, Type type,
                                                            JAResultListener<Integer, T> listener,
                                                            DaoSession session) {
        setLocalData(accessToken, SLOT_PRIVATE_STORE, value, session);
        answer(new BaseInfo(), type, listener);
    }

    /** The stored private store, or an empty one. */
    public static <T extends BaseInfo> void getPrivateStore(String usid, Boolean local, Type type,
                                                            JAResultListener<Integer, T> listener,
                                                            DaoSession session) {
        String value = readSlot(session, usid, SLOT_PRIVATE_STORE);
        // The answer goes straight to BaseAPI.resultCallback with status 200. An empty or missing
        // value is replaced by the empty private store.
        BaseAPI.resultCallback(false, 200, isEmpty(value) ? genEmptyPrivateInfo() : value, type, listener);
    }

    // ---- groups ----

    /** Adds a group under the given group id; answers the group. */
    public static <T extends BaseInfo> void addGroup(String accessToken, String groupId, String groupName,
                                                     String groupType, Type type,
                                                     JAResultListener<Integer, T> listener, DaoSession session) {
        // The row is inserted with a null key. The cameras in the answer come from any joins
        // already filed under this group id.
        LocalGroupInfo group = new LocalGroupInfo(null, groupId, groupName, null, groupType, null);
        session.getLocalGroupInfoDao().insert(group);
        answer(toGroupInfo(session, group), type, listener);
    }

    public static <T extends BaseInfo> void deleteGroup(String accessToken, String groupId, Type type,
                                                        JAResultListener<Integer, T> listener, DaoSession session) {
        LocalGroupInfoDao dao = session.getLocalGroupInfoDao();
        // Every row with this group id is removed, and then its joins. The cameras themselves stay
        // with their devices.
        dao.deleteInTx(dao.queryBuilder().where(LocalGroupInfoDao.Properties.GroupId.eq(groupId)).list());
        LocalGroupJoinCameraInfoDao joinDao = session.getLocalGroupJoinCameraInfoDao();
        joinDao.deleteInTx(joinDao.queryBuilder()
                .where(LocalGroupJoinCameraInfoDao.Properties.GroupId.eq(groupId)).list());
        answer(new BaseInfo(), type, listener);
    }

    /** Changes a group's id, name and password (null keeps them); answers the group. */
    public static <T extends BaseInfo> void modifyGroup(String accessToken, String newGroupId, String newGroupName,
                                                        String newGroupPwd, String groupId, Type type,
                                                        JAResultListener<Integer, T> listener, DaoSession session) {
        LocalGroupInfo group = findGroup(session, groupId);
        if (group == null) {
            notFound(type, listener);
            return;
        }
        // Joins are keyed by the group's string id, so they move to the new id. Otherwise
        // toGroupInfo would find no cameras for the renamed group.
        if (newGroupId != null && !newGroupId.equals(groupId)) {
            group.setGroupId(newGroupId);
            List<LocalGroupJoinCameraInfo> joins = groupJoins(session, groupId);
            for (LocalGroupJoinCameraInfo join : joins) {
                join.setGroupId(newGroupId);
            }
            // Only the join rows that belonged to the old id are written, in one transaction.
            session.getLocalGroupJoinCameraInfoDao().updateInTx(joins);
        }
        if (newGroupName != null) group.setGroupName(newGroupName);
        if (newGroupPwd != null) group.setGroupPwd(newGroupPwd);
        session.getLocalGroupInfoDao().update(group);
        answer(toGroupInfo(session, group), type, listener);
    }

    /** Every group with its cameras, as a DeviceListInfo. */
    public static <T extends BaseInfo> void getGroupList(String accessToken, Boolean enableLocal, Boolean local,
                                                         Type type, JAResultListener<Integer, T> listener,
                                                         DaoSession session) {
        List<DeviceInfo> groups = new ArrayList<>();
        // Groups come in table order, each built by toGroupInfo with its joined cameras.
        for (LocalGroupInfo group : session.getLocalGroupInfoDao().loadAll()) {
            groups.add(toGroupInfo(session, group));
        }
        DeviceListInfo list = new DeviceListInfo();
        list.setList(groups);
        answer(list, type, listener);
    }

    /**
     * Binds each group (by its eseeid) to its TUTK id and sets its cameras to those listed.
     */
    public static <T extends BaseInfo> void updateGroupTutkBond(List<DeviceInfo> groups, Type type,
                                                                JAResultListener<Integer, T> listener,
                                                                DaoSession session) {
        for (DeviceInfo info : groups) {
            // In the group's DeviceInfo form, eseeid carries the group id, so the group is found
            // by it.
            LocalGroupInfo group = findGroup(session, info.getEseeid());
            // Groups that are not stored are passed over without an error.
            if (group == null) {
                continue;
            }
            group.setTutkId(info.getTutkid());
            session.getLocalGroupInfoDao().update(group);
            // A null camera list leaves the joins untouched. An empty list clears them, and any
            // other list replaces them.
            if (info.getCameralist() != null) {
                session.getLocalGroupJoinCameraInfoDao().deleteInTx(groupJoins(session, group.getGroupId()));
                for (CameraInfo camera : info.getCameralist()) {
                    // camera_id is the camera row key, as toCameraInfo sets it.
                    joinGroup(session, group.getGroupId(), camera.getCamera_id());
                }
            }
        }
        answer(new BaseInfo(), type, listener);
    }

    // ---- list cache ----

    /**
     * The cached answer of a cloud list, as code 2 (from the cache); -1 when nothing is cached, as
     * the caller is here because the cloud could not be reached.
     */
    public static <T extends BaseInfo> void getLocalData(String key, Integer slot, Type type,
                                                         JAResultListener<Integer, T> listener, DaoSession session) {
        String json = readSlot(session, key, slot);
        // The text is passed even when empty, so with code -1 the caller gets null or "" as the
        // body.
        BaseAPI.resultCallback(isEmpty(json) ? -1 : 2, json, type, listener);
    }

    public static void setLocalData(String key, Integer slot, String json, DaoSession session) {
        // The Integer slot is unboxed for the comparison, so the private store branch writes only
        // the LocalPrivateStoreInfo table.
        if (slot == SLOT_PRIVATE_STORE) {
            LocalPrivateStoreInfoDao dao = session.getLocalPrivateStoreInfoDao();
            LocalPrivateStoreInfo store = dao.queryBuilder()
                    .where(eqOrNull(LocalPrivateStoreInfoDao.Properties.Usid, key)).limit(1).unique();
            if (store == null) {
                store = new LocalPrivateStoreInfo(null, key, null);
            }
            store.setValue(json);
            dao.insertOrReplace(store);
            return;
        }
        // One LocalListInfo row per key holds the four list columns. Setting one slot leaves the
        // others as they were.
        LocalListInfo list = findList(session, key);
        if (list == null) {
            list = new LocalListInfo(null, key, null, null, null, null);
        }
        if (slot == SLOT_DEVICE_LIST) {
            list.setDeviceList(json);
        } else if (slot == SLOT_DEMO_LIST) {
            list.setDemoList(json);
        } else if (slot == SLOT_GROUP_LIST) {
            list.setGroupList(json);
        } else if (slot == SLOT_DEVICE_LIST_V3) {
            list.setDeviceListV3(json);
        }
        // A slot number outside the four still writes the row, unchanged if it existed or empty if
        // it is new.
        session.getLocalListInfoDao().insertOrReplace(list);
    }

    // ---- thumbnails and camera records ----

    /** The thumbnail of a channel as a ThumbInfo; null when there is none. */
    public static <T extends BaseInfo> void getThumb(String uniqueId, Integer channel, Type type,
                                                     JAResultListener<Integer, T> listener, DaoSession session) {
        LocalThumbsMapInfo thumb = findThumb(session, uniqueId, channel);
        // With no stored thumbnail, answer serializes nothing and the listener gets null JSON.
        answer(thumb == null ? null : toThumbInfo(thumb), type, listener);
    }

    /** Stores a channel's thumbnail and answers the one kept (see putThumb). */
    public static <T extends BaseInfo> void updateThumb(String uniqueId, Integer channel, String path, Long timestamp,
                                                        Boolean fromServer, Integer sourceWidth, Integer sourceHeight,
                                                        Type type, JAResultListener<Integer, T> listener,
                                                        DaoSession session) {
        // The answer may be the stored thumbnail instead of the one passed in, when the stored one
        // is newer.
        LocalThumbsMapInfo thumb = putThumb(session, new ThumbInfo(uniqueId, channel, path, timestamp, fromServer,
                sourceWidth, sourceHeight));
        answer(toThumbInfo(thumb), type, listener);
    }

    public static <T extends BaseInfo> void updateThumbs(ThumbListInfo thumbs, Type type,
                                                         JAResultListener<Integer, T> listener, DaoSession session) {
        // Each thumbnail goes through putThumb, so newer stored pictures are kept one by one.
        for (ThumbInfo thumb : thumbs.getList()) {
            putThumb(session, thumb);
        }
        answer(new BaseInfo(), type, listener);
    }

    /** Stores the fisheye parameters of a camera, replacing the ones it had. */
    public static <T extends BaseInfo> void putFishParam(String accessToken, Integer cameraId, Float centerX,
                                                         Float centerY, Float radius, Float orientation,
                                                         Float viewAngle, Float ptzCoeff, byte[] mapData,
                                                         Integer width, Integer height, Type type,
                                                         JAResultListener<Integer, T> listener, DaoSession session) {
        LocalDeviceFishParamDao dao = session.getLocalDeviceFishParamDao();
        // One row is kept per camera. Reusing the found key makes insertOrReplace overwrite it,
        // and a null key inserts a new row.
        LocalDeviceFishParam param = dao.queryBuilder()
                .where(LocalDeviceFishParamDao.Properties.CameraId.eq(cameraId)).limit(1).unique();
        Long id = param == null ? null : param.getId();
        dao.insertOrReplace(new LocalDeviceFishParam(id, cameraId, centerX, centerY, radius, orientation,
                viewAngle, ptzCoeff, mapData, width, height));
        answer(new BaseInfo(), type, listener);
    }

    // ---- alarm messages, logs, presets ----

    /** How many alarm messages of a device filter (token) and day (groupId) were read: {"count":n}. */
    public static <T extends BaseInfo> void getMessageReadCount(String token, String groupId, Type type,
                                                                JAResultListener<Integer, T> listener,
                                                                DaoSession session) {
        // The message row is keyed by the token and day pair, and eqOrNull lets either part be
        // null.
        LocalMessageInfo message = findMessage(session, token, groupId);
        answerCount(message == null ? 0 : message.getReadCount(), type, listener);
    }

    /**
     * Sets the read count; with increment it only grows, as callers report the day's total each
     * time they load a page.
     */
    public static <T extends BaseInfo> void updateMessageReadCount(String token, String groupId, Integer count,
                                                                   Boolean increment, Type type,
                                                                   JAResultListener<Integer, T> listener,
                                                                   DaoSession session) {
        LocalMessageInfo message = findMessage(session, token, groupId);
        if (message == null) {
            // A pair seen for the first time starts at 0, so an increment of 3 stores 3.
            message = new LocalMessageInfo(null, token, groupId, 0);
        }
        // With increment, a stored 5 and a count of 3 keep 5, while a count of 9 stores 9. Without
        // it, 3 replaces 5.
        message.setReadCount(increment ? Math.max(message.getReadCount(), count) : count);
        session.getLocalMessageInfoDao().insertOrReplace(message);
        answerCount(message.getReadCount(), type, listener);
    }

    public static <T extends BaseInfo> void saveLog(Integer tag, String time, String info, Type type,
                                                    JAResultListener<Integer, T> listener, DaoSession session) {
        // Each call appends a new row. Nothing here limits how many lines pile up.
        session.getLocalLogInfoDao().insert(new LocalLogInfo(null, tag, time, info));
        answer(new BaseInfo(), type, listener);
    }

    /** Every stored log line, the oldest first, as a ListInfo of LocalLogInfo. */
    public static <T extends BaseInfo> void readLog(Type type, JAResultListener<Integer, T> listener,
                                                    DaoSession session) {
        // The rows go out as stored, wrapped in a ListInfo.
        answer(new ListInfo<>(session.getLocalLogInfoDao().queryBuilder()
                .orderAsc(LocalLogInfoDao.Properties.Id).list()), type, listener);
    }

    /** Removes the log lines saved under a tag. */
    public static <T extends BaseInfo> void removeLog(Integer tag, Type type, JAResultListener<Integer, T> listener,
                                                      DaoSession session) {
        LocalLogInfoDao dao = session.getLocalLogInfoDao();
        // Lines under other tags stay.
        dao.deleteInTx(dao.queryBuilder().where(LocalLogInfoDao.Properties.Tag.eq(tag)).list());
        answer(new BaseInfo(), type, listener);
    }

    /** Stores a preset of a device at a position, replacing the one there. */
    public static void savePresetCache(String uniqueId, Integer position, Integer presetId, String name,
                                       DaoSession session) {
        // Preset rows are found by device and position. The first one's key is reused so the new
        // preset overwrites it.
        List<PresetInfo> old = presets(session, uniqueId, position);
        Long id = old.isEmpty() ? null : old.get(0).getId();
        session.getPresetInfoDao().insertOrReplace(new PresetInfo(id, uniqueId, position, presetId, name));
    }

    /** The presets of a device by position, as a ListInfo of PresetInfo. */
    public static <T extends BaseInfo> void readPresetCache(String uniqueId, Type type,
                                                            JAResultListener<Integer, T> listener, DaoSession session) {
        // A null position lifts the position filter, so every preset of the device comes back,
        // sorted by position.
        answer(new ListInfo<>(presets(session, uniqueId, null)), type, listener);
    }

    public static void delPresetCache(String uniqueId, Integer position, DaoSession session) {
        // Presets has no position filter when position is null, so a null position deletes every
        // preset of the device.
        session.getPresetInfoDao().deleteInTx(presets(session, uniqueId, position));
    }

    // ---- cloud video and global device records ----

    /** Stores the cloud-video record of a device, replacing the one it had. */
    public static void saveCloudVideoCacheInfo(CloudVideoInfo info, DaoSession session) {
        // The record is matched by its unique_id.
        CloudVideoInfo old = findCloudVideo(session, info.getUnique_id());
        // The caller's object gets the stored key, or null so that a new row is inserted. The
        // object passed in is changed by this call.
        info.set_id(old == null ? null : old.get_id());
        session.getCloudVideoInfoDao().insertOrReplace(info);
    }

    /** The cloud-video record of a device; -1 when there is none. */
    public static <T extends BaseInfo> void readCloudVideoCacheInfo(String uniqueId, Type type,
                                                                    JAResultListener<Integer, T> listener,
                                                                    DaoSession session) {
        CloudVideoInfo info = findCloudVideo(session, uniqueId);
        if (info == null) {
            // Code -1 with no body tells the caller that nothing is stored, instead of an answer
            // with null JSON.
            BaseAPI.resultCallback(-1, null, type, listener);
        } else {
            answer(info, type, listener);
        }
    }

    public static void deleteCloudVideoCacheInfo(String uniqueId, DaoSession session) {
        // Deleting a record that is not stored does nothing and raises no error.
        CloudVideoInfo info = findCloudVideo(session, uniqueId);
        if (info != null) {
            session.getCloudVideoInfoDao().delete(info);
        }
    }

    /** Stores what is known of a device by its connect key, replacing the record it had. */
    public static void saveGlobalDeviceInfo(GlobalDeviceInfo info, DaoSession session) {
        // The caller's object is given the stored key or null, as in saveCloudVideoCacheInfo, so
        // each connect key keeps one row.
        GlobalDeviceInfo old = findGlobalDevice(session, info.getConnectkey());
        info.set_id(old == null ? null : old.get_id());
        session.getGlobalDeviceInfoDao().insertOrReplace(info);
    }

    /** The record of a device by its connect key; -1 when there is none. */
    public static <T extends BaseInfo> void readGlobalDeviceInfo(String uniqueId, Type type,
                                                                 JAResultListener<Integer, T> listener,
                                                                 DaoSession session) {
        // The uniqueId argument is matched against the connect key column.
        GlobalDeviceInfo info = findGlobalDevice(session, uniqueId);
        if (info == null) {
            BaseAPI.resultCallback(-1, null, type, listener);
        } else {
            answer(info, type, listener);
        }
    }

    public static void deleteGlobalDeviceInfo(String uniqueId, DaoSession session) {
        // Deleting a connect key that is not stored does nothing.
        GlobalDeviceInfo info = findGlobalDevice(session, uniqueId);
        if (info != null) {
            session.getGlobalDeviceInfoDao().delete(info);
        }
    }

    /** Every device record, as a JSON array. */
    public static <T extends BaseInfo> void readAllGlobalDeviceInfo(Type type, JAResultListener<Integer, T> listener,
                                                                    DaoSession session) {
        // The list serializes as a JSON array. A null type wraps that array text in a JsonInfo.
        answer(session.getGlobalDeviceInfoDao().loadAll(), type, listener);
    }

    // ---- shared parts ----

    /**
     * Code 1 with the result: parsed into the caller's type, or kept as JSON text for a caller that
     * passes none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends BaseInfo> void answer(Object result, Type type, JAResultListener<Integer, T> listener) {
        // With no listener nothing is serialized.
        if (listener == null) {
            return;
        }
        // A null result gives null JSON instead of the text "null", as getThumb relies on.
        String json = result == null ? null : GSON.toJson(result);
        if (type == null) {
            // The listener is called directly with a JsonInfo holding the text. The cast is
            // unchecked, so it holds only for listeners typed to accept JsonInfo.
            listener.onResultBack(1, (T) new JsonInfo(json), null);
        } else {
            // With a type, the JSON is parsed by BaseAPI.resultCallback, given the status 200 as a
            // cloud reply would be.
            BaseAPI.resultCallback(false, 200, json, type, listener);
        }
    }

    private static <T extends BaseInfo> void answerCount(int count, Type type, JAResultListener<Integer, T> listener) {
        // A one-entry map serializes to an object with a single count field, so it can be parsed
        // like a cloud reply.
        answer(Collections.singletonMap("count", count), type, listener);
    }

    private static <T extends BaseInfo> void notFound(Type type, JAResultListener<Integer, T> listener) {
        // Status 404 and a body whose error_description is set go to BaseAPI.resultCallback, which
        // decides the code the listener sees.
        BaseInfo error = new BaseInfo();
        error.setError_description("not found");
        BaseAPI.resultCallback(false, 404, error.toString(), type, listener);
    }

    private static WhereCondition eqOrNull(Property property, Object value) {
        // In SQL a comparison with NULL matches no row, so a null value must use IS NULL to find
        // rows whose column is empty.
        return value == null ? property.isNull() : property.eq(value);
    }

    private static boolean isEmpty(String s) {
        // Null and "" both count as empty.
        return s == null || s.isEmpty();
    }

    /**
     * Gives the device one camera per channel: adds the missing channels and removes those at or
     * above the count, with their group places (a count of 0 removes them all).
     */
    private static void syncCameras(DaoSession session, long deviceId, int channelCount) {
        // Cameras of the device are matched to channels 0 to channelCount minus 1. For example, a
        // count of 3 with cameras at channels 0, 2 and 5 marks channels 0 and 2, removes the
        // channel-5 camera with its joins, and inserts channel 1.
        LocalCameraInfoDao dao = session.getLocalCameraInfoDao();
        List<LocalCameraInfo> cameras = dao.queryBuilder()
                .where(LocalCameraInfoDao.Properties.DeviceId.eq(deviceId)).list();
        // A negative count is treated as 0, so the array has zero length instead of throwing, and
        // every camera falls to removal.
        boolean[] present = new boolean[Math.max(channelCount, 0)];
        List<LocalCameraInfo> removed = new ArrayList<>();
        for (LocalCameraInfo camera : cameras) {
            if (camera.getChannel() < channelCount) {
                present[camera.getChannel()] = true;
            } else {
                removed.add(camera);
            }
        }
        LocalGroupJoinCameraInfoDao joinDao = session.getLocalGroupJoinCameraInfoDao();
        for (LocalCameraInfo camera : removed) {
            // Joins are removed before their cameras, so no join is left holding the id of a
            // deleted camera.
            joinDao.deleteInTx(joinDao.queryBuilder()
                    .where(LocalGroupJoinCameraInfoDao.Properties.CameraId.eq(camera.getId())).list());
        }
        dao.deleteInTx(removed);
        for (int channel = 0; channel < present.length; channel++) {
            if (!present[channel]) {
                // New cameras start with no name or remark, which modifyCamera can set later.
                dao.insert(new LocalCameraInfo(null, deviceId, channel, null, null));
            }
        }
    }

    private static DeviceListInfo toDeviceList(DaoSession session, List<LocalDeviceInfo> devices) {
        List<DeviceInfo> list = new ArrayList<>();
        for (LocalDeviceInfo device : devices) {
            // Each device brings its own camera query through toDeviceInfo.
            list.add(toDeviceInfo(session, device));
        }
        DeviceListInfo info = new DeviceListInfo();
        info.setList(list);
        return info;
    }

    private static DeviceInfo toDeviceInfo(DaoSession session, LocalDeviceInfo device) {
        DeviceInfo info = new DeviceInfo();
        // device_id carries the row key, which modifyDevice and deleteDevice take back. The stored
        // token, account and ID channel are not copied into the answer.
        info.setDevice_id(device.getId());
        info.setEseeid(device.getEseeid());
        info.setTutkid(device.getTutkid());
        info.setDevice_user(device.getDeviceUser());
        info.setDevice_password(device.getDevicePassword());
        info.setNickname(device.getNickname());
        info.setDevicetype(device.getDevicetype());
        info.setChannel_count(device.getChannelCount());
        info.setDetail(device.getDetail());
        info.setSerial_id(device.getSerialId());
        info.setSystem(device.getIdSystem());
        info.setTemp(device.getIsTemp());
        info.setMonopoly("0"); // a device kept on the phone is not in exclusive mode
        List<CameraInfo> cameras = new ArrayList<>();
        // Cameras are listed by channel order, so the list index matches the channel once
        // syncCameras has run.
        for (LocalCameraInfo camera : session.getLocalCameraInfoDao().queryBuilder()
                .where(LocalCameraInfoDao.Properties.DeviceId.eq(device.getId()))
                .orderAsc(LocalCameraInfoDao.Properties.Channel).list()) {
            cameras.add(toCameraInfo(camera));
        }
        info.setCameralist(cameras);
        return info;
    }

    private static CameraInfo toCameraInfo(LocalCameraInfo camera) {
        CameraInfo info = new CameraInfo();
        // camera_id is the row key that modifyCamera and updateGroupTutkBond take back.
        info.setCamera_id(camera.getId());
        info.setChannel(camera.getChannel());
        info.setName(camera.getName());
        info.setRemark(camera.getRemark());
        return info;
    }

    private static DeviceInfo toGroupInfo(DaoSession session, LocalGroupInfo group) {
        DeviceInfo info = new DeviceInfo();
        // device_id carries the group's row key, while eseeid carries the string group id that
        // joins use.
        info.setDevice_id(group.getId());
        info.setEseeid(group.getGroupId());
        info.setNickname(group.getGroupName());
        info.setDevice_password(group.getGroupPwd());
        info.setDetail(group.getGroupType());
        info.setTutkid(group.getTutkId());
        List<CameraInfo> cameras = new ArrayList<>();
        for (LocalGroupJoinCameraInfo join : groupJoins(session, group.getGroupId())) {
            // A join whose camera row is gone is skipped instead of failing.
            LocalCameraInfo camera = session.getLocalCameraInfoDao().load(join.getCameraId());
            if (camera != null) {
                CameraInfo cameraInfo = toCameraInfo(camera);
                LocalDeviceInfo device = session.getLocalDeviceInfoDao().load(camera.getDeviceId());
                if (device != null) {
                    // The connect key is the device's TUTK id, or its device ID when the TUTK id
                    // is null or empty. A tutkid of "" gives the eseeid.
                    cameraInfo.setConnectKey(device.getTutkid() == null || device.getTutkid().isEmpty()
                            ? device.getEseeid() : device.getTutkid());
                }
                cameras.add(cameraInfo);
            }
        }
        info.setCameralist(cameras);
        // The count is the number of cameras listed, so joins left without a camera are not
        // counted.
        info.setChannel_count(cameras.size());
        return info;
    }

    private static LocalGroupInfo findGroup(DaoSession session, String groupId) {
        // If several rows share the group id, one of them is returned.
        return session.getLocalGroupInfoDao().queryBuilder()
                .where(LocalGroupInfoDao.Properties.GroupId.eq(groupId)).limit(1).unique();
    }

    private static List<LocalGroupJoinCameraInfo> groupJoins(DaoSession session, String groupId) {
        // Joins are ordered by row key, which is the order the cameras were joined.
        return session.getLocalGroupJoinCameraInfoDao().queryBuilder()
                .where(LocalGroupJoinCameraInfoDao.Properties.GroupId.eq(groupId))
                .orderAsc(LocalGroupJoinCameraInfoDao.Properties.Id).list();
    }

    private static void joinGroup(DaoSession session, String groupId, long cameraId) {
        LocalGroupJoinCameraInfoDao dao = session.getLocalGroupJoinCameraInfoDao();
        // The pair is counted first, so a camera is joined to a group at most once through this
        // method.
        if (dao.queryBuilder().where(LocalGroupJoinCameraInfoDao.Properties.GroupId.eq(groupId),
                LocalGroupJoinCameraInfoDao.Properties.CameraId.eq(cameraId)).count() == 0) {
            dao.insert(new LocalGroupJoinCameraInfo(null, groupId, cameraId));
        }
    }

    private static LocalListInfo findList(DaoSession session, String key) {
        // A null key matches the row stored with a null usid.
        return session.getLocalListInfoDao().queryBuilder()
                .where(eqOrNull(LocalListInfoDao.Properties.Usid, key)).limit(1).unique();
    }

    private static String readSlot(DaoSession session, String key, int slot) {
        if (slot == SLOT_PRIVATE_STORE) {
            LocalPrivateStoreInfo store = session.getLocalPrivateStoreInfoDao().queryBuilder()
                    .where(eqOrNull(LocalPrivateStoreInfoDao.Properties.Usid, key)).limit(1).unique();
            return store == null ? null : store.getValue();
        }
        LocalListInfo list = findList(session, key);
        if (list == null) {
            return null;
        }
        // A slot outside the four gives null, which getLocalData answers as -1.
        switch (slot) {
            case SLOT_DEVICE_LIST:
                return list.getDeviceList();
            case SLOT_DEMO_LIST:
                return list.getDemoList();
            case SLOT_GROUP_LIST:
                return list.getGroupList();
            case SLOT_DEVICE_LIST_V3:
                return list.getDeviceListV3();
            default:
                return null;
        }
    }

    private static LocalThumbsMapInfo findThumb(DaoSession session, String uniqueId, int channel) {
        // The thumbnail is found by device unique id and channel.
        return session.getLocalThumbsMapInfoDao().queryBuilder()
                .where(LocalThumbsMapInfoDao.Properties.UniqueId.eq(uniqueId),
                        LocalThumbsMapInfoDao.Properties.Channel.eq(channel)).limit(1).unique();
    }

    /**
     * Stores a thumbnail unless the stored one was taken later, so an older picture from the cloud
     * does not replace a newer one taken on the phone. Returns the one kept.
     */
    private static LocalThumbsMapInfo putThumb(DaoSession session, ThumbInfo thumb) {
        LocalThumbsMapInfo stored = findThumb(session, thumb.getUniqueId(), thumb.getChannel());
        // Only a stored timestamp that is strictly later wins. Stored 1000 against incoming 900
        // keeps the stored thumbnail, while incoming 1000 replaces it.
        if (stored != null && stored.getTimestamp() > thumb.getTimestamp()) {
            return stored;
        }
        // The stored key is reused, so the new picture replaces the old row instead of adding a
        // second one for the channel.
        LocalThumbsMapInfo info = new LocalThumbsMapInfo(stored == null ? null : stored.getId(),
                thumb.getUniqueId(), thumb.getChannel(), thumb.getPath(), thumb.getTimestamp(),
                thumb.isFromServer(), thumb.getSourceWidth(), thumb.getSourceHeight());
        session.getLocalThumbsMapInfoDao().insertOrReplace(info);
        return info;
    }

    private static ThumbInfo toThumbInfo(LocalThumbsMapInfo thumb) {
        // The database row is turned back into the ThumbInfo form that callers pass in.
        return new ThumbInfo(thumb.getUniqueId(), thumb.getChannel(), thumb.getPath(), thumb.getTimestamp(),
                thumb.getFromServer(), thumb.getSourceWidth(), thumb.getSourceHeight());
    }

    private static LocalMessageInfo findMessage(DaoSession session, String token, String groupId) {
        // eqOrNull lets a null token or day match rows stored with nulls.
        return session.getLocalMessageInfoDao().queryBuilder()
                .where(eqOrNull(LocalMessageInfoDao.Properties.Token, token),
                        eqOrNull(LocalMessageInfoDao.Properties.GroupId, groupId)).limit(1).unique();
    }

    private static List<PresetInfo> presets(DaoSession session, String uniqueId, Integer position) {
        org.greenrobot.greendao.query.QueryBuilder<PresetInfo> qb = session.getPresetInfoDao().queryBuilder()
                .where(PresetInfoDao.Properties.UniqueId.eq(uniqueId));
        if (position != null) {
            // A second where is added to the first as AND, narrowing to one position.
            qb.where(PresetInfoDao.Properties.Position.eq(position));
        }
        // Results are sorted by position, so readPresetCache lists presets in position order.
        return qb.orderAsc(PresetInfoDao.Properties.Position).list();
    }

    private static CloudVideoInfo findCloudVideo(DaoSession session, String uniqueId) {
        // The record is looked up by its unique_id, and at most one is returned.
        return session.getCloudVideoInfoDao().queryBuilder()
                .where(CloudVideoInfoDao.Properties.Unique_id.eq(uniqueId)).limit(1).unique();
    }

    private static GlobalDeviceInfo findGlobalDevice(DaoSession session, String connectKey) {
        // The record is looked up by its connect key, and at most one is returned.
        return session.getGlobalDeviceInfoDao().queryBuilder()
                .where(GlobalDeviceInfoDao.Properties.Connectkey.eq(connectKey)).limit(1).unique();
    }
}
