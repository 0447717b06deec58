/*
 * Shows a list of thirteen help tips for when playback fails, sliding in from the bottom and
 * filling most of the screen height. onCreate sets the window animation, inflates and binds the
 * layout, then fills each tip view from the string array at the same index. onStart sizes the
 * window; the confirm text closes the dialog.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class PlayErrorHelpDialog extends CommonDialog {

    /**
     * Order matters: view i gets mTipRes[i], so adding a view here needs a matching string at the
     * same position or onCreate fails with an index error.
     */
    @BindViews({R2.id.tip_1, R2.id.tip_2, R2.id.tip_3, R2.id.tip_4, R2.id.tip_5, R2.id.tip_6
            , R2.id.tip_7, R2.id.tip_8, R2.id.tip_9, R2.id.tip_10, R2.id.tip_11, R2.id.tip_12, R2.id.tip_13})
    List<TextView> mTipView;

    @BindView(R2.id.confirm)
    TextView mConfirm;

    private int[] mTipRes = new int[]{
            SrcStringManager.SRC_devicelist_Offline_help_view,
            SrcStringManager.SRC_preview_no_video_detect_network_status,
            SrcStringManager.SRC_preview_no_video_refer_to_internet,
            SrcStringManager.SRC_preview_no_video_check_wireless_network,
            SrcStringManager.SRC_preview_no_video_check_mobile_data,
            SrcStringManager.SRC_preview_no_video_connect_wireless_LAN,
            SrcStringManager.SRC_preview_no_video_wireless_LAN_detail,
            SrcStringManager.SRC_preview_no_video_channel_open_fail,
            SrcStringManager.SRC_preview_no_video_channel_open_fail_detail,
            SrcStringManager.SRC_preview_no_video_open_service,
            SrcStringManager.SRC_preview_no_video_open_service_detail,
            SrcStringManager.SRC_preview_help_4,
            SrcStringManager.SRC_preview_help_4_detail
    };
    public PlayErrorHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content is shown so the open and close animations use the bottom style.
        getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;

        setContentView(R.layout.main_dialog_play_error_help_layout);
        ButterKnife.bind(this);
        for (int i = 0; i < mTipView.size(); i++) {
            mTipView.get(i).setText(mTipRes[i]);
        }
        mConfirm.setText(SrcStringManager.SRC_newbie_guide_text_1);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Assumes the dialog was built with an Activity context; any other context fails this
        // cast.
        Activity activity = (Activity) mContext;
        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.BOTTOM;

        // Pads swap the display dimensions; the dialog takes 70% of the other side as height
        if (ApplicationHelper.getInstance().isPad()) {
            p.width = d.getHeight();
            p.height = (int) (d.getWidth() * 0.7);
        } else {
            // Example for a phone whose display is 1080 by 1920: width 1080 and height (int)(1920
            // * 0.7) = 1344.
            p.width = d.getWidth();
            p.height = (int) (d.getHeight() * 0.7);
        }

        getWindow().setAttributes(p); //设置生效
    }

    @OnClick(R2.id.confirm)
    public void confirm() {
        dismiss();
    }

}
