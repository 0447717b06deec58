/*
 * A dialog fragment that forwards every touch on its record, play and confirm buttons to one
 * OnTouchVoiceDialogListener, along with the current title text. The fragment only relays touches
 * and never starts or stops recording itself. Its public title and Chronometer fields are set
 * during onCreateView and stay null until then. The listener and dismiss listener are read when
 * events fire, so they can be set before or after the dialog is shown.
 */
package com.bravora.modulemain.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Records a custom alarm tone: hold the record button to talk, then play it back (left) or take it
 * (right). Every touch on the three buttons goes to the listener with the dialog's title text.
 */
public class DeviceVoiceSettingDialog extends DialogFragment implements View.OnTouchListener {

    public TextView dialogTitleTv;
    /**
     * The Chronometer is never started here; code outside this class reaches it through this
     * public field.
     */
    public Chronometer dialogCountTimeTv;
    private OnTouchVoiceDialogListener mListener;
    private DialogInterface.OnDismissListener mOnDismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main_dialog_device_voice_setting_layout, container, false);
        dialogTitleTv = root.findViewById(R.id.dialog_title_tv);
        dialogCountTimeTv = root.findViewById(R.id.dialog_count_time_tv);
        dialogTitleTv.setText(SrcStringManager.SRC_deviceSetting_custom_tone_set);
        TextView leftTv = root.findViewById(R.id.dialog_voice_left_tv);
        TextView rightTv = root.findViewById(R.id.dialog_voice_right_tv);
        leftTv.setText(R.string.main_setting_play);
        rightTv.setText(SrcStringManager.SRC_completion);
        // The record area, play text and confirm text share this one handler, and the listener
        // tells them apart by the view it receives.
        root.findViewById(R.id.dialog_voice_record_fl).setOnTouchListener(this);
        leftTv.setOnTouchListener(this);
        rightTv.setOnTouchListener(this);
        return root;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mListener != null) {
            mListener.onTouchVoiceButton(v, event, dialogTitleTv.getText().toString());
        }
        // Returning true consumes the press, so later events such as the release keep arriving for
        // hold-to-record. This also happens when no listener is set, and then the touch has no
        // effect.
        return true;
    }

    public void setOnTouchVoiceDialogListener(OnTouchVoiceDialogListener listener) {
        mListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismiss handling runs first, and only after it is the external
        // dismiss listener told.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public interface OnTouchVoiceDialogListener {
        void onTouchVoiceButton(View view, MotionEvent event, String title);
    }
}
