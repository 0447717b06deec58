/*
 * Shows a device popup menu next to an anchor view. Its rows cover photo/record, edit and delete,
 * plus an optional head row. Construction inflates the layout, attaches MenuHolder's click
 * handlers, binds this class's view fields, fills the labels, and computes the screen position and
 * a touch region over the anchor. Each row handler dismisses the popup and then reports the row's
 * ITEM_ constant to the listener twice: alone, then with the row's label. enableEditMode and
 * setItemHead change rows afterwards, while show uses the position fixed at construction.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 设备弹出菜单。
 */
public class MenuDeviceWindow {
    private PopupWindow mWindow;
    private Context mContext;
    /**
     * Its screen location and height, read during init, decide where the popup appears.
     */
    private View mRelativeView;
    private Point mDisplayLocation;
    private MenuHolder mHolder;

    public static final int ITEM_PHOTO = 0; //photo或record
    public static final int ITEM_EDITE = 1; //edit
    public static final int ITEM_DEL = 2; //delete
    /**
     * Values passed to OnMenuClickListener; a listener identifies rows by these, not by view ids.
     */
    public static final int ITEM_HEAD = 3; //head item

    public interface OnMenuClickListener {
        void onMenuClicked(int type);
        /**
         * Called right after onMenuClicked for the same tap, with the row view and the label's
         * current text.
         */
        void onClickedMenuItem(View view, String title, int type);
    }

    private OnMenuClickListener mOnMenuClickListener;

    public MenuDeviceWindow(Context context, View anchor) {
        mContext = context;
        mRelativeView = anchor;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.device_popup_menu_layout, null);
        contentView.setFocusable(true);
        // MenuHolder binds only the click handlers; this class's @BindView fields are bound
        // separately in initWindow.
        mHolder = new MenuHolder(contentView);
        // calcLocation also stores mDisplayLocation, which show depends on.
        initWindow(contentView, calcLocation(contentView));
    }

    private void initWindow(View contentView, int[] border) {
        mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Fills this class's @BindView fields, which the setText and visibility calls below
        // require.
        ButterKnife.bind(this, contentView);
        addDeviceTv.setText(mContext.getResources().getString(SrcStringManager.SRC_photos)+ "/" +mContext.getResources().getString(SrcStringManager.SRC_record));
        scanTv.setText(mContext.getResources().getString(SrcStringManager.SRC_edit));
        smartLinkTv.setText(mContext.getResources().getString(SrcStringManager.SRC_delete));

        //隐藏拍照选项
        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportScreenshots()) {
            addDeviceLl.setVisibility(View.VISIBLE);
        } else {
            addDeviceLl.setVisibility(View.GONE);
        }
        // Measures again now that labels and visibility are final and copies the new values into
        // the array the interceptor captures. This call also refreshes mDisplayLocation.
        System.arraycopy(calcLocation(contentView), 0, border, 0, border.length);
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);
        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    float touchX = event.getX();
                    float touchY = event.getY();

                    // Touches in the band above the popup's right end, over the anchor, are
                    // consumed so the popup stays open. Other outside touches fall through to
                    // PopupWindow's dismissal.
                    if (touchX >= border[0] && touchX <= border[1] && touchY >= border[2] && touchY <= border[3]) {
                        return true;
                    }
                }

                return false;
            }
        });
    }

    @BindView(R.id.add_device_ll)
    LinearLayout addDeviceLl;
    @BindView(R.id.add_device_tv)
    TextView addDeviceTv;
    @BindView(R.id.scan_ll)
    LinearLayout scanLl;
    @BindView(R.id.scan_tv)
    TextView scanTv;
    @BindView(R.id.smart_link_ll)
    LinearLayout smartLinkLl;
    @BindView(R.id.smart_link_tv)
    TextView smartLinkTv;
    @BindView(R.id.extend_head_tv)
    TextView mExtendHeadTv;
    @BindView(R.id.extend_head_iv)
    ImageView mExtendHeadIv;
    @BindView(R.id.extend_head_ll)
    LinearLayout mExtendHeadLl;

    /**
     * 是否显示编辑item。
     */
    public void enableEditMode(boolean isEnable) {
        if (scanLl != null) {
            // GONE removes the edit row from the layout instead of leaving a blank gap.
            scanLl.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }
    }

    public void setItemHead(String title, int resId) {
        // An empty title or a non-positive resource id leaves the head row untouched.
        if (TextUtils.isEmpty(title) || resId <= 0) {
            return;
        }

        if (mExtendHeadLl != null) {
            // The head row is only ever made visible here; nothing in this class hides it again.
            if (mExtendHeadLl.getVisibility() == View.GONE) {
                mExtendHeadLl.setVisibility(View.VISIBLE);
            }
            mExtendHeadTv.setText(title);
            mExtendHeadIv.setImageResource(resId);
        }
    }

    private int[] calcLocation(View contentView) {
        int[] border = new int[4];
        int anchorHeight = mRelativeView.getHeight();
        int[] location = new int[2];
        mRelativeView.getLocationOnScreen(location);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(spec, spec);
        int measuredWidth = contentView.getMeasuredWidth();
        // Example: an anchor at (600, 100) with height 48 and a menu 200 wide gives offsetX -152,
        // mDisplayLocation (448, 148) and border {152, 200, -48, 0}.
        int offsetX = -(measuredWidth - anchorHeight);
        mDisplayLocation = new Point(location[0] + offsetX, location[1] + anchorHeight);

        border[0] = -offsetX;
        border[1] = border[0] + anchorHeight;
        border[2] = -anchorHeight;
        border[3] = border[2] + anchorHeight;
        if (border[3] > 0) {
            border[3] = 0;
        }

        return border;
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    public void show() {
        if (mWindow != null && !mWindow.isShowing()) {
            mWindow.showAtLocation(mRelativeView, Gravity.NO_GRAVITY, mDisplayLocation.x, mDisplayLocation.y);
        }
    }

    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener l) {
        mOnMenuClickListener = l;
    }

    public class MenuHolder {
        private MenuHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * 点击拍照/录像item事件
         */
        @OnClick(R.id.add_device_ll)
        public void onMenuClicked(View view) {
            // Dismissing first closes the popup even when no listener is registered.
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_PHOTO);
                // The label is read at click time, so it matches whatever text the row currently
                // shows.
                mOnMenuClickListener.onClickedMenuItem(view, addDeviceTv.getText().toString(), ITEM_PHOTO);
            }
        }

        /**
         * 点击编辑按钮的item事件
         */
        @OnClick(R.id.scan_ll)
        public void onScanClicked(View view) {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_EDITE);
                // ITEM_EDITE belongs to the scan_ll row, which initWindow labels with the edit
                // string.
                mOnMenuClickListener.onClickedMenuItem(view, scanTv.getText().toString(), ITEM_EDITE);
            }
        }

        /**
         * 点击删除按钮的item事件
         */
        @OnClick(R.id.smart_link_ll)
        public void onSmartLinkClick(View view) {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_DEL);
                // ITEM_DEL belongs to the smart_link_ll row, which initWindow labels with the
                // delete string.
                mOnMenuClickListener.onClickedMenuItem(view, smartLinkTv.getText().toString(), ITEM_DEL);
            }
        }

        @OnClick(R.id.extend_head_ll)
        public void onHeadClicked(View view) {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_HEAD);
                // Sends the title given to setItemHead, or the layout's own text if that method
                // was never called successfully.
                mOnMenuClickListener.onClickedMenuItem(view, mExtendHeadTv.getText().toString(), ITEM_HEAD);
            }
        }
    }
}
