package com.bravora.commonutils.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide state the modules share: the application context, the open activities (newest last),
 * the device kind, the WeChat entry, and the push and event-log hooks.
 */
public class ApplicationHelper implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ApplicationHelper";

    /** Extra that carries a push message's content from the launch intent to the main screen. */
    public static final String BUNDLE_KEY_CONTENT = "bundle_key_content";
    /** Broadcast that hands a push message's content to whatever shows push messages. */
    public static final String ACTION_PUSH_HANDLE = "com.bravora.commonutils.action.PUSH_HANDLE";

    private static ApplicationHelper sInstance;
    private static PushIntentServiceListener sPushIntentServiceListener = new LocalPushListener();
    private static LogEventListener sLogEventListener = new LocalLogListener();

    private final Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();
    private IWXAPI mWXApi;

    private ApplicationHelper(Application application) {
        mApplication = application;
    }

    /** Called once from the Application's onCreate, before any screen opens. */
    public static void init(Application application) {
        sInstance = new ApplicationHelper(application);
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    public static ApplicationHelper getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mApplication;
    }

    /** Tablets (smallest width 600dp and more) get the two-pane screens. */
    public boolean isPad() {
        return mApplication.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public IWXAPI getWXApi() {
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(mApplication, null);
        }
        return mWXApi;
    }

    /** The newest open activity, or null when none is open. */
    public Activity getCurrentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** The open activities, oldest first; a copy, so callers may finish them while iterating. */
    public List<Activity> getCurrentTask() {
        return new ArrayList<>(mActivities);
    }

    public void finishAllActivity() {
        for (Activity activity : getCurrentTask()) {
            activity.finish();
        }
    }

    public void sendPushHandleBroadcast(Context context, String content) {
        Intent intent = new Intent(ACTION_PUSH_HANDLE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(BUNDLE_KEY_CONTENT, content);
        context.sendBroadcast(intent);
    }

    public static PushIntentServiceListener getPushIntentServiceListener() {
        return sPushIntentServiceListener;
    }

    public static LogEventListener getLogEventListener() {
        return sLogEventListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /** Starts and stops receiving push messages for the signed-in user. */
    public interface PushIntentServiceListener {
        void startPushIntentService();

        void unBindPush(String accessToken);
    }

    /** Collects named usage events (e.g. "AddDevice") and hands them on in one upload. */
    public interface LogEventListener {
        void resetLogData();

        void addData(String event, Map<String, Object> data);

        void uploadData();
    }

    /** No push provider ships with the app, so there is nothing to start or unbind. */
    private static class LocalPushListener implements PushIntentServiceListener {
        @Override
        public void startPushIntentService() {
            Log.i(TAG, "no push provider in this build");
        }

        @Override
        public void unBindPush(String accessToken) {
        }
    }

    /** Keeps the events until upload, which writes them to the device log. */
    private static class LocalLogListener implements LogEventListener {
        private final Map<String, Object> mData = new LinkedHashMap<>();

        @Override
        public synchronized void resetLogData() {
            mData.clear();
        }

        @Override
        public synchronized void addData(String event, Map<String, Object> data) {
            mData.put(event, new HashMap<>(data));
        }

        @Override
        public synchronized void uploadData() {
            Log.i(TAG, "event log: " + mData);
            mData.clear();
        }
    }
}
