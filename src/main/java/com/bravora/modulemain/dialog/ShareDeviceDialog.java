/*
 * Shows a QR code for sharing a device, along with the device ID and how long the share stays
 * valid. It can also export a branded image of the code to another app. Callers fill the dialog
 * with update, which builds the QR bitmap from the share URL and sets the validity text, and with
 * updateDeviceID and updateDeviceName. show then copies the text and bitmap into the views and
 * starts a countdown that marks the share as expired when it ends. onClickShare draws an
 * off-screen layout with the app icon, app name, message and QR code into a bitmap, writes it to a
 * file and passes it to a share intent. When the single-argument constructor was used, dismissing
 * the dialog cancels the timer and recycles both bitmaps.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.utils.EncodingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;

/**
 * @Description:
 *      分享设备二维码弹窗
 */

public class ShareDeviceDialog extends CommonDialog {

    private static final String TAG = "ShareDeviceDialog";
    @BindView(R2.id.dialog_device_id_tv)
    TextView dialogDeviceIDTv;
    @BindView(R2.id.dialog_time_tv)
    TextView dialogTimeTv;
    @BindView(R2.id.dialog_qr_iv)
    ImageView dialogQRIv;
    @BindView(R2.id.dialog_share_btn)
    Button dialogShareBtn;

    /**
     * A separate copy of the context passed in, used for resources, inflation and the share
     * intent.
     */
    private Context mContext;
    private String dialogDeviceIName;

    /**
     * Measured in seconds: show multiplies it by 1000 for the timer, and the three-argument update
     * divides it by 60 to get minutes for the text.
     */
    private long overTime;
    private String timeText;
    /**
     * Set by each three-argument update, so a forever share never displays the expired state.
     */
    private boolean isForever;
    private Bitmap mBitmap;
    private CountDownTimer mTimer;

    /**
     * With SUFFIX, these form file names such as "qrcode" + current millis + ".png", so each new
     * path is unique.
     */
    private static final String QRCODE_NAME = "qrcode";
    private static final String SUFFIX = ".png";

    /**
     * Reset to null on dismiss, so each opening gets a new file name while repeated shares within
     * one opening reuse the same path.
     */
    private String mQRCodePath = null;

    /**
     * 分享时生成的二维码图片
     */
    private Bitmap bitmap;

    public ShareDeviceDialog(@NonNull Context context) {
        super(context);
        mContext = context;

        // The cleanup runs on every dismiss, including the dismiss that onClickShare itself
        // triggers after sharing.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.d(TAG, "onDismiss: ");
                if (mTimer != null) {
                    mTimer.cancel();
                }

                // Clearing the path makes the next share pick a fresh file name.
                mQRCodePath = null;

                // Checking isRecycled guards against recycling the same bitmap twice if the dialog
                // is dismissed again.
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }

                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    public ShareDeviceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_share_layout);
        ButterKnife.bind(this);

        // The button label comes from code, so it overrides whatever text the layout declares.
        dialogShareBtn.setText(SrcStringManager.SRC_share);
    }

    @OnClick(R2.id.dialog_share_btn)
    void onClickShare(View v) {
        // There is nothing to share until update has built the QR bitmap.
        if (mBitmap == null) {
            return;
        }

        if (mQRCodePath == null) {
            mQRCodePath = FileUtil.getDownloadDir(QRCODE_NAME + System.currentTimeMillis() + SUFFIX);
        }

        // Inflated without a parent and never attached to a window; it is measured and laid out by
        // hand below so it can be drawn.
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.share_qrccode_bitmap, null);

        final DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(mContext);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        final LinearLayout layout = (LinearLayout) inflate.findViewById(R.id.layout);
        ImageView icon = (ImageView) inflate.findViewById(R.id.icon);
        ImageView qrcode = (ImageView) inflate.findViewById(R.id.qrccode);
        TextView appname = (TextView) inflate.findViewById(R.id.appname);
        TextView content = (TextView) inflate.findViewById(R.id.share_content);
        icon.setImageResource(mContext.getApplicationInfo().icon);
        qrcode.setImageBitmap(mBitmap);
        appname.setText(AppVersionUtil.getAppName(getContext()));
        String text = mContext.getResources().getString(SrcStringManager.SRC_share_device_friend_device);
        // If the app name resource is missing, the NotFoundException is swallowed and the
        // unformatted template text is shown.
        try {
            text = String.format(text, dialogDeviceIName, mContext.getResources().getString(R.string.app_name));
        } catch (Resources.NotFoundException e) {
        }

        content.setText(text);

        // 离屏布局后绘制成图片用于分享
        inflate.measure(width, height);
        inflate.layout(0, 0, width, height);
        // The bitmap takes the inner layout's size after layout. The white fill gives the PNG an
        // opaque background instead of transparent areas.
        bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        inflate.draw(canvas);

        // The share intent is sent only if the file exists afterwards, so a failed write skips
        // sharing without any message.
        EncodingUtil.createQRCodeFile(mQRCodePath, bitmap);

        File file = new File(mQRCodePath);
        if (file.exists()) {
            IntentUtils.shareImage(mContext, file, "");
        }

        // Dismissing triggers the cleanup listener, which recycles mBitmap and the rendered share
        // bitmap.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Uses a fixed overTime of 5 minutes: the text reads 5 in the minutes template, and show runs a
     * 300 * 1000 = 300000 ms countdown. It writes to the time view directly, so the views must already be
     * bound. show later replaces that text with timeText, which has no validity prefix.
     */
    public void update(ShareQRCodeInfo shareInfo) {
        timeText = mContext.getResources().getString(SrcStringManager.SRC_min);
        try {
            overTime = 5 * 60;
            timeText = String.format(timeText, overTime / 60);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialogTimeTv.setText(mContext.getString(SrcStringManager.SRC_addDevice_share_vailidTime) + ": " + timeText);
        dialogTimeTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));

        mBitmap = EncodingUtil.createQRCodeImage(shareInfo.getUrl());
    }

    /**
     * overTime is in seconds. For example, 3600 gives "60" in the minutes template plus the
     * validity prefix, and a 3,600,000 ms timer in show. A forever share sets the always-effective
     * text and leaves overTime unchanged; the timer still runs, but onFinish returns early.
     */
    public void update(ShareQRCodeInfo shareInfo, boolean isForever, long overTime) {
        timeText = mContext.getResources().getString(SrcStringManager.SRC_min);
        this.isForever = isForever;
        if (isForever) {
            this.isForever = true;
            timeText = mContext.getResources().getString(SrcStringManager.SRC_devicelist_share_equipment_Always_effective);
        } else {
            try {
                this.overTime = overTime;
                timeText = String.format(timeText, overTime / 60);
                timeText = mContext.getString(SrcStringManager.SRC_addDevice_share_vailidTime) + ": " + timeText;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mBitmap = EncodingUtil.createQRCodeImage(shareInfo.getUrl());
    }

    /**
     * Writes straight to a bound view, so it only takes effect after onCreate has run; before that
     * the field is null.
     */
    public void updateDeviceID(String deviceId) {
        dialogDeviceIDTv.setText(mContext.getResources().getString(SrcStringManager.SRC_text_ID) + ": " + deviceId);
    }

    /**
     * Only stored here; it is read when onClickShare builds the share message.
     */
    public void updateDeviceName(String deviceName) {
        dialogDeviceIName = deviceName;
    }

    @Override
    public void show() {
        // super.show comes first because the first show runs onCreate, which binds the views that
        // the lines below write to.
        super.show();

        dialogTimeTv.setText(timeText);
        dialogTimeTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        dialogQRIv.setImageBitmap(mBitmap);

        Log.i(TAG, "show: ------->" + overTime);
        // Each call to show builds a new timer that fires once per second for overTime seconds.
        // onTick does nothing; only onFinish has an effect.
        mTimer = new CountDownTimer(overTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Forever shares never switch to the expired text or the red colour.
                if (isForever) {
                    return;
                }

                dialogTimeTv.setText(mContext.getString(SrcStringManager.SRC_addDevice_share_overdue));
                dialogTimeTv.setTextColor(Color.RED);
            }
        };
        if (mTimer != null) {
            mTimer.start();
        }
    }
}
