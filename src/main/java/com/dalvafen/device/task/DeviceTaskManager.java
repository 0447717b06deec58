/*
 * Drives the ordered steps that add or name a device. setType picks one of three fixed tag lists
 * and resets the cursor; firstTask and nextTask move an index over that list and return the tag
 * there, or null past the end. doTask runs a tag's BaseTask with the caller's delay and
 * parameters. Tasks are built on first use, kept one per tag, and all report to the manager's
 * callback. genErrorCode and convertErrorInfo pack a step and its state into one int and unpack it
 * again.
 */
package com.dalvafen.device.task;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskAddToServer;
import com.dalvafen.device.task.http.TaskModifyOnServer;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.http.TaskRequestPrivateInfo;
import com.dalvafen.device.task.local.TaskCheckIdFormat;
import com.dalvafen.device.task.local.TaskCheckNick;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Walks the chain of steps that adds a device of one kind (setType). firstTask and nextTask give
 * the step to run (null after the last), the caller runs it with its parameters (doTask), and the
 * step's results go to the callback.
 */
public class DeviceTaskManager {
    private static final List<DeviceSetupTag> ADD_CHAIN = Arrays.asList(DeviceSetupTag.CHECK_ID_FORMAT,
            DeviceSetupTag.GET_DEVICE_LIST, DeviceSetupTag.CHECK_NICK_EXIST, DeviceSetupTag.ADD_TO_SERVER);
    /**
     * The IP chain fetches private info between the list and the nickname check; GEN_NICK only
     * fetches the list and checks the nickname.
     */
    private static final List<DeviceSetupTag> IP_CHAIN = Arrays.asList(DeviceSetupTag.CHECK_ID_FORMAT,
            DeviceSetupTag.GET_DEVICE_LIST, DeviceSetupTag.GET_PRIVATE_INFO, DeviceSetupTag.CHECK_NICK_EXIST,
            DeviceSetupTag.ADD_TO_SERVER);
    private static final List<DeviceSetupTag> NICK_CHAIN = Arrays.asList(DeviceSetupTag.GET_DEVICE_LIST,
            DeviceSetupTag.CHECK_NICK_EXIST);
    /** A failure code is (step + 1) * 100 + its state. */
    private static final int STEP_FACTOR = 100;

    private final Context mContext;
    private final Map<DeviceSetupTag, BaseTask> mTasks = new EnumMap<>(DeviceSetupTag.class);
    private OnTaskChangedListener mCallback;
    private List<DeviceSetupTag> mChain = Collections.emptyList();
    /**
     * The value -1 means no step is chosen, so current() is null until firstTask.
     */
    private int mIndex = -1;

    public DeviceTaskManager(Context context) {
        mContext = context;
    }

    public static int genErrorCode(DeviceSetupTag tag, int state) {
        // The state must stay below 100 for the code to decode back. For example, a tag of ordinal
        // 2 with state 21 gives 3 * 100 + 21 = 321.
        return (tag.ordinal() + 1) * STEP_FACTOR + state;
    }

    /** The step and state of a failure code; null for a code that names no step. */
    public static TaskErrorInfo convertErrorInfo(int code) {
        // For 321, step = 3 - 1 = 2 and the state is 21. For 50, step = -1, so the result is null,
        // as it is for any code of 0 or less or beyond the last tag.
        int step = code / STEP_FACTOR - 1;
        if (code <= 0 || step < 0 || step >= DeviceSetupTag.values().length) {
            return null;
        }
        return new TaskErrorInfo(DeviceSetupTag.values()[step], code % STEP_FACTOR);
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
        // Tasks already built get the new callback; tasks built later take mCallback in task().
        for (BaseTask task : mTasks.values()) {
            task.setCallback(callback);
        }
    }

    public void setType(DeviceSetupType type) {
        switch (type) {
            case IP:
                mChain = IP_CHAIN;
                break;
            case GEN_NICK:
                mChain = NICK_CHAIN;
                break;
            default:
                mChain = ADD_CHAIN;
                break;
        }
        // A new type restarts the walk, so firstTask is needed again.
        mIndex = -1;
    }

    public DeviceSetupTag firstTask() {
        mIndex = 0;
        return current();
    }

    public DeviceSetupTag nextTask() {
        // Past the end, the index keeps growing and the result stays null. Called before
        // firstTask, this moves from -1 to 0, just as firstTask would.
        mIndex++;
        return current();
    }

    /** Leaves the current step without its result (its task stops); nextTask goes on after it. */
    public void skipTask() {
        DeviceSetupTag tag = current();
        // Only a task that was already built is stopped, and the index does not move.
        if (tag != null && mTasks.containsKey(tag)) {
            mTasks.get(tag).requestStop();
        }
    }

    public void doTask(DeviceSetupTag tag, int delay, Object[] params) {
        // The tag need not be the current one. exec stops any earlier run of the same task first.
        task(tag).exec(delay, params);
    }

    /** Stops every step; the manager can be set to a chain again. */
    public void release() {
        for (BaseTask task : mTasks.values()) {
            task.release();
        }
        // With the map cleared, the next doTask builds fresh tasks; the callback and chain are
        // kept.
        mTasks.clear();
    }

    private DeviceSetupTag current() {
        return mIndex >= 0 && mIndex < mChain.size() ? mChain.get(mIndex) : null;
    }

    private BaseTask task(DeviceSetupTag tag) {
        BaseTask task = mTasks.get(tag);
        if (task == null) {
            switch (tag) {
                case CHECK_ID_FORMAT:
                    // A timeout duration of 0 means BaseTask makes no periodic timeout checks for
                    // these steps.
                    task = new TaskCheckIdFormat(mContext, tag, 0);
                    break;
                case GET_DEVICE_LIST:
                    task = new TaskRequestDeviceList(mContext, tag, 0);
                    break;
                case GET_PRIVATE_INFO:
                    task = new TaskRequestPrivateInfo(mContext, tag, 0);
                    break;
                case CHECK_NICK_EXIST:
                    task = new TaskCheckNick(mContext, tag, 0);
                    break;
                case ADD_TO_SERVER:
                    task = new TaskAddToServer(mContext, tag, 0);
                    break;
                case MODIFY_ON_SERVER:
                    task = new TaskModifyOnServer(mContext, tag, 0);
                    break;
                default:
                    // Any tag not listed here cannot be run.
                    throw new IllegalArgumentException(tag + " is not a step of an add chain");
            }
            task.setCallback(mCallback);
            mTasks.put(tag, task);
        }
        return task;
    }
}
