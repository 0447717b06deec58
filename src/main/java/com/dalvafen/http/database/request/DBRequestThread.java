/*
 * Runs local database work on one background thread. Callers enqueue a request with request(),
 * giving a numeric tag, a result Type, a listener and positional args. run() takes requests in
 * FIFO order, opens the database that the tag's range selects, and dispatches by tag to
 * LocalDeviceHelper or LocalUserHelper with the current DaoSession. The queue is the only object
 * the two sides share: producers and the worker both synchronize on it, and the worker waits on it
 * while it is empty. Only one helper is held open at a time, and it is swapped when consecutive
 * requests target different databases.
 */
package com.dalvafen.http.database.request;

import android.content.Context;
import android.util.Log;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.api.device.LocalDeviceHelper;
import com.dalvafen.http.api.user.LocalUserHelper;
import com.dalvafen.http.database.gen.DaoSession;
import com.dalvafen.http.database.master.CommonDaoMaster;
import com.dalvafen.http.database.master.DatabaseManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

/**
 * The constructor does not start the thread; start() must be called, or queued requests are never
 * run.
 */
public class DBRequestThread extends Thread {

    private static final String TAG = "DBRequestThread";

    /**
     * Read only on the worker thread, to obtain helpers from DatabaseManager.
     */
    private Context mContext;

    /**
     * Serves as both the lock and the wait/notify monitor; request() and the loop in run() touch
     * the deque only while holding it, since ArrayDeque has no locking of its own.
     */
    private final RequestQueue mReqQueue;

    public DBRequestThread(Context context) {
        mContext = context;
        mReqQueue = new RequestQueue();
    }

    /**
     * Can be called from any thread and returns at once; results arrive through the listener, not
     * as a return value. args must match, in count, order and boxed type, the casts in
     * requestDevice or requestUser for that tag.
     */
    public <T extends BaseInfo> void request(int tag, Type type,
                                             JAResultListener<Integer, T> listener, Object... args) {
        Log.d(TAG, "request: tag = " + tag);

        // All fields are set before the request is added under the lock, so the worker, which
        // takes the same lock before polling, sees them fully set.
        Request<T> request = new Request<>(tag);
        request.setType(type);
        request.setListener(listener);
        request.setArgs(args);

        synchronized (mReqQueue) {
            mReqQueue.add(request);
            // Wakes the worker if it is blocked in wait; if it is busy, the request just waits in
            // the queue for the next poll.
            mReqQueue.notifyAll();
        }
    }

    @Override
    public void run() {
        // Thread.run does nothing here, because no Runnable target was given to the constructor.
        super.run();

        // Confined to the worker thread, so it needs no locking; it stays non-null across idle
        // waits so the same database can be reused.
        CommonDaoMaster.DevOpenHelper openHelper = null;
        while (true) {
            Request<?> request = null;
            synchronized (mReqQueue) {
                // The session is closed before waiting, so no session stays open while the thread
                // is idle; the helper itself is kept for the next request.
                if (mReqQueue.isEmpty()) {
                    if (openHelper != null) {
                        openHelper.closeSession();
                    }
                    try {
                        Log.d(TAG, "run: wait");
                        // After waking, request is still null, so the loop goes round and checks
                        // the queue again; this also covers spurious wakeups.
                        mReqQueue.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    request = mReqQueue.poll();
                }
            }
            if (request == null) {
                continue;
            }

            //切换数据库
            if (openHelper != null && !openHelper.equalTag(getAccessDBTag(request))) {
                Log.d(TAG, "run: switch t = " + getAccessDBTag(request));
                openHelper.close();
                openHelper = null;
            }

            //打开指定数据库
            if (openHelper == null) {
                // If DatabaseManager returns no helper, the request is dropped after logging and
                // its listener is never called.
                openHelper = DatabaseManager.getHelper(mContext, getAccessDBTag(request));
                if (openHelper == null) {
                    Log.d(TAG, "run: invalid request\uff01 " + request.tag);
                    continue;
                }
            }

            // Any exception from a helper, including a ClassCastException or an out-of-range index
            // from badly typed args, is logged and reported to the listener as result -1. The
            // worker keeps running.
            try {
                // When getSession returns null, doRequest reports -1 itself.
                doRequest(openHelper.getSession(), request);
            } catch (Exception e) {
                Log.d(TAG, "run: e = " + e);
                try {
                    // The callback is guarded on its own, so an exception thrown by the listener
                    // cannot end the worker loop.
                    BaseAPI.resultCallback(-1, null, request.getType(), request.getListener());
                } catch (Exception callbackError) {
                    Log.d(TAG, "run: callback e = " + callbackError);
                }
            }
        }

        // Reached only after an interrupt during wait.
        if (openHelper != null) {
            openHelper.close();
        }

        // Requests still queued are discarded without their listeners being called, and anything
        // enqueued after the thread ends is never processed.
        mReqQueue.clear();
    }

    /**
     * Maps a tag to the database key passed to DatabaseManager and equalTag: 2 for tags 0 to 35, 1
     * for tags 50 to 55, and 0 for anything else, such as 40.
     */
    private int getAccessDBTag(Request<?> request) {
        int tag = request.getTag();
        if (isDeviceRequest(tag)) {
            return 2;
        } else if (isUserRequest(tag)) {
            return 1;
        }
        return 0;
    }

    /**
     * A tag outside both ranges gets -1 here. A tag inside the device range with no case, such as
     * 28, reaches the switch, matches nothing, and its listener is never called.
     */
    private <T extends BaseInfo> void doRequest(DaoSession session, Request<T> request) {
        Type type = request.getType();
        JAResultListener<Integer, T> listener = request.getListener();
        if (session == null) {
            BaseAPI.resultCallback(-1, null, type, listener);
            return;
        }

        int tag = request.getTag();
        Object[] args = request.getArgs();
        Log.d(TAG, "doRequest: tag = " + tag);

        if (isDeviceRequest(tag)) {
            requestDevice(tag, args, type, listener, session);
        } else if (isUserRequest(tag)) {
            requestUser(tag, args, type, listener, session);
        } else {
            BaseAPI.resultCallback(-1, null, type, listener);
        }
    }

    /**
     * Each case casts args by position. SET_SETTING_TOP and CANCEL_SETTING_TOP pass no listener,
     * so for them the caller hears back only when an exception is turned into -1.
     */
    private <T extends BaseInfo> void requestUser(int tag, Object[] args,
                                                  Type type, JAResultListener<Integer, T> listener,
                                                  DaoSession session) {
        switch (tag) {
            case RequestTag.ADD_LOGIN_USER:
                LocalUserHelper.addLoginUser((String) args[0], (String) args[1],
                        (Integer) args[2], type, listener, session);
                break;
            case RequestTag.GET_LOGIN_USER:
                LocalUserHelper.getUsualLoginUsers(type, listener, session);
                break;
            case RequestTag.REMOVE_LOGIN_USER:
                LocalUserHelper.removeLoginUser((String) args[0], type, listener, session);
                break;
            case RequestTag.READ_SETTING_TOP_CACHE:
                LocalUserHelper.getSettingTopList((Boolean) args[0], (String) args[1], type,
                        listener, session);
                break;
            case RequestTag.SET_SETTING_TOP:
                LocalUserHelper.setSettingTop((Boolean) args[0], (String) args[1],
                        (String) args[2], (Integer) args[3], session);
                break;
            case RequestTag.CANCEL_SETTING_TOP:
                LocalUserHelper.cancelSettingTop((Boolean) args[0], (String) args[1],
                        (String) args[2], session);
                break;
        }
    }

    /**
     * Same positional casting as requestUser. SET_DATA_TO_CACHE, both preset save and delete, and
     * the save and delete cases for cloud video and global device info hand the helper no
     * listener.
     */
    private <T extends BaseInfo> void requestDevice(int tag, Object[] args,
                                                    Type type, JAResultListener<Integer, T> listener,
                                                    DaoSession session) {
        switch (tag) {
            // Needs exactly 14 args: indexes 0 to 5 String, 6 and 7 Integer, 8 and 9 String, 10
            // Integer, 11 String, 12 Boolean, 13 String.
            case RequestTag.ADD_DEVICE_WITH_TYPE:
                //1.添加设备/门铃(登录)
                LocalDeviceHelper.addDeviceWithType((String) args[0], (String) args[1],
                        (String) args[2], (String) args[3], (String) args[4],
                        (String) args[5], (Integer) args[6], (Integer) args[7],
                        (String) args[8], (String) args[9], (Integer) args[10],
                        (String) args[11], (Boolean) args[12], (String) args[13],type,  listener, session);
                break;
            // The list is passed as a raw List, so its element type is not checked here; a wrong
            // element would only fail inside the helper.
            case RequestTag.ADD_GROUP_DEVICES:
                //2.添加group对应设备(对应的cameraList)
                LocalDeviceHelper.addGroupDevices((List) args[0],
                        type, listener, session);
                break;
            case RequestTag.DELETE_DEVICE:
                //3.根据ID，删除设备
                LocalDeviceHelper.deleteDevice((String) args[0], (Long) args[1],
                        type, listener, session);
                break;
            case RequestTag.GET_DEVICE_LIST:
                //4.获取设备列表
                LocalDeviceHelper.getDeviceList((String) args[0], (String) args[1],
                        (Integer) args[2], (Boolean) args[3], (Boolean) args[4],
                        type, listener, session);
                break;
            case RequestTag.GET_TEMP_DEVICE_LIST:
                //4-1.获取临时信息设备列表
                LocalDeviceHelper.getTempDeviceList((String) args[0], (String) args[1],
                        type, listener, session);
                break;
            // Needs nine args: String, Long, four String, two Integer, then String.
            case RequestTag.MODIFY_DEVICE:
                //5.修改设备
                LocalDeviceHelper.modifyDevice((String) args[0], (Long) args[1],
                        (String) args[2], (String) args[3], (String) args[4],
                        (String) args[5], (Integer) args[6], (Integer) args[7],
                        (String) args[8], type, listener, session);
                break;
            case RequestTag.MODIFY_CAMERA:
                //6.修改摄像机
                LocalDeviceHelper.modifyCamera((String) args[0], (Integer) args[1],
                        (String) args[2], (String) args[3], type, listener, session);
                break;
            case RequestTag.SET_PRIVATE_STORE:
                //7.设置设备私有数据
                LocalDeviceHelper.setPrivateStore((String) args[0], (String) args[1],
                        type, listener, session);
                break;
            case RequestTag.GET_PRIVATE_STORE:
                //8.获取设备私有数据
                LocalDeviceHelper.getPrivateStore((String) args[0],
                        (Boolean) args[1], type, listener, session);
                break;
            case RequestTag.ADD_GROUP:
                //9.添加分组
                LocalDeviceHelper.addGroup((String) args[0], (String) args[1],
                        (String) args[2], (String) args[3], type, listener, session);
                break;
            case RequestTag.DELETE_GROUP:
                //10.通过ID删除分组
                LocalDeviceHelper.deleteGroup((String) args[0], (String) args[1],
                        type, listener, session);
                break;
            case RequestTag.MODIFY_GROUP:
                //11.修改分组
                LocalDeviceHelper.modifyGroup((String) args[0], (String) args[1],
                        (String) args[2], (String) args[3], (String) args[4],
                        type, listener, session);
                break;
            case RequestTag.GET_GROUP_LIST:
                //12.获取分组列表
                LocalDeviceHelper.getGroupList((String) args[0], (Boolean) args[1],
                        (Boolean) args[2], type, listener, session);
                break;
            case RequestTag.UPDATE_GROUP_TUTK:
                //13.更新分组的tutk账号和deviceIDs
                LocalDeviceHelper.updateGroupTutkBond((List) args[0],
                        type, listener, session);
                break;
            case RequestTag.GET_DATA_FROM_CACHE:
                //14.获取缓存数据
                LocalDeviceHelper.getLocalData((String) args[0], (Integer) args[1],
                        type, listener, session);
                break;
            case RequestTag.SET_DATA_TO_CACHE:
                //15.缓存数据
                LocalDeviceHelper.setLocalData((String) args[0], (Integer) args[1],
                        (String) args[2], session);
                break;
            case RequestTag.GET_THUMB:
                LocalDeviceHelper.getThumb((String) args[0], (Integer) args[1],
                        type, listener, session);
                break;
            // Needs seven args: String, Integer, String, Long, Boolean, Integer, Integer.
            case RequestTag.UPDATE_THUMB:
                LocalDeviceHelper.updateThumb((String) args[0], (Integer) args[1],
                        (String) args[2], (Long) args[3], (Boolean) args[4],
                        (Integer) args[5], (Integer) args[6], type, listener, session);
                break;
            case RequestTag.UPDATE_THUMBS:
                LocalDeviceHelper.updateThumbs((ThumbListInfo) args[0],
                        type, listener, session);
                break;
            // Needs eleven args: String, Integer, six Float values, a byte[], then two Integer.
            case RequestTag.PUT_FISH_PARAM:
                LocalDeviceHelper.putFishParam((String) args[0], (Integer) args[1],
                        (Float) args[2], (Float) args[3], (Float) args[4],
                        (Float) args[5], (Float) args[6], (Float) args[7],
                        (byte[]) args[8], (Integer) args[9], (Integer) args[10],
                        type, listener, session);
                break;
            case RequestTag.GET_MSG_READ_COUNT:
                LocalDeviceHelper.getMessageReadCount((String) args[0], (String) args[1],
                        type, listener, session);
                break;
            case RequestTag.UPDATE_MSG_READ_COUNT:
                LocalDeviceHelper.updateMessageReadCount((String) args[0], (String) args[1],
                        (Integer) args[2], (Boolean) args[3], type, listener, session);
                break;

            case RequestTag.SAVE_OSS_LOG:
                LocalDeviceHelper.saveLog((Integer) args[0], (String) args[1], (String) args[2],
                        type, listener, session);
                break;
            case RequestTag.READ_OSS_LOG:
                // Reads no args, so an empty varargs call is enough.
                LocalDeviceHelper.readLog(type, listener, session);
                break;
            case RequestTag.REMOVE_OSS_LOG:
                LocalDeviceHelper.removeLog((Integer) args[0],
                        type, listener, session);
                break;
            case RequestTag.SAVE_PRESET_CACHE:
                LocalDeviceHelper.savePresetCache((String) args[0],(Integer) args[1],
                        (Integer) args[2],(String)args[3],session);
                break;
            case RequestTag.READ_PRESET_CACHE:
                LocalDeviceHelper.readPresetCache((String) args[0],type,
                        listener,session);
                break;
            case RequestTag.DEL_PRESET_CACHE:
                LocalDeviceHelper.delPresetCache((String) args[0],
                        (Integer) args[1],session);
                break;
            case RequestTag.SAVE_CLOUD_VIDEO_INFO:
                LocalDeviceHelper.saveCloudVideoCacheInfo((CloudVideoInfo) args[0],
                        session);
                break;
            case RequestTag.READ_CLOUD_VIDEO_INFO:
                LocalDeviceHelper.readCloudVideoCacheInfo((String) args[0],
                        type,listener,session);
                break;
            case RequestTag.DEL_CLOUD_VIDEO_INFO:
                LocalDeviceHelper.deleteCloudVideoCacheInfo((String) args[0],session);
                break;
            case RequestTag.SAVE_GLOBAL_DEVICE_INFO:
                LocalDeviceHelper.saveGlobalDeviceInfo((GlobalDeviceInfo) args[0],session);
                break;
            case RequestTag.READ_GLOBAL_DEVICE_INFO:
                LocalDeviceHelper.readGlobalDeviceInfo((String) args[0],type,listener,session);
                break;
            case RequestTag.DEL_GLOBAL_DEVICE_INFO:
                LocalDeviceHelper.deleteGlobalDeviceInfo((String) args[0],session);
                break;
            // Reads no args, like READ_OSS_LOG.
            case RequestTag.GET_GLOBAL_DEVICE_INFO:
                LocalDeviceHelper.readAllGlobalDeviceInfo(type,listener,session);
                break;
        }
    }

    /**
     * The check relies on ADD_DEVICE_WITH_TYPE and GET_GLOBAL_DEVICE_INFO being the lowest and
     * highest device tags; a new device tag outside 0 to 35 would never reach requestDevice.
     */
    private static boolean isDeviceRequest(int tag) {
        return tag >= RequestTag.ADD_DEVICE_WITH_TYPE
                && tag <= RequestTag.GET_GLOBAL_DEVICE_INFO;
    }

    /**
     * The same rule holds for user tags: only values from 50 to 55 reach requestUser.
     */
    private static boolean isUserRequest(int tag) {
        return tag >= RequestTag.ADD_LOGIN_USER
                && tag <= RequestTag.CANCEL_SETTING_TOP;
    }

    /**
     * Filled by request() before it is queued and only read afterwards by the worker; T ties the
     * listener to the result type the helper produces.
     */
    private static class Request<T extends BaseInfo> {

        private int tag;

        private Object[] args;

        private Type type;

        private JAResultListener<Integer, T> listener;

        public Request(int tag) {
            this.tag = tag;
        }

        public int getTag() {
            return tag;
        }

        public Object[] getArgs() {
            return args;
        }

        public void setArgs(Object[] args) {
            this.args = args;
        }

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public JAResultListener<Integer, T> getListener() {
            return listener;
        }

        public void setListener(JAResultListener<Integer, T> listener) {
            this.listener = listener;
        }
    }

    /**
     * ArrayDeque add and poll give first-in, first-out order, so requests run in the order they
     * were enqueued.
     */
    private static class RequestQueue {

        Queue<Request> queue;

        public RequestQueue() {
            queue = new ArrayDeque<>();
        }

        public void add(Request request) {
            queue.add(request);
        }

        public Request poll() {
            return queue.poll();
        }

        public boolean isEmpty() {
            return queue.isEmpty();
        }

        public void clear() {
            queue.clear();
        }
    }

    /**
     * DB 操作tag
     */
    public static class RequestTag {

        //1.添加设备/门铃
        public static final int ADD_DEVICE_WITH_TYPE = 0;
        //2.添加group对应设备
        public static final int ADD_GROUP_DEVICES = 1;
        //3.根据ID，删除设备
        public static final int DELETE_DEVICE = 2;
        //4.获取设备列表
        public static final int GET_DEVICE_LIST = 3;
        //4-1.获取临时信息设备列表
        public static final int GET_TEMP_DEVICE_LIST = 4;
        //5.修改设备
        public static final int MODIFY_DEVICE = 5;
        //6.修改摄像机
        public static final int MODIFY_CAMERA = 6;
        //7.设置设备私有数据
        public static final int SET_PRIVATE_STORE = 7;
        //8.获取设备私有数据
        public static final int GET_PRIVATE_STORE = 8;
        //9.添加分组
        public static final int ADD_GROUP = 9;
        //10.通过ID删除分组
        public static final int DELETE_GROUP = 10;
        //11.修改分组
        public static final int MODIFY_GROUP = 11;
        //12.获取分组列表
        public static final int GET_GROUP_LIST = 12;
        //13.更新分组的tutk账号和deviceIDs
        public static final int UPDATE_GROUP_TUTK = 13;
        //14.获取缓存数据
        public static final int GET_DATA_FROM_CACHE = 14;
        //15.缓存数据
        public static final int SET_DATA_TO_CACHE = 15;
        //16.获取缩略图
        public static final int GET_THUMB = 16;
        //17.更新缩略图数据
        public static final int UPDATE_THUMB = 17;
        //18.批量更新缩略图
        public static final int UPDATE_THUMBS = 18;
        //19.插入鱼眼参数
        public static final int PUT_FISH_PARAM = 19;
        //20.获取消息未读数
        public static final int GET_MSG_READ_COUNT = 20;
        //21.修改消息未读数
        public static final int UPDATE_MSG_READ_COUNT = 21;
        //22.保存日志
        public static final int SAVE_OSS_LOG = 22;
        //23.读取日志
        public static final int READ_OSS_LOG = 23;
        //24.删除日志
        public static final int REMOVE_OSS_LOG = 24;
        //25.预置点缓存
        public static final int SAVE_PRESET_CACHE = 25;
        //26.读取预置点缓存
        public static final int READ_PRESET_CACHE = 26;
        //27删除预置点缓存
        public static final int DEL_PRESET_CACHE = 27;

        //29.云存储视频信息
        public static final int SAVE_CLOUD_VIDEO_INFO = 29;
        //30.读取云存储视频信息
        public static final int READ_CLOUD_VIDEO_INFO = 30;
        //31.删除云存储视频信息
        public static final int DEL_CLOUD_VIDEO_INFO = 31;
        //32.存储全局设备信息
        public static final int SAVE_GLOBAL_DEVICE_INFO = 32;
        //33.读取全局设备信息
        public static final int READ_GLOBAL_DEVICE_INFO = 33;
        //34.删除全局设备信息
        public static final int DEL_GLOBAL_DEVICE_INFO = 34;
        //35.获取设备的全部信息【无过滤信息】
        public static final int GET_GLOBAL_DEVICE_INFO = 35;











        //50.添加登录用户
        public static final int ADD_LOGIN_USER = 50;
        //51.获取登录过的用户列表
        public static final int GET_LOGIN_USER = 51;
        //52.删除某个登录用户
        public static final int REMOVE_LOGIN_USER = 52;
        //53.读取用户设置过的top列表
        public static final int READ_SETTING_TOP_CACHE = 53;
        //54.设置top
        public static final int SET_SETTING_TOP = 54;
        //55.取消top
        public static final int CANCEL_SETTING_TOP = 55;
    }

}
