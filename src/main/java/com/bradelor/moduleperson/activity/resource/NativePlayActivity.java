/*
 * Plays a local video file named in the launching intent on a surface view, with a seek bar,
 * elapsed and total time labels, and title and operation bars that slide in and out. The surface
 * callback owns the player's lifetime: creating the surface builds a MediaPlayer and prepares it
 * asynchronously, and destroying the surface releases it. switchStatus is the one place that
 * starts or pauses playback, swaps the play/pause icon and turns periodic progress polling on or
 * off, and mPlayState records the last state it applied. When playback ends, the bars are shown
 * and the activity finishes half a second later.
 */
package com.bradelor.moduleperson.activity.resource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.widget.SimpleSurfaceView;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.MediaUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

@Route("com.bradelor.moduleperson.activity.resource.NativePlayActivity")
public class NativePlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "NativePlayActivity";

    /**
     * Intent extra holding the path of the video to play; initData passes it straight to new File,
     * so the caller must supply it.
     */
    public static final String INTENT_FILE_PATH = "INTENT_FILE_PATH";
    /**
     * Intent extra whose text becomes the title bar label.
     */
    public static final String INTENT_FILENAME = "INTENT_FILENAME";

    /**
     * Length in milliseconds of every bar animation, also used as the delay before the bars first
     * appear.
     */
    private static final int ANIMATOR_TIME = 500;

    /**
     * Pixel size read from the file and handed to mVideoSurface so it can size itself to the
     * video.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private File mFile;
    @BindView(R2.id.progress_sb)
    SeekBar mProgressSb;
    @BindView(R2.id.title_bar_layout)
    RelativeLayout mTitleBarLayout;
    @BindView(R2.id.title_bar_theme_tv)
    TextView mTitleBarThemeTv;
    @BindView(R2.id.title_bar_back_iv)
    ImageView mTitleBarBackIv;

    private static final int BLACK_BACK = R.mipmap.person_icon_back_normal;
    private static final int SHARE = R.mipmap.person_icon_share_normal;
    private static final int PLAY = R.mipmap.person_icon_play_p;
    private static final int PAUSE = R.mipmap.person_icon_pause;
    @BindView(R2.id.title_bar_func_iv)
    ImageView mTitleBarFuncIv;
    @BindView(R2.id.current_time_tv)
    TextView mCurrentTimeTv;
    @BindView(R2.id.total_time_tv)
    TextView mTotalTimeTv;
    @BindView(R2.id.video_preview_sv)
    SimpleSurfaceView mVideoSurface;
    @BindView(R2.id.operate_bar_ll)
    LinearLayout mOperateBarLl;
    @BindView(R2.id.play_pause_iv)
    ImageView mPlayPauseIv;
    @BindView(R2.id.display_ll)
    LinearLayout mDisplayLl;
    /**
     * Height animators built in initAnimator; addListener makes each bar visible when its appear
     * animation starts and GONE when its disappear animation ends.
     */
    private ValueAnimator mAniTopBarAppear;
    private ValueAnimator mAniBottomBarAppear;
    private ValueAnimator mAniBottomBarDisappear;
    private ValueAnimator mAniTopBarDisappear;
    /**
     * Main-looper handler that reschedules MSG_PROGRESS every CHECK_DELAY ms while polling is
     * enabled.
     */
    private Handler mProgressHandler;
    private MediaPlayer mVideoPlayer;
    private static final int STATE_NONE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_OVER = 3;
    /**
     * Last state applied by switchStatus; it stays STATE_NONE (0) until the first call with a
     * player present, and onPlayClicked toggles on it.
     */
    private int mPlayState;
    private final int MSG_PROGRESS = 1;
    /**
     * Polling interval in milliseconds between progress refreshes.
     */
    private final int CHECK_DELAY = 200;
    /**
     * Runs UI-thread work: the prepared callback, the error retry, the bar timers and the delayed
     * finish; onDestroy clears all of it.
     */
    private Handler mHandler = new Handler();
    /**
     * Duration in milliseconds, taken from the file's video track, with the player's own value
     * used when the track reports 0.
     */
    private int mVideoDuration;
    /**
     * Set in onRestart and cleared in the prepared callback; onPrepared seeks instead of starting
     * only if the flag is still set when that callback runs.
     */
    private boolean mIsRestart;
    /**
     * True once the current player has reported that it is prepared.
     */
    private boolean mPrepared;
    private SurfaceHolder mSurfaceHolder;
    /**
     * retry count when player cannot play
     */
    private int mRetryCount = 0;

    /**
     * Call order matters: initData creates mProgressHandler, which switchStatus uses, and
     * initAnimator must run before addListener, which attaches listeners to the animators it
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_native_play);
        ButterKnife.bind(this);

        initData();
        initView();
        initPlayer();
        initAnimator();

        addListener();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        mIsRestart = true;
    }

    @Override
    protected void onDestroy() {
        // releasePlayer pauses through switchStatus, which also stops progress polling; then
        // pending bar timers and any delayed finish are dropped.
        releasePlayer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        String path = getIntent().getStringExtra(INTENT_FILE_PATH);
        mFile = new File(path);
        Log.d(TAG, "the path is " + path);

        //初始化进度处理器
        mProgressHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_PROGRESS) {
                    updateProgress();
                    //延迟发送下一次消息
                    mProgressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, CHECK_DELAY);
                }
            }
        };
    }


    private void initView() {
        //RTL 布局下翻转返回键
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mTitleBarBackIv.setRotation(180);
        }

        String title = getIntent().getStringExtra(INTENT_FILENAME);
        // Starts hidden; the delayed appear animation scheduled in initAnimator reveals it.
        mTitleBarLayout.setVisibility(View.INVISIBLE);
        // Phones get a white title over the existing background with light icons; pads get a white
        // bar with dark text and icons.
        if (!ApplicationHelper.getInstance().isPad()) {
            mTitleBarThemeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTitleBarThemeTv.setTextColor(Color.WHITE);
            mTitleBarBackIv.setImageResource(BLACK_BACK);
            mTitleBarFuncIv.setImageResource(SHARE);
        } else {
            mTitleBarLayout.setBackgroundColor(Color.WHITE);
            mTitleBarThemeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTitleBarThemeTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mTitleBarBackIv.setImageResource(R.mipmap.person_icon_back_black);
            mTitleBarFuncIv.setImageResource(R.mipmap.person_icon_share);
        }

        mTitleBarThemeTv.setText(title);
        mTitleBarFuncIv.setVisibility(View.VISIBLE);
        // The seek bar works in percent, 0 to 100, the same scale that seekTo and updateProgress
        // use.
        mProgressSb.setMax(100);
    }

    private void initPlayer() {
        final SurfaceHolder holder = mVideoSurface.getHolder();
        // Exceptions while building the player, such as an unreadable file, are only logged,
        // leaving mVideoPlayer null so later switchStatus and seekTo calls do nothing.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    mSurfaceHolder = holder;
                    initMediaPlayer(holder);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Set here as well because releasePlayer's switchStatus returns early when there
                // is no player, which would leave the icon unchanged.
                mPlayPauseIv.setImageResource(PLAY);
                Log.d(TAG, "surfaceDestroyed ");
                releasePlayer();
            }
        });
    }

    private void initMediaPlayer(SurfaceHolder holder) throws IOException {
        mVideoDuration = (int) MediaUtil.getVideoTrackDuration(mFile.getAbsolutePath());
        // A rebuild, such as the error retry, drops the previous player first.
        if (mVideoPlayer != null) {
            releasePlayer();
        }

        mVideoPlayer = new MediaPlayer();
        mPrepared = false;
        mVideoPlayer.setDisplay(holder);
        mVideoPlayer.setScreenOnWhilePlaying(true);

        mVideoPlayer.setDataSource(mFile.getAbsolutePath());

        // All listeners are attached before prepareAsync at the end of this method, so the
        // prepared callback cannot be missed.
        mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                // Fallback when the track duration could not be read.
                if (mVideoDuration == 0) {
                    mVideoDuration = mp.getDuration();
                    mTotalTimeTv.setText(secondToStr(mVideoDuration / 1000));
                }
                // Posted to mHandler so the icon and seek updates run on the UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mIsRestart) {
                            switchStatus(STATE_PLAYING);
                        } else {
                            seekTo(mProgressSb.getProgress());
                            mIsRestart = false;
                        }
                    }
                });
            }
        });
        // pause and leave when playback completes
        mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Pauses, then exit shows the bars and finishes the activity 500 ms later.
                switchStatus(STATE_PAUSE);
                exit();
            }
        });

        mVideoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d(TAG, "OnErrorListener " + what + " " + extra);
                boolean error = false;
                // Only error code 100, and only once, triggers a rebuild on the saved holder, and
                // returning true marks it handled; any other error returns false, and MediaPlayer
                // then reports completion, which leads to exit.
                if (what == 100 && mRetryCount < 1) {
                    error = true;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            releasePlayer();
                            try {
                                // The count rises before the rebuild, so a rebuild that throws
                                // still uses up the single retry.
                                mRetryCount++;
                                initMediaPlayer(mSurfaceHolder);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
                return error;
            }
        });

        mVideoPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

        // getVideoSize returns width at index 0 and height at index 1.
        int[] videoWh = MediaUtil.getVideoSize(mFile.getAbsolutePath());
        mVideoWidth = videoWh[0];
        mVideoHeight = videoWh[1];
        // The label shows whole seconds: 125000 ms becomes 125 s, which secondToStr turns into
        // "02:05".
        mTotalTimeTv.setText(secondToStr(mVideoDuration / 1000));
        mVideoSurface.setVideoWidth(mVideoWidth);
        mVideoSurface.setVideoHeight(mVideoHeight);
        mVideoSurface.requestLayout();
        mVideoPlayer.prepareAsync();
    }

    private void initAnimator() {
        // Bars animate between 0 and their full height in pixels: 44 dp for the title bar, 100 dp
        // for the operation bar.
        int topHeight = (int) DisplayUtil.dip2px(this, 44);
        int bottomHeight = (int) DisplayUtil.dip2px(this, 100);

        mAniTopBarAppear = AnimatorUtil.getHeightTransactionAni(0, topHeight, ANIMATOR_TIME, mTitleBarLayout);
        mAniTopBarDisappear = AnimatorUtil.getHeightTransactionAni(topHeight, 0, ANIMATOR_TIME, mTitleBarLayout);
        mAniBottomBarAppear = AnimatorUtil.getHeightTransactionAni(0, bottomHeight, ANIMATOR_TIME, mOperateBarLl);
        mAniBottomBarDisappear = AnimatorUtil.getHeightTransactionAni(bottomHeight, 0, ANIMATOR_TIME, mOperateBarLl);

        // show the bars after a short delay, hide them again 2s later
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTitle(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissTitle(true);
                    }
                }, 2000);
            }
        }, ANIMATOR_TIME);
    }

    private void addListener() {
        mProgressSb.setOnSeekBarChangeListener(this);
        mAniTopBarAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTitleBarLayout.setVisibility(View.VISIBLE);
            }
        });
        mAniTopBarDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mTitleBarLayout.setVisibility(View.GONE);
            }
        });
        mAniBottomBarAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mOperateBarLl.setVisibility(View.VISIBLE);
            }
        });
        mAniBottomBarDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mOperateBarLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 状态切换
     *
     * @param state 要切换的状态
     */
    private void switchStatus(int state) {
        // With no player, mPlayState and the icon are left unchanged.
        if (mVideoPlayer == null) {
            return;
        }

        switch (state) {
            case STATE_NONE:
                enableProgressListener(false);
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
                mPlayPauseIv.setImageResource(PLAY);
                break;
            case STATE_PLAYING:
                // Before the player is prepared nothing changes; the prepared callback starts playback.
                if (!mPrepared) {
                    return;
                }
                // Calling this while already playing does not restart the player; only the icon is
                // refreshed.
                if (mPlayState != STATE_PLAYING) {
                    enableProgressListener(true);
                    // At the end of the bar (100) the video is rewound to 0 so that play starts
                    // over.
                    if (mProgressSb.getProgress() == 100) {
                        mVideoPlayer.seekTo(0);
                    }
                    mVideoPlayer.start();
                }
                mPlayPauseIv.setImageResource(PAUSE);
                break;
            case STATE_PAUSE:
                enableProgressListener(false);
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
                mPlayPauseIv.setImageResource(PLAY);
                break;
            // Acts like a pause; only the stored state differs.
            case STATE_OVER:
                mPlayPauseIv.setImageResource(PLAY);
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
                enableProgressListener(false);
                break;
        }

        mPlayState = state;
    }

    /**
     * 刷新进度条
     *
     * @param progress 是否刷新
     */
    private void enableProgressListener(boolean progress) {
        // Clearing the queue first keeps repeated enables from running two polling loops; the
        // first refresh comes 500 ms later.
        mProgressHandler.removeCallbacksAndMessages(null);
        if (progress) {
            mProgressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 500);
        }
    }

    /**
     * 刷新进度条和时间
     */
    private void updateProgress() {
        // The refresh happens only while playing, so seeks made while paused do not update the
        // time label here.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            int currentPos = mVideoPlayer.getCurrentPosition();
            //更新进度条
            float progress = (currentPos * 100.0f / mVideoDuration);
            mProgressSb.setProgress((int) progress);
            //更新时间
            mCurrentTimeTv.setText(secondToStr(currentPos / 1000));
            Log.d(TAG, "updateProgress:" + currentPos);
            // Once the position reaches the duration, the label is pinned to the total time and
            // the activity exits.
            if (currentPos >= mVideoDuration) {
                //播放完成
                switchStatus(STATE_OVER);
                mCurrentTimeTv.setText(secondToStr(mVideoDuration / 1000));
                exit();
            } else if (!mVideoPlayer.isPlaying()) {
                //已经是暂停状态
                switchStatus(STATE_PAUSE);
                exit();
            }
        }
    }

    /**
     * 跳到某个进度
     *
     * @param progress 进度，0～100
     */
    private void seekTo(int progress) {
        if (mVideoPlayer != null) {
            // Example: progress 50 of a 120000 ms video seeks to 60000 ms.
            int timePos = (int) (progress / 100.0f * mVideoDuration);
            mVideoPlayer.seekTo(timePos);
            updateProgress();
        }
    }

    /**
     * 隐藏或者显示头部和底部
     *
     * @param anim true 隐藏，false 显示
     */
    private void dismissTitle(boolean anim) {
        // The opposite pair of animators is cancelled so that only one direction runs on each bar
        // at a time.
        if (anim) {
            mAniTopBarAppear.cancel();
            mAniBottomBarAppear.cancel();
            mAniTopBarDisappear.start();
            mAniBottomBarDisappear.start();
        } else {
            mAniTopBarAppear.start();
            mAniBottomBarAppear.start();
            mAniTopBarDisappear.cancel();
            mAniBottomBarDisappear.cancel();
        }
    }

    /**
     * 关闭播放
     */
    private void releasePlayer() {
        // Pausing first stops progress polling while the player still exists; listeners are
        // detached before release, and nulling the field turns later switchStatus and seekTo calls
        // into no-ops.
        switchStatus(STATE_PAUSE);
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer.setOnCompletionListener(null);
            mVideoPlayer.setOnPreparedListener(null);
            mVideoPlayer.setOnErrorListener(null);
            mVideoPlayer.setOnInfoListener(null);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    @OnClick(R2.id.title_bar_back_iv)
    void onBackClicked(View view) {
        finish();
    }


    @OnClick(R2.id.title_bar_func_iv)
    void onShareClicker(View view) {
        // Playback is paused before the file is handed to the share intent.
        switchStatus(STATE_PAUSE);
        if (mFile != null) {
            IntentUtils.shareVideo(this, mFile, "");
        }
    }

    @OnClick(R2.id.play_pause_iv)
    public void onPlayClicked() {
        // Any state other than playing, including STATE_NONE and STATE_OVER, starts playback.
        if (mPlayState == STATE_PLAYING) {
            switchStatus(STATE_PAUSE);
        } else {
            switchStatus(STATE_PLAYING);
        }
    }


    @OnClick(R2.id.display_ll)
    public void onSurfaceClick() {
        // A visible title bar means both bars are hidden; otherwise both are shown.
        dismissTitle(mTitleBarLayout.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are acted on, so the setProgress calls in updateProgress cannot feed
        // back into a seek; each change pauses and seeks.
        if (fromUser) {
            switchStatus(STATE_PAUSE);
            seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Playback resumes when the drag ends, whatever the state was before.
        switchStatus(STATE_PLAYING);
    }


    /**
     * The result holds minutes and seconds only, with minutes taken modulo 60, so 3725 s gives
     * "02:05".
     */
    private String secondToStr(int second) {
        String strHour = second / 3600 + "";
        String strM = second / 60 % 60 + "";
        String strS = second % 60 + "";
        if (strHour.length() < 2) {
            strHour = "0" + strHour;
        }
        if (strM.length() < 2) {
            strM = "0" + strM;
        }
        if (strS.length() < 2) {
            strS = "0" + strS;
        }

        return strM + ":" + strS;
    }

    /**
     * The bars are shown first, and finish runs 500 ms later through mHandler, which onDestroy
     * clears if the activity ends sooner.
     */
    private void exit() {
        dismissTitle(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
