/*
 * Builds an anchored popup menu for the factory screen. The constructor stores the anchor and
 * type, and init creates the matching menu content. While it is being built, that content measures
 * itself and computes the popup's screen position and a touch region over the anchor. show places
 * the popup at the stored position. Taps on menu rows reach the registered listener together with
 * the current type.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

public class FactoryMenuPopupWindow {
    public enum INIT_TYPE {
        DisplaySetting;
    }

    private Context mContext;
    private INIT_TYPE mCurrentType;
    private View mAnchorView;
    private PopupWindow mPopupWindow;
    public FactoryMenuPopupWindow.BaseMenu mBaseMenu;
    /**
     * Popup-local rectangle {left, right, top, bottom}; outside touches inside it are swallowed.
     * calcLocation fills it.
     */
    private int[] mBorder;
    private Point mLocation;
    private OnMenuItemClickListener mListener;

    public FactoryMenuPopupWindow(Context context, View anchor, INIT_TYPE type) {
        mContext = context;
        mAnchorView = anchor;
        mCurrentType = type;
        // DisplayMenu's constructor reads mAnchorView and mCurrentType through calcLocation, so
        // both must be assigned before this call.
        init();
    }

    private void init() {
        switch (mCurrentType) {
            case DisplaySetting:
                mBaseMenu = new DisplayMenu(mContext);
                break;
            default:
                break;
        }

        initPopupWindow(mBaseMenu.contentView);
    }

    private void initPopupWindow(View contentView) {
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets PopupWindow handle outside touches and the back key on older
        // platform levels.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    float touchX = event.getX();
                    float touchY = event.getY();
                    // Returning true consumes the touch before PopupWindow's own outside-touch
                    // dismissal runs, so a tap on the anchor band leaves the menu open.
                    if (touchX >= mBorder[0] && touchX <= mBorder[1] && touchY >= mBorder[2] && touchY <= mBorder[3]) {
                        return true;
                    }
                }

                return false;
            }
        });
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, mLocation.x, mLocation.y);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener l) {
        mListener = l;
    }

    /**
     * Example: an anchor at screen (600, 100) with height 48 and a menu measured 200 wide gives
     * xOffset -152, mLocation (448, 148) and border {152, 200, -48, 0}. That border is a 48-pixel
     * band directly above the popup's right end.
     */
    private int[] calcLocation(View contentView) {
        int[] border = new int[4];
        int anchorHeight = mAnchorView.getHeight();
        int[] temp = new int[2];
        mAnchorView.getLocationOnScreen(temp);
        // An UNSPECIFIED spec yields the content's natural width before it is attached, and the
        // offset needs that width.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(spec, spec);
        int measureWidth = contentView.getMeasuredWidth();
        // Shifts the popup left so that its right edge lands at the anchor's x plus the anchor's
        // height.
        int xOffset = -(measureWidth - anchorHeight);
        mLocation = new Point(temp[0] + xOffset, temp[1] + anchorHeight);

        border[0] = -xOffset;
        border[1] = border[0] + anchorHeight;
        border[2] = -anchorHeight;
        border[3] = border[2] + anchorHeight;
        if (border[3] > 0) {
            border[3] = 0;
        }

        return border;
    }

    public class BaseMenu {
        public View contentView;
    }

    public class DisplayMenu extends BaseMenu {
        @BindView(R.id.menu_backup_ll)
        public LinearLayout mMenuBackupLl;
        @BindView(R.id.menu_settings_ll)
        public LinearLayout mSettingsLl;
        @BindView(R.id.menu_backup_tv)
        TextView mBackupTv;
        @BindView(R.id.menu_settings_tv)
        TextView mSettingTv;

        public DisplayMenu(Context context) {
            contentView = LayoutInflater.from(context).inflate(R.layout.main_display_menu_layout, null);
            contentView.setFocusable(true);
            // Binding must come before the setText calls, which dereference the bound labels.
            ButterKnife.bind(this, contentView);

            mBackupTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup));
            mSettingTv.setText(mContext.getResources().getString(SrcStringManager.SRC_device_setting));
            // Runs after the labels are filled, so the measured width reflects the final text.
            mBorder = calcLocation(contentView);
        }

        @OnClick({R.id.menu_settings_ll, R.id.menu_backup_ll})
        void onClickItem(View view) {
            if (mListener != null) {
                mListener.onMenuItemClick(view, mCurrentType);
            }
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View v, INIT_TYPE type);
    }
}
