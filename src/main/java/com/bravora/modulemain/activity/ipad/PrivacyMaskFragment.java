/*
 * Lets the user place up to four coloured privacy-mask rectangles over a live preview of one
 * device channel and writes them back into the RemoteInfo cover settings. The host calls
 * setSettingCallInfo and then initBase after the view exists; initBase registers a broadcast
 * receiver and builds the UI, and the GL display opens video once its surface is created. The
 * source frame size arrives either from a thumbnail callback or from a connect broadcast, and the
 * first of these replays the saved regions through addRect. Each rectangle lives in two parallel
 * lists, mShadowRect for views and mData for model rows. The confirm button serialises the
 * settings and hands them to settingCallInfo.
 */
package com.bravora.modulemain.activity.ipad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.view.JAGLDisplay;
import com.app.jagles.view.OnGLDisplayCreateListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.ShadowRectView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.PrivacyMaskAdapter;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class PrivacyMaskFragment extends Fragment {

    private final String TAG = "PrivacyMask";
    /**
     * Upper bound on rectangles: addRect refuses to add past it and shows a toast, and saveData
     * sends it as the maximum region count.
     */
    private final int MAX_RECT = 4;
    protected Context mContext;
    protected View mRootView;

    @BindView(R2.id.privacy_mask_color_one_iv)
    ImageView mPrivacyMaskColorOneIv;
    @BindView(R2.id.privacy_mask_color_one_bg_iv)
    ImageView mPrivacyMaskColorOneBgIv;

    @BindView(R2.id.privacy_mask_color_two_iv)
    ImageView mPrivacyMaskColorTwoIv;
    @BindView(R2.id.privacy_mask_color_two_bg_iv)
    ImageView mPrivacyMaskColorTwoBgIv;

    @BindView(R2.id.privacy_mask_color_three_iv)
    ImageView mPrivacyMaskColorThreeIv;
    @BindView(R2.id.privacy_mask_color_three_bg_iv)
    ImageView mPrivacyMaskColorThreeBgIv;

    @BindView(R2.id.privacy_mask_ll)
    LinearLayout mPrivacyMaskLl;

    TextView mAddPrivacyMask;
    LinearLayout mMaskBottomAddLl;
    TextView mPrivacyDescriptionTv;
    TextView mPrivacyAddTv;
    TextView mTitleTv;
    TextView mRightTv;
    JAGLDisplay mJAGLDisplay;
    JARecyclerView mPrivacyMaskRv;
    FrameLayout mDisplayFl;
    /**
     * Parallel to mShadowRect, so index i in both lists is the same rectangle. addRect appends the
     * view at once but the model row only inside its posted runnable, so mShadowRect can briefly
     * be longer than mData.
     */
    private List<PrivacyMaskInfo> mData;
    private boolean mDisplayCreated;
    private PrivacyMaskAdapter mAdapter;
    private List<ShadowRectView> mShadowRect = new ArrayList<>();
    private int mCurrentChannel = 0;
    /**
     * Source frame size in pixels, zero until a thumbnail or a frame-size broadcast supplies it;
     * adding rectangles does nothing while either is zero.
     */
    private int mImageW;
    private int mImageH;
    /**
     * -1 means no colour has been picked yet. updateRectColor ignores it, addOnclick falls back to
     * colour 0, and the first completed addRect adopts its colour.
     */
    private int mCurrentIndex = -1;
    /**
     * Three colours whose positions match mColorItem and mColorItemBg; every colorIndex stored in
     * PrivacyMaskInfo is an index into this array, so values 0 to 2 are valid.
     */
    private int[] mColor;
    private RemoteInfo mRemoteInfo;
    protected DeviceInfo mDeviceInfo;
    private AlertDialog mDeleteTipDialog;
    private ImageView[] mColorItem;
    private ImageView[] mColorItemBg;
    /**
     * Set by restoreData so the saved regions are replayed at most once, even though both the
     * thumbnail callback and the connect broadcast can trigger it.
     */
    private boolean mIsRestore;
    /**
     * Receives the serialised RemoteInfo on confirm; it must be set before the confirm button is
     * tapped.
     */
    private SettingCallInfo settingCallInfo;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_privacy_mask_layout, null);
        // ButterKnife fills the colour-button fields and wires onChangeColor; the remaining views
        // are looked up by hand below.
        ButterKnife.bind(this, mRootView);

        mTitleTv = mRootView.findViewById(R.id.common_title_tv);
        mRightTv = mRootView.findViewById(R.id.common_right_tv);
        mDisplayFl = mRootView.findViewById(R.id.display_container_fl);
        mJAGLDisplay = mRootView.findViewById(R.id.display_view);
        mPrivacyMaskRv = mRootView.findViewById(R.id.privacy_mask_rv);
        mMaskBottomAddLl = mRootView.findViewById(R.id.privacy_mask_bottom_add_ll);
        mAddPrivacyMask = mRootView.findViewById(R.id.add_privacy_mask_tv);
        mPrivacyDescriptionTv = mRootView.findViewById(R.id.privacy_description_tv);
        mPrivacyAddTv = mRootView.findViewById(R.id.privacy_add_tv);

        mAddPrivacyMask.setOnClickListener(addOnclick);
        mMaskBottomAddLl.setOnClickListener(addOnclick);
        mRightTv.setOnClickListener(onSureListener);

        // Array order ties colour i to button i, so one index selects the same colour in the
        // model, the rectangles and the picker.
        mColor = new int[]{
                getResources().getColor(R.color.src_c26),
                getResources().getColor(R.color.src_c27),
                getResources().getColor(R.color.src_c28)
        };

        mColorItem = new ImageView[]{
                mPrivacyMaskColorOneIv,
                mPrivacyMaskColorTwoIv,
                mPrivacyMaskColorThreeIv
        };
        mColorItemBg = new ImageView[]{
                mPrivacyMaskColorOneBgIv,
                mPrivacyMaskColorTwoBgIv,
                mPrivacyMaskColorThreeBgIv
        };

        return mRootView;
    }

    private View.OnClickListener onSureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // saveData rewrites mRemoteInfo's cover settings first, so the JSON always reflects
            // the rectangles currently on screen.
            saveData();

            String value = JAGson.getInstance().toJson(mRemoteInfo);
            settingCallInfo.updateInfo(15, value);
        }
    };

    @OnClick({R2.id.privacy_mask_color_one_iv, R2.id.privacy_mask_color_two_iv, R2.id.privacy_mask_color_three_iv})
    public void onChangeColor(View view) {
        // Maps the tapped button to its colour slot; any other view falls back to slot 0.
        int index = 0;
        if (view == mPrivacyMaskColorOneIv) {
            index = 0;
        } else if (view == mPrivacyMaskColorTwoIv) {
            index = 1;
        } else if (view == mPrivacyMaskColorThreeIv) {
            index = 2;
        }
        mCurrentIndex = index;
        // One picked colour is applied to every rectangle, not only a selected one.
        updateRectColor();
    }

    private void updateRectColor() {
        // With no rectangles, the picker highlight is left unchanged as well.
        if (mCurrentIndex < 0 || mData.size() == 0) {
            return;
        }
        for (int i = 0; i < mColorItem.length; i++) {
            ViewGroup.LayoutParams params = mColorItem[i].getLayoutParams();
            // The selected button grows from 16 dp to 18 dp and shows its background ring; the
            // others return to 16 dp and hide it.
            int size = (int) DisplayUtil.dip2px(mContext, 16);
            if (i == mCurrentIndex) {
                size = (int) DisplayUtil.dip2px(mContext, 18);
                mColorItemBg[i].setVisibility(View.VISIBLE);
            } else {
                mColorItemBg[i].setVisibility(View.GONE);
            }
            params.height = size;
            params.width = size;
            mColorItem[i].setLayoutParams(params);
        }

        // Iterates over mData's length; mShadowRect is never shorter, so its index stays valid.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setColorIndex(mCurrentIndex);
            mShadowRect.get(i).setBackgroundColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).setBorderColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).invalidate();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the GL surface exists there is no video to close or reopen; the create callback
        // opens it.
        if (mDisplayCreated) {
            if (hidden) {
                closeVideo();
            } else {
                mJAGLDisplay.showLoading(0);
                mJAGLDisplay.openVideo(mDeviceInfo.getDeviceConnectKey(), 0, mCurrentChannel, 0, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes every channel of the device, tears down the GL display, then stops listening for
        // connect broadcasts.
        closeVideo();
        destroyVideo();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mConnectResultReceiver);
    }

    private void initView() {
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set));
        mJAGLDisplay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume all touches so the display itself never reacts
                return true;
            }
        });
        mJAGLDisplay.setScrollEnable(false);
        mJAGLDisplay.setGLDisplayCreateListener(new OnGLDisplayCreateListener() {
            @Override
            public void onGLDisplayCreateCallBack(GL10 gl, long handle, int width, int height) {
                mJAGLDisplay.setSwitchPanoramaMode(0);
                // Keeps the frame's aspect ratio and binds the renderer to the device's connection
                // contexts before video opens on the current channel.
                mJAGLDisplay.getRender().KeepAspect(true, 0);
                mJAGLDisplay.getRender().setConnectCtxs(JAConnector.getAllConnectCtx(mDeviceInfo.getDeviceConnectKey()));
                mJAGLDisplay.showLoading(0);
                mJAGLDisplay.openVideo(mDeviceInfo.getDeviceConnectKey(), 0, mCurrentChannel, 0, true);
                // Marks the display ready so onHiddenChanged may close and reopen video from now
                // on.
                mDisplayCreated = true;
            }
        });

        initAdapter();

        mPrivacyDescriptionTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_privacy_Description));
        mPrivacyAddTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));
        mAddPrivacyMask.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));

        // When the first saved cover setting already has regions, the top add button replaces the
        // bottom add bar.
        if (mRemoteInfo.getIPCam().getDevCoverSetting() != null && mRemoteInfo.getIPCam().getDevCoverSetting().size() > 0)
            if (mRemoteInfo.getIPCam().getDevCoverSetting() != null && mRemoteInfo.getIPCam().getDevCoverSetting().size() > 0) {
                if (mRemoteInfo.getIPCam().getDevCoverSetting().get(0).getRegions() != null && mRemoteInfo.getIPCam().getDevCoverSetting().get(0).getRegions().size() > 0) {
                    mMaskBottomAddLl.setVisibility(View.GONE);
                    mAddPrivacyMask.setVisibility(View.VISIBLE);
                }
            }

        // Fetches a thumbnail of the current channel to learn the source frame size without
        // waiting for live frames.
        ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), mCurrentChannel, new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo info) {
                if (!mIsRestore) {
                    // A missing thumbnail or a zero dimension is ignored; the frame-size broadcast
                    // can still supply the size later.
                    if (info != null && info.getSourceWidth() > 0 && info.getSourceHeight() > 0) {
                        mImageW = info.getSourceWidth();
                        mImageH = info.getSourceHeight();

                        restoreData();
                    }
                }
            }
        });
    }

    private void initAdapter() {
        // Keeps an existing list so rows already collected stay bound to the new adapter.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mAdapter = new PrivacyMaskAdapter(mContext, mData);
        mPrivacyMaskRv.setLayoutManager(new LinearLayoutManager(mContext));
        mPrivacyMaskRv.setAdapter(mAdapter);
        mPrivacyMaskRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The last row gets 58 dp of bottom spacing and every other row 8 dp.
                if (parent.getChildAdapterPosition(view) == mData.size() - 1) {
                    outRect.bottom = (int) DisplayUtil.dip2px(mContext, 58);
                } else {
                    outRect.bottom = (int) DisplayUtil.dip2px(mContext, 8);
                }
            }
        });
        mAdapter.setListener(mEditListener);
    }

    /**
     * Must run after onCreateView, because it uses mContext and the bound views. Any exception is
     * printed and swallowed, which can leave the fragment partly set up.
     */
    public void initBase(int fragmentIndex, RemoteInfo info, DeviceInfo deviceInfo, int currentChannel) {
        try {
            //广播注册
            register();

            // Cleared so saved regions are replayed again for the newly supplied RemoteInfo.
            mIsRestore = false;
            mRemoteInfo = info;
            mDeviceInfo = deviceInfo;
            mCurrentChannel = currentChannel;
            initView();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void register() {
        IntentFilter intentFilter = new IntentFilter();
        // Both actions are registered, but the receiver only acts on the connect result.
        intentFilter.addAction("ja_result_connect");
        intentFilter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mConnectResultReceiver, intentFilter);
    }

    private void closeVideo() {
        if (null == mDeviceInfo) {
            return;
        }
        // Passes the loop index as both channel arguments, closing every channel of the device in
        // turn.
        for (int i = 0; i < mDeviceInfo.getChannelCount(); i++) {
            JAConnector.closeDevice(mDeviceInfo.getDeviceConnectKey(), 0, i, i);
        }
    }

    private void destroyVideo() {
        // Detaches the listeners before destroying so no callback reaches a destroyed display.
        mJAGLDisplay.setGLDisplayCreateListener(null);
        mJAGLDisplay.setGestureListener(null);
        mJAGLDisplay.directDestroy();
    }

    PrivacyMaskAdapter.OnEditListener mEditListener = new PrivacyMaskAdapter.OnEditListener() {
        @Override
        public void onEdit(int position) {
            // Status 1 is the state addRect gives user-added rectangles; the model row, its list
            // item and its on-screen view are switched together.
            mData.get(position).setStatus(1);
            mAdapter.notifyItemChanged(position);
            mShadowRect.get(position).switchStatus(1);
        }

        @Override
        public void onColorChange(int position, int colorIndex) {
            mData.get(position).setColorIndex(colorIndex);
            mAdapter.notifyItemChanged(position);
            // Changes only this row's colour, unlike the picker, which recolours all rectangles.
            mShadowRect.get(position).setBackgroundColor(addAlpha(mColor[colorIndex]));
            mShadowRect.get(position).setBorderColor(addAlpha(mColor[colorIndex]));
        }
    };

    private void saveData() {
        // Builds a single cover setting for the current channel and replaces the whole list, so
        // settings held for other channels are dropped.
        List<RemoteInfo.DevCoverSetting> devCoverSettingList = new ArrayList<>();
        RemoteInfo.DevCoverSetting devCoverSetting = new RemoteInfo.DevCoverSetting();
        devCoverSetting.setChannelNum(mCurrentChannel);
        devCoverSetting.setMaxRegion(MAX_RECT);
        List<RemoteInfo.Regions> regionsList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            RemoteInfo.Regions regions = new RemoteInfo.Regions();
            PrivacyMaskInfo info = mData.get(i);
            // Copies mData values as they stand; onRectChange stores these as percentages of the
            // fitted image area.
            regions.setRegionX(info.getCenterX());
            regions.setRegionY(info.getCenterY());
            regions.setRegionW(info.getRectW());
            regions.setRegionH(info.getRectH());
            // Stores hex colour without its first two digits; for an opaque 0xFFAABBCC,
            // toHexString gives ffaabbcc and this saves aabbcc.
            regions.setRegionColor(Integer.toHexString(mColor[info.getColorIndex()]).substring(2));
            regionsList.add(regions);
        }
        // Masking is enabled only when at least one region exists.
        devCoverSetting.setEnabled(!regionsList.isEmpty());
        devCoverSetting.setRegions(regionsList);
        devCoverSettingList.add(devCoverSetting);
        mRemoteInfo.getIPCam().setDevCoverSetting(devCoverSettingList);
    }

    public View.OnClickListener addOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a known frame size the rectangle could not be fitted to the image, so the
            // tap is ignored.
            if (mImageW == 0 || mImageH == 0) {
                return;
            }
            // Negative geometry tells addRect to use its default minimum size at the top-left of
            // the image area.
            addRect(true, -1, -1, -1, -1, mCurrentIndex < 0 ? 0 : mCurrentIndex);
        }
    };

    protected String getSourceString(int num) {
        return getResources().getString(num);
    }

    private void addRect(final boolean isEdit, final float x, final float y, final float w, final float h, final int colorIndex) {
        // Counts only completed rectangles in mData, not views still waiting for their posted
        // layout pass.
        if (mData.size() >= MAX_RECT) {
            JAToast.show(mContext, getSourceString(SrcStringManager.SRC_devicesetting_privacy_area_Upper_limit));
            return;
        }
        final ShadowRectView rectView = new ShadowRectView(mContext);
        rectView.setBackgroundColor(addAlpha(mColor[colorIndex]));
        rectView.setBorderColor(addAlpha(mColor[colorIndex]));
        // Status 1 for user-added rectangles, 2 for restored ones.
        rectView.switchStatus(isEdit ? 1 : 2);
        // Runs after the view is laid out, since fitting needs its measured size; if the size or
        // frame size is still zero, no model row is added.
        rectView.post(new Runnable() {
            @Override
            public void run() {
                float width = rectView.getMeasuredWidth();
                float height = rectView.getMeasuredHeight();
                if (mImageW == 0 || mImageH == 0 || width == 0 || height == 0) {
                    return;
                }
                // Fit the image aspect ratio inside the view
                float maxW = width;
                float maxH = height;
                // Cross-multiplied to compare aspect ratios without division. Example: a 1920x1080
                // frame in a 1000x800 view gives 1,536,000 against 1,080,000, so the height
                // shrinks to 1,080,000/1920 = 562.5 and the width stays 1000.
                float imageCalcWid = mImageW * height;
                float imageCalcHig = width * mImageH;

                if (imageCalcWid < imageCalcHig) {
                    maxW = imageCalcWid / mImageH;
                } else if (imageCalcWid > imageCalcHig) {
                    maxH = imageCalcHig / mImageW;
                }

                rectView.setMaxWidth(maxW);
                rectView.setMaxHeight(maxH);
                // Minimum rectangle is 20% of the fitted width and 15% of the fitted height, 200
                // by 84.375 in the example above.
                rectView.setMinWidth(rectView.getMaxWidth() * 0.2f);
                rectView.setMinHeight(rectView.getMaxHeight() * 0.15f);
                // Centres the fitted image area inside the view; in the example, the x offset is 0
                // and the y offset is 400 - 281.25 = 118.75.
                rectView.setMinOffsetX(width / 2 - maxW / 2);
                rectView.setMinOffsetY(height / 2 - maxH / 2);

                PrivacyMaskInfo info = new PrivacyMaskInfo();
                // Defaults place a minimum-size rectangle at the image area's top-left corner;
                // supplied values override each one separately.
                info.setCenterX(rectView.getMinOffsetX());
                info.setCenterY(rectView.getMinOffsetY());
                info.setRectW(rectView.getMinWidth());
                info.setRectH(rectView.getMinHeight());
                info.setColorIndex(colorIndex);
                info.setStatus(isEdit ? 1 : 2);
                if (x >= 0) {
                    // Incoming values are percentages of the fitted area. Example: x = 25 gives
                    // 0.25 * 1000 + 0 = 250, and y = 50 gives 0.5 * 562.5 + 118.75 = 400.
                    float offsetX = x / 100 * rectView.getMaxWidth() + rectView.getMinOffsetX();
                    rectView.setOffsetX(offsetX);
                    info.setCenterX(offsetX);
                }
                if (y >= 0) {
                    float offsetY = y / 100 * rectView.getMaxHeight() + rectView.getMinOffsetY();
                    rectView.setOffsetY(offsetY);
                    info.setCenterY(offsetY);
                }
                if (w >= 0) {
                    float rectWidth = w / 100 * rectView.getMaxWidth();
                    rectView.setRectWidth(rectWidth);
                    info.setRectW(rectWidth);
                }
                if (h >= 0) {
                    float rectHeight = h / 100 * rectView.getMaxHeight();
                    rectView.setRectHeight(rectHeight);
                    info.setRectH(rectHeight);
                }

                // The model row joins mData only here, after its view was already appended to
                // mShadowRect.
                mData.add(info);
                mPrivacyMaskLl.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                rectView.resetRect();

                // The first rectangle fixes the picker selection and recolours all rectangles to
                // its colour.
                if (mCurrentIndex < 0) {
                    mCurrentIndex = colorIndex;
                    updateRectColor();
                }
            }
        });
        rectView.setListener(mTouchListener);
        // Appended before layout so its position matches the mData row that the runnable adds
        // later.
        mShadowRect.add(rectView);
        // Label is the 1-based position; deleteRect renumbers the remaining labels.
        rectView.setContent("" + mShadowRect.size());
        // Fills the display container; the rectangle is drawn inside the fitted image bounds set
        // above.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        mDisplayFl.addView(rectView, params);
        // After the first rectangle, the top add button replaces the bottom add bar.
        if (mMaskBottomAddLl.getVisibility() == View.VISIBLE) {
            mMaskBottomAddLl.setVisibility(View.GONE);
            mAddPrivacyMask.setVisibility(View.VISIBLE);
        }
    }

    private int addAlpha(int color) {
        // Masks the alpha byte down to 0x7B at most while keeping RGB, so an opaque 0xFFAABBCC
        // becomes 0x7BAABBCC and the video shows through.
        color &= 0x7bffffff;
        return color;
    }

    final ShadowRectView.OnTouchEventListener mTouchListener = new ShadowRectView.OnTouchEventListener() {
        @Override
        public void onRectChange(ShadowRectView view) {
            // Offsets are measured from the image area's corner, not from the view's edge.
            float padLeft = view.getOffsetX() - view.getMinOffsetX();
            float paddingTop = view.getOffsetY() - view.getMinOffsetY();
            // Converts to percentages of the fitted area, the inverse of addRect's mapping: an
            // offset of 250 in a 1000-wide area gives 25.
            float cx = padLeft * 100 / view.getMaxWidth();
            float cy = paddingTop * 100 / view.getMaxHeight();
            float w = 100 * view.getRectScaleX();
            float h = 100 * view.getRectScaleY();
            for (int i = 0; i < mShadowRect.size(); i++) {
                if (mShadowRect.get(i) == view) {
                    // Guards the case where the view exists but its posted runnable has not yet
                    // added the model row.
                    if (mData.size() > i) {
                        mData.get(i).setCenterX(cx);
                        mData.get(i).setCenterY(cy);
                        mData.get(i).setRectW(w);
                        mData.get(i).setRectH(h);
                        mAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }

        @Override
        public void onClickEdit(ShadowRectView view) {
            // A tap in status 1 drops the rectangle to status 2; a tap in any other state asks
            // whether to delete it.
            if (view.getCurrentStatus() == 1) {
                view.switchStatus(2);
                // Defaults to 0 if the view is not found in the list.
                int index = 0;
                for (int i = 0; i < mShadowRect.size(); i++) {
                    if (view == mShadowRect.get(i)) {
                        index = i;
                        break;
                    }
                }
                mData.get(index).setStatus(2);
                mAdapter.notifyItemChanged(index);
            } else {
                showDeleteTipDialog(view);
            }
        }
    };

    private final BroadcastReceiver mConnectResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the connect result action is handled; the other registered action is received
            // and ignored.
            if (intent.getAction().equals("ja_result_connect")) {
                Bundle bundle = intent.getExtras();
                String string = bundle.getString("ja_key_connect_message");
                int index = bundle.getInt("ja_key_connect_index");
                int connect = bundle.getInt("ja_key_connect_state");
                Log.d(TAG, "onReceive: ---------> deviceIndex设备连接key：" + string + " 设备连接状态：" + connect + "---" + index);
                // contains already covers equals: the broadcast key matches when it is any part of
                // this device's key.
                if (mDeviceInfo.getDeviceConnectKey().contains(string) || mDeviceInfo.getDeviceConnectKey().equals(string)) {
                    switch (connect) {
                        case 6:
                            // Opens video on the channel index reported in the broadcast.
                            mJAGLDisplay.openVideo(mDeviceInfo.getDeviceConnectKey(), 0, index, index, true);
                            break;
                        case 10:
                            mJAGLDisplay.hideLoading(index);
                            break;
                        case 15:
                            if (!mIsRestore) {
                                // Takes the frame size from the renderer when the thumbnail did
                                // not supply it first; mIsRestore keeps the replay to one time.
                                mImageW = mJAGLDisplay.getRender().getFrameWidth(0);
                                mImageH = mJAGLDisplay.getRender().getFrameHeight(0);

                                restoreData();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    private int parseColorIndex(String color) {
        if (!TextUtils.isEmpty(color)) {
            for (int i = 0; i < mColor.length; i++) {
                // Case-insensitive substring match against the full hex form, so a saved aabbcc
                // matches ffaabbcc; the first matching colour wins.
                if (Integer.toHexString(mColor[i]).toUpperCase().contains(color.toUpperCase())) {
                    return i;
                }
            }
        }
        // An empty colour or one with no match falls back to the first colour.
        return 0;
    }

    public void deleteRect(int index) {
        // The model row and the view are removed at the same index to keep both lists aligned;
        // index must be valid in both.
        mData.remove(index);
        mAdapter.notifyItemRemoved(index);
        mAdapter.notifyDataSetChanged();
        if (mData.size() == 0) {
            mPrivacyMaskLl.setVisibility(View.GONE);
        }
        ShadowRectView rectView = mShadowRect.remove(index);
        // Renumbers labels so they stay 1..n after a removal.
        for (int i = 0; i < mShadowRect.size(); i++) {
            mShadowRect.get(i).setContent("" + (i + 1));
        }
        // Detaches the listener so the removed view sends no more geometry or tap callbacks.
        rectView.setListener(null);
        mDisplayFl.removeView(rectView);
    }

    private void showDeleteTipDialog(final ShadowRectView view) {
        if (mDeleteTipDialog == null) {
            mDeleteTipDialog = new AlertDialog(mContext);
        }
        // The dialog is reused, but its listener is replaced each time so it deletes the rectangle
        // tapped most recently.
        mDeleteTipDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                if (v == mDeleteTipDialog.confirmBtn) {
                    // The view is looked up again at confirm time because earlier deletions may
                    // have shifted its index.
                    int index = 0;
                    for (int i = 0; i < mShadowRect.size(); i++) {
                        if (view == mShadowRect.get(i)) {
                            index = i;
                            break;
                        }
                    }
                    deleteRect(index);
                }
            }
        });
        // Text and colour are set after show(), so the dialog's views are already in place when
        // they are changed.
        mDeleteTipDialog.show();
        mDeleteTipDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mDeleteTipDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
        mDeleteTipDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_delete_area));
        mDeleteTipDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c29));
    }

    private void restoreData() {
        Activity activity = this.getActivity();
        // Without an activity the flag stays unset, so a later thumbnail or broadcast can retry.
        if (activity == null) {
            return;
        }
        // Set before posting so a second trigger arriving before the runnable runs does not replay
        // the regions twice.
        mIsRestore = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getDevCoverSetting() != null && mRemoteInfo.getIPCam().getDevCoverSetting().size() > 0) {
                    // channelNum counts only settings that have regions. Each setting's own
                    // channel number is compared with mCurrentChannel.
                    int channelNum = 0;
                    for (RemoteInfo.DevCoverSetting info : mRemoteInfo.getIPCam().getDevCoverSetting()) {
                        List<RemoteInfo.Regions> regions = info.getRegions();
                        if (regions != null && regions.size() != 0) {
                            // Only settings for the current channel are replayed. Their stored
                            // values go to addRect as percentages, and mData is not cleared first,
                            // so rows are appended to any already present.
                            if (info.getChannelNum() == mCurrentChannel) {
                                for (int i = 0; i < regions.size(); i++) {
                                    PrivacyMaskInfo data = new PrivacyMaskInfo();
                                    data.setCenterX(regions.get(i).getRegionX());
                                    data.setCenterY(regions.get(i).getRegionY());
                                    data.setColorIndex(parseColorIndex(regions.get(i).getRegionColor()));
                                    data.setRectW(regions.get(i).getRegionW());
                                    data.setRectH(regions.get(i).getRegionH());
                                    // Restored rectangles start in status 2 and gain their model
                                    // rows only after layout, in addRect's posted runnable.
                                    addRect(false, data.getCenterX(), data.getCenterY(), data.getRectW(), data.getRectH(), data.getColorIndex());
                                }
                            }
                            channelNum++;
                        }
                    }
                }
            }
        });
    }

}
