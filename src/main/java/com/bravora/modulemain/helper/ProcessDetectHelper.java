/*
 * Watches whether the app sits in the background, whether the screen is locked while MainActivity
 * is current, and whether the task was left without an activity leaving its list, and reports each
 * case to a listener. Rules added after init each post messages keyed by their own what value to
 * one main-looper handler. That handler passes every message to dispatchMessage, which hands it to
 * the rules, and each rule ignores keys other than its own. A rule's score rises on matching
 * checks and resets on resume, and reaching its threshold calls its listener with a KEY_ constant.
 * The owner forwards onResume, onPause, onStop and onDestroy, and onDestroy clears all pending
 * messages.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.format.DateUtils;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.modulemain.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 进程运行检测
 */
public class ProcessDetectHelper {
    //背景检测超时
    public static int KEY_BACKGROUND_TIMEOUT = 1;
    //锁屏检测超时
    public static int KEY_LOCK_SCREEN_TIMEOUT = 2;
    //桌面最近任务列表检测
    public static int KEY_HOME_KET_TIMEOUT = 3;

    //规则接口
    public interface Rule {
        //规则子类优先级
        public int getPriority();

        public void onResume();

        public void onPause();

        public void onStop();

        public void onDestroy();

        /**
         * Every message on the shared handler reaches every rule, so each implementation here
         * first compares message.what with its own key.
         */
        public void handleMessage(Message message);

        /**
         * The implementations here remove any queued message with their key before posting, so at
         * most one tick per rule is pending.
         */
        public void sendMsg(Handler handler);
    }

    //检测后生成的通知接口
    public interface DetectionEventListener {
        /**
         * Receives KEY_BACKGROUND_TIMEOUT, KEY_LOCK_SCREEN_TIMEOUT or KEY_HOME_KET_TIMEOUT; scores
         * are not reset after firing, so a rule can report again while its condition lasts.
         */
        public void onEventLister(int key);
    }

    /*************************************子规则实现**************************************/
    //后台待机 30 分钟
    public class BackgroundDetectRule implements Rule {
        //key 为 10 号
        private int mKey = 10;
        //延迟一分钟
        private int mDelay = (int) (DateUtils.MINUTE_IN_MILLIS);
        //初始分
        private int mScore = 0;
        //30分过关
        private int mMaxScore = 30;

        /**
         * May be null; the rule then still counts but reports nothing.
         */
        private DetectionEventListener mListener;

        public BackgroundDetectRule(DetectionEventListener listener) {
            mListener = listener;
        }

        @Override
        public int getPriority() {
            return 0;
        }

        @Override
        public void onResume() {
            // Coming back to the foreground restarts the count, so only an unbroken background
            // stretch reaches mMaxScore.
            mScore = 0;
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void sendMsg(Handler handler) {
            //移除上次的消息
            handler.removeMessages(mKey);
            //发送未来消息
            handler.sendEmptyMessageDelayed(mKey, 1 * mDelay);
        }

        @Override
        public void handleMessage(Message message) {
            //key 不匹配时，不是我的活，别来惹我
            if (message.what != mKey) {
                return;
            }

            //前台运行，那就为0
            if (AppVersionUtil.isForeground(mContext)) {
                mScore = 0;
            } else {
                //不在前台运行，扣分
                mScore++;
            }

            //扣分后重新安排任务
            sendMsg(mTickHandler);
            //回调通知
            if (mScore >= mMaxScore && mListener != null) {
                // Example: with one-minute ticks the 30th background tick fires about 30 minutes
                // after leaving; the score keeps rising and the tick was rescheduled above, so the
                // listener is called again each minute until the app is in the foreground.
                mListener.onEventLister(KEY_BACKGROUND_TIMEOUT);
            }
        }
    }

    //锁屏检测
    public class LockScreenDetectRule extends BroadcastReceiver implements Rule {
        //key 为 11 号
        private int mKey = 11;
        //立即检测
        private int mDelay = 0;
        //初始分
        private int mScore = 0;
        //完全锁屏
        private int mMaxScore = 1;

        private DetectionEventListener mListener;

        /**
         * Registers for screen on, screen off and unlock broadcasts through mContext, so init must
         * run before this rule is built; the receiver stays registered until onDestroy.
         */
        public LockScreenDetectRule(DetectionEventListener listener) {
            mListener = listener;

            IntentFilter filter = new IntentFilter();
            //亮屏事件
            filter.addAction(Intent.ACTION_SCREEN_ON);
            //锁屏事件
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            //解锁
            filter.addAction(Intent.ACTION_USER_PRESENT);

            mContext.registerReceiver(this, filter);
        }

        @Override
        public int getPriority() {
            return 0;
        }

        @Override
        public void onResume() {
            mScore = 0;
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void sendMsg(Handler handler) {
            //移除上次的消息
            handler.removeMessages(mKey);
            //发送未来消息
            handler.sendEmptyMessageDelayed(mKey, 1 * mDelay);
        }

        @Override
        public void onDestroy() {
            // Undoes the registration made in the constructor.
            mContext.unregisterReceiver(this);
        }

        @Override
        public void handleMessage(Message message) {
            //key 不匹配时，不是我的活，别来惹我
            if (message.what != mKey) {
                return;
            }

            //当且仅当手机锁屏的时候，且当前为home界面
            if (!getScreenState() && homeAtTop()) {
                // Example: screen off with MainActivity current gives score 1, which equals
                // mMaxScore, so a single check is enough to fire.
                mScore++;
            } else {
                mScore = 0;
            }

            //回调通知
            if (mScore >= mMaxScore && mListener != null) {
                // No message is posted on this path, so each SCREEN_OFF broadcast, plus the first
                // post from addRule, leads to one check only.
                mListener.onEventLister(KEY_LOCK_SCREEN_TIMEOUT);
            }
        }

        /**
         * 监听系统事件
         * <p>
         * ACTION_SCREEN_ON, ACTION_USER_PRESENT 时分数清零，
         * ACTION_SCREEN_OFF 时安排一次扫描
         *
         * @param context
         * @param intent
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // Screen on and unlock both clear the score, so the next SCREEN_OFF check starts
                // from zero.
                mScore = 0;
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                //锁屏发出，可以进行扫描
                sendMsg(mTickHandler);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScore = 0;
            }
        }

        /**
         * 判断屏幕点亮状态
         *
         * @return true: 屏幕点亮
         */
        private boolean getScreenState() {
            PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // Returns true while the screen is on, which is why handleMessage negates it.
            return manager.isScreenOn();
        }

        /**
         * 判断当前 activity 是不是Home界面
         *
         * @return true：是
         */
        private boolean homeAtTop() {

            // True only when ApplicationHelper reports MainActivity as the current activity.
            return ApplicationHelper.getInstance().getCurrentActivity() != null
                    && ApplicationHelper.getInstance().getCurrentActivity() instanceof MainActivity;
        }

    }

    //Home键退到后台检测
    public class HomeKeyDetectRule implements Rule {
        //key 为 12 号
        private int mKey = 12;
        //延迟30秒
        private int mDelay = (int) (30 * DateUtils.SECOND_IN_MILLIS);
        //初始分
        private int mScore = 0;
        //4分过关
        private int mMaxScore = 4;

        /**
         * Set by onStop when no activity left the task list since onPause; ticks count only while
         * this is true.
         */
        private boolean mTaskTopGoBack = false;
        /**
         * Task size taken in onPause and compared in onStop.
         */
        private int mActivityNum = 0;

        private DetectionEventListener mListener;

        public HomeKeyDetectRule(DetectionEventListener listener) {
            mListener = listener;
        }

        @Override
        public int getPriority() {
            return 0;
        }

        @Override
        public void onResume() {
            mScore = 0;
            // Clearing the flag makes a tick still in the queue return early, which ends the tick
            // chain.
            mTaskTopGoBack = false;
        }

        @Override
        public void onPause() {
            List<Activity> taskList = ApplicationHelper.getInstance().getCurrentTask();
            mActivityNum = taskList.size();

        }

        @Override
        public void onStop() {
            List<Activity> newList = ApplicationHelper.getInstance().getCurrentTask();
            // An unchanged size means no activity left the list between pause and stop; only then
            // does the 30-second tick start.
            if (mActivityNum == newList.size()) {
                mTaskTopGoBack = true;
                sendMsg(mTickHandler);
            }
        }

        @Override
        public void sendMsg(Handler handler) {
            //移除上次的消息
            handler.removeMessages(mKey);
            //发送未来消息
            handler.sendEmptyMessageDelayed(mKey, 1 * mDelay);
        }

        @Override
        public void onDestroy() {
            mTaskTopGoBack = false;
        }

        @Override
        public void handleMessage(Message message) {
            //key 不匹配时，不是我的活，别来惹我
            if (message.what != mKey) {
                return;
            }

            //没按过home键，不要严查
            if (!mTaskTopGoBack) {
                // No new message is posted here, so the first post from addRule ends at this
                // check.
                return;
            }

            //检测实时检测，app在前台，进度全部清零重来
            if (AppVersionUtil.isForeground(mContext)) {
                // Returns without rescheduling, so the rule stays idle until a later onStop starts
                // it again.
                mScore = 0;
                return;
            }

            mScore++;
            sendMsg(mTickHandler);
            if (mScore >= mMaxScore && mListener != null) {
                // Example: four 30-second ticks mean the first report comes about two minutes
                // after onStop, then one every 30 seconds while still in the background.
                mListener.onEventLister(KEY_HOME_KET_TIMEOUT);
            }
        }

    }

    /**
     * Runs on the main looper, so rule checks and listener calls happen on the main thread; every
     * message goes to dispatchMessage whatever its what value.
     */
    private Handler mTickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProcessDetectHelper.this.dispatchMessage(msg);
        }
    };

    /*************************************细节实现**************************************/

    private Context mContext;
    /**
     * Null until init runs; addRule and each lifecycle method read it, so init must be called
     * first.
     */
    private List<Rule> mRule;

    /**
     * Replaces the rule list, so rules added before are no longer dispatched to, though messages
     * they posted stay queued on mTickHandler.
     */
    public void init(Context context) {
        mRule = new ArrayList<>();
        mContext = context;
    }

    public void addRule(Rule rule) {
        mRule.add(rule);

        //按照优先级排序
        Collections.sort(mRule, new Comparator<Rule>() {
            @Override
            public int compare(Rule o1, Rule o2) {
                return Integer.compare(o1.getPriority(), o2.getPriority());
            }
        });

        // Starts the rule's first tick: delayed for the background and home-key rules, immediate
        // for the lock-screen rule.
        rule.sendMsg(mTickHandler);
    }

    public void onResume() {
        if (mRule.size() == 0) {
            return;
        }

        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onResume();
        }
    }

    private void dispatchMessage(Message msg) {
        //规则为空，直接跳出
        if (mRule.size() == 0) {
            return;
        }

        //最低优先级的任务
        Rule lowRule = mRule.get(0);

        //高优先级高于最低优先级的活，才能继续做
        for (int i = 0; i < mRule.size(); i++) {
            // Index 0 holds the lowest priority after the sort in addRule, so each rule is
            // compared with that value; all three rules here return 0.
            if (mRule.get(i).getPriority() < lowRule.getPriority()) {
                break;
            }
            mRule.get(i).handleMessage(msg);
        }
    }

    public void onPause() {
        if (mRule.size() == 0) {
            return;
        }

        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onPause();
        }
    }

    public void onStop() {
        if (mRule.size() == 0) {
            return;
        }

        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onStop();
        }
    }

    public void onDestroy() {
        if (mRule.size() == 0) {
            return;
        }

        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onDestroy();
        }

        // Drops every queued tick so no rule check runs after destroy.
        mTickHandler.removeCallbacksAndMessages(null);
    }

}
