/*
 * Shows local photos and videos from the list handed over through router parameters as a swipeable
 * pager, with the current file's name in the title bar, a share action and a bottom delete bar.
 * onCreate wires the pager and its adapter, swaps the pager's internal scroller by reflection so
 * page-turn speed can be set, then styles the views and builds the delete-bar animators. A
 * confirmed delete first scrolls slowly to a neighbouring page. After the same delay it removes
 * the item from the adapter list, notifies the refresh listener and restores normal speed;
 * mDeletePending blocks a second delete in between. Single taps toggle the delete bar.
 */
package com.bradelor.moduleperson.activity.resource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.GalleryPagerAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.dialog.ShareBottomDialog;
import com.bradelor.moduleperson.event.ResourceRefreshEvent;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bradelor.moduleperson.widget.FixedSpeedScroller;
import com.bradelor.moduleperson.widget.GalleryViewPager;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册
 */
@Route("com.bradelor.moduleperson.activity.resource.NativeGalleryActivity")
public class NativeGalleryActivity extends BaseActivity implements GalleryPagerAdapter.GestureListener,
        ViewPager.OnPageChangeListener, AlertDialog.OnAlertDialogClickListener {

    public static final String INTENT_FILE_LIST = "INTENT_FILE_LIST";
    public static final String INTENT_FILE_INDEX = "INTENT_FILE_INDEX";
    public static final String INTENT_NAME_BY_TIMESTAMP = "INTENT_NAME_BY_TIMESTAMP";
    public static final String INTENT_GROUP_INDEX = "INTENT_GROUP_LIST";
    private static final String TAG = "NativeGalleryActivity";

    private static final int DIMEN_BAR_HEIGHT = R.dimen.common_utils_title_bar_height;
    private static final int COL_RED = R.color.src_text_c5;
    private static final int COL_GREY = R.color.src_text_c3;
    private static final int DIMEN_TEXT_SIZE = R.dimen.src_font_14;
    private static final int BLACK = R.color.common_utils_black_80_transparent;
    private static final int DELETE = R.mipmap.person_icon_profile_delete;
    private static final int BLACK_BACK = R.drawable.common_utils_selector_title_back;
    private static final int SHARE = R.mipmap.person_icon_share_normal;

    /**
     * Page-scroll durations in milliseconds for FixedSpeedScroller; the delete value also serves
     * as the delay in deleteDelay, so removal waits as long as the slow scroll takes.
     */
    private static final int SCROLL_SPEED_NORMAL = 500;
    private static final int SCROLL_SPEED_DELETE = 1200;

    @BindView(R.id.common_title_bg_fl)
    FrameLayout mTitleBarLayout;

    @BindView(R.id.common_title_back_iv)
    ImageView mTitleBarBackIv;

    @BindView(R.id.common_title_tv)
    TextView mTitleBarThemeTv;

    @BindView(R.id.common_title_right2_fl)
    FrameLayout mTitleBarFuncFl;

    @BindView(R.id.common_title_right_iv)
    ImageView mTitleBarFuncIv;

    @BindView(R.id.title_line_v)
    View mTitleLineV;

    @BindView(R.id.gallery_delete_ll)
    LinearLayout mDeleteLl;

    @BindView(R.id.delete_iv)
    ImageView mDeleteIv;

    @BindView(R.id.delete_tv)
    TextView mDeleteTv;

    @BindView(R.id.gallery_vp)
    GalleryViewPager mGalleryVp;
    private Handler mHandler = new Handler();

    private GalleryPagerAdapter mAdapter;
    private AlertDialog mAlertDialog;

    /**
     * Fetched from the ResourceRefreshEvent singleton in addListener and told the adapter index of
     * each deleted item; it may be null, which showDeleteResult allows for.
     */
    ResourceRefreshEvent.OnResourceRefreshListener listener;

    /**
     * Filled by Router.injectParams in onCreate; initView calls photoList.get(mCurrentIndex), so
     * the list must be non-empty and the index within range.
     */
    @InjectParam(key = NativeGalleryActivity.INTENT_FILE_LIST)
    ArrayList<LocalResourceInfo> photoList;

    @InjectParam(key = NativeGalleryActivity.INTENT_FILE_INDEX)
    int mCurrentIndex;

    @InjectParam(key = NativeGalleryActivity.INTENT_NAME_BY_TIMESTAMP)
    boolean mByTimestamp;

    private ShareBottomDialog mShareDialog;
    private ValueAnimator mAniDeleteWindowAppear;
    private ValueAnimator mAniDeleteWindowDisAppear;

    private FixedSpeedScroller mSpeedScroller;
    /**
     * True from scheduling a delayed removal until its runnable starts; deleteFile returns at once
     * while it is set.
     */
    private boolean mDeletePending;
    /**
     * Ease-out curve f(t) = (t-1)^5 + 1, so f(0) = 0 and f(1) = 1, while f(0.5) = 1 - 0.03125 =
     * 0.96875: the page moves fast at first and settles slowly.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_native_gallery);
        ButterKnife.bind(this);
        // Parameters are injected before initData and initView, which read photoList,
        // mCurrentIndex and mByTimestamp.
        Router.injectParams(this);
        bindBack();

        // initData must run first because it creates mAdapter, which initView uses for the title
        // name.
        initData();
        initView();
        initAnimator();
        addListener();
    }

    private void initData() {
        mAdapter = new GalleryPagerAdapter(this);
        mAdapter.setData(photoList);
        mAdapter.setGestureListener(this);

        //通过反射替换ViewPager的Scroller,以便控制翻页速度
        try {
            // Replaces ViewPager's private mScroller field. If reflection fails, the trace is
            // printed and mSpeedScroller stays null, so every later setDuration call checks for
            // null.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            mSpeedScroller = new FixedSpeedScroller(this, sInterpolator);
            field.set(mGalleryVp, mSpeedScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mGalleryVp.setAdapter(mAdapter);
        // The start page is set after the adapter so the index applies to a populated pager. The
        // page listener is attached afterwards, so initView sets the first title itself.
        mGalleryVp.setCurrentItem(mCurrentIndex);
        mGalleryVp.setOnPageChangeListener(this);
    }

    private void initView() {
        mAlertDialog = new AlertDialog(this);
        mAlertDialog.setOnAlertDialogClickListener(this);

        mTitleBarThemeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // With mByTimestamp the title comes from FileUtil.getVideoFileName on the file path;
        // otherwise from the adapter's getFileName. onPageSelected and deleteFile repeat the same
        // choice.
        if (mByTimestamp) {
            mTitleBarThemeTv.setText(FileUtil.getVideoFileName(this, photoList.get(mCurrentIndex).getFilePath()));
        } else {
            mTitleBarThemeTv.setText(mAdapter.getFileName(mCurrentIndex));
        }
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.setAlpha(1.0f);
        mTitleBarLayout.setBackgroundColor(getResources().getColor(R.color.src_c1));
        if (!ApplicationHelper.getInstance().isPad()) {
            mTitleBarThemeTv.setTextColor(0xffffffff);
        } else {
            mDeleteLl.setBackgroundColor(0xffffffff);
            mTitleBarThemeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTitleBarThemeTv.setTextColor(getResources().getColor(R.color.src_white));
        }
        mTitleBarBackIv.setImageResource(BLACK_BACK);

        mTitleBarFuncFl.setVisibility(View.VISIBLE);
        mTitleBarFuncIv.setImageResource(SHARE);

        // Starts INVISIBLE rather than GONE; the appear animation posted in initAnimator makes it
        // VISIBLE after 500 ms.
        mDeleteLl.setVisibility(View.INVISIBLE);
        mDeleteIv.setImageResource(DELETE);
        mDeleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
        mDeleteTv.setTextColor(getResources().getColor(BLACK));
    }

    private void initAnimator() {
        getResources().getDimensionPixelSize(DIMEN_BAR_HEIGHT);
        // Bar height in pixels for 50 dp, e.g. 150 px at density 3; the bar animates between 0 and
        // this over 500 ms.
        int gap = (int) DisplayUtil.dip2px(this, 50);
        mAniDeleteWindowAppear = AnimatorUtil.getHeightTransactionAni(0, gap, 500, mDeleteLl);
        mAniDeleteWindowDisAppear = AnimatorUtil.getHeightTransactionAni(gap, 0, 500, mDeleteLl);

        mAniDeleteWindowAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start so the growing bar is seen.
                mDeleteLl.setVisibility(View.VISIBLE);
            }
        });
        mAniDeleteWindowDisAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set GONE only once fully collapsed; GONE is the state onSingleTap treats as
                // hidden.
                mDeleteLl.setVisibility(View.GONE);
            }
        });

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAniDeleteWindowAppear.start();
            }
        }, 500L);
    }

    private void addListener() {
        listener = ResourceRefreshEvent.getInstance().getOnResourceRefreshListener();
    }

    @Override
    public void onSingleTap() {
        // GONE means hidden, so the bar appears; VISIBLE or the initial INVISIBLE makes it
        // collapse.
        if (mDeleteLl.getVisibility() == View.GONE) {
            mAniDeleteWindowAppear.start();
        } else {
            mAniDeleteWindowDisAppear.start();
        }
    }

    @Override
    public void onClickPlay() {
        Intent intent = new Intent(NativeGalleryActivity.this, NativePlayActivity.class);
        // The title text is passed as the file name, so the player shows the same name rule as
        // this screen.
        String filename = mTitleBarThemeTv.getText().toString();
        intent.putExtra("INTENT_FILE_PATH", mAdapter.getData().get(mCurrentIndex).getFilePath());
        intent.putExtra("INTENT_FILENAME", filename);
        startActivity(intent);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps mCurrentIndex in step with the pager; the delete runnable compares against it to
        // see whether the user swiped away during the delay.
        mCurrentIndex = position;
        if (mByTimestamp) {
            mTitleBarThemeTv.setText(FileUtil.getVideoFileName(this, mAdapter.getData().get(mCurrentIndex).getFilePath()));
        } else {
            mTitleBarThemeTv.setText(mAdapter.getFileName(mCurrentIndex));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void showConfirmDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.setOnAlertDialogClickListener(this);
        }

        // Skips a dialog already showing. The texts and colours are reapplied after each show().
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            mAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_confirm_to_delete_selected_files));
            mAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_GREY));
            mAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_RED));
            mAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
        }
    }

    private void deleteFile() {
        // Ignores a second confirm while an earlier removal is still waiting.
        if (mDeletePending) {
            return;
        }
        List<LocalResourceInfo> resourceList = mAdapter.getData();

        // Three cases: the only item is reported and the screen closes without scrolling; the last
        // of several scrolls back one page; any other scrolls forward one page. The title switches
        // to the destination's name before the scroll, e.g. count 3 at index 2 scrolls to 1 and
        // calls deleteDelay(2, true).
        final int lastIndex = mAdapter.getCount() - 1;
        if (lastIndex == mCurrentIndex) { //最后一页的情况
            if (lastIndex == 0) { //如果只有一张图,直接关闭页面删除即可
                showDeleteResult(mCurrentIndex);
                finish();
            } else { //删除最后一页,退回前一页
                final int current = mCurrentIndex;
                if (mByTimestamp) {
                    mTitleBarThemeTv.setText(FileUtil.getVideoFileName(NativeGalleryActivity.this, resourceList.get(mCurrentIndex - 1).getFilePath()));
                } else {
                    mTitleBarThemeTv.setText(mAdapter.getFileName(mCurrentIndex - 1));
                }
                if (mSpeedScroller != null) {
                    // Slows the page turn so the removal transition can be seen; deleteDelay
                    // restores the normal speed.
                    mSpeedScroller.setDuration(SCROLL_SPEED_DELETE);
                }
                mGalleryVp.setCurrentItem(mCurrentIndex - 1, true);
                deleteDelay(current, true);
            }
        } else { //非最后一页
            final int current = mCurrentIndex;
            if (mByTimestamp) {
                mTitleBarThemeTv.setText(FileUtil.getVideoFileName(NativeGalleryActivity.this, resourceList.get(mCurrentIndex + 1).getFilePath()));
            } else {
                mTitleBarThemeTv.setText(mAdapter.getFileName(mCurrentIndex + 1));
            }
            if (mSpeedScroller != null) {
                mSpeedScroller.setDuration(SCROLL_SPEED_DELETE);
            }
            // E.g. index 0 of 3: the pager moves to 1, and after the delay item 0 is removed. The
            // old item 1 becomes 0, and the pager jumps to 0 without animation to keep showing the
            // same file.
            mGalleryVp.setCurrentItem(mCurrentIndex + 1, true);
            deleteDelay(current, false);
        }
    }

    /**
     * index is the item to remove and isLast tells which way the pager was sent; both are
     * captured, because mCurrentIndex changes as pages turn.
     */
    private void deleteDelay(final int index, final boolean isLast) {
        // mHandler is null after onDestroy, so nothing is scheduled then and mDeletePending stays
        // false.
        if (mHandler != null) {
            mDeletePending = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cleared first so a later delete is allowed even when this removal is
                    // skipped.
                    mDeletePending = false;
                    // there is the page the pager was sent to. Removal happens only if the user is
                    // at or past it: deleting index 1 forward gives there = 2, and swiping back to
                    // 1 during the delay cancels it.
                    int there = !isLast ? index + 1 : index - 1;
                    if (there <= mCurrentIndex) {
                        showDeleteResult(index);
                        mAdapter.getData().remove(index);
                        mAdapter.notifyDataSetChanged();
                        if (there == mCurrentIndex) {
                            mGalleryVp.setCurrentItem(index, false);
                        }
                    }
                    if (mSpeedScroller != null) {
                        // Normal speed is restored whether or not the item was removed.
                        mSpeedScroller.setDuration(SCROLL_SPEED_NORMAL);
                    }
                }
            }, SCROLL_SPEED_DELETE);
        }
    }

    /**
     * The index passed is the item's adapter position before removal, since callers report before
     * removing.
     */
    private void showDeleteResult(int index) {
        if (listener != null) {
            listener.onResourceRefresh(index);
        }
        Toast.makeText(this, getSourceString(SrcStringManager.SRC_delete_success), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.common_title_right2_fl)
    void onShareClicked(View view) {
        LocalResourceInfo resourceInfo = mAdapter.getData().get(mCurrentIndex);
        IntentUtils.shareFile(this, new File(resourceInfo.getFilePath()), resourceInfo.isImage() ? "image/*" : "video/*", "");
    }

    @OnClick(R.id.gallery_delete_ll)
    void onDeleteClicked(View view) {
        showConfirmDialog();
    }

    @Override
    public void onAlertDialogClick(View view) {
        // Only the confirm button deletes; cancel and any other view fall through to default.
        switch (view.getId()) {
            //删除确定
            case R.id.dialog_confirm_btn:
                deleteFile();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delete and first-appear runnables. Nulling the handler then stops
        // deleteDelay from posting anything after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
