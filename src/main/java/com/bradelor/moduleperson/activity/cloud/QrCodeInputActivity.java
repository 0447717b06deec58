/*
 * A screen where the user types a code by hand; the code is then returned to the calling activity.
 * onCreate sets the layout, binds views with ButterKnife and runs initView. initView sets the
 * title, hint and button text, turns the back control around for right-to-left locales and
 * attaches a text watcher. The watcher keeps mIsEnable and the confirm button's opacity in step
 * with whether the field is empty. onClickConfirm returns the text only when mIsEnable is true,
 * and the back control always returns RESULT_CANCELED.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class QrCodeInputActivity extends AppCompatActivity {

    @BindView(R2.id.input_edt)
    EditText mInputEdt;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;

    /**
     * True when the input field is non-empty. It starts false, which matches the half-transparent
     * confirm button set in initView.
     */
    private boolean mIsEnable;
    private InputEditTextWatcher mInputEditTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_qr_code_input);

        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTitleTv.setText(SrcStringManager.SRC_addDevice_enter_manually);
        // In right-to-left locales the back control is rotated 180 degrees so it points the other
        // way. The null check lets a layout without that view get through.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            View view = findViewById(R.id.common_title_back_fl);
            if (null != view) {
                view.setRotation(180);
            }
        }

        mInputEditTextWatcher = new InputEditTextWatcher();
        mInputEdt.addTextChangedListener(mInputEditTextWatcher);
        mInputEdt.setHint(SrcStringManager.SRC_cloud_enter_code);

        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        // The dimmed button can still be tapped. Only the mIsEnable check in onClickConfirm blocks
        // an empty submit.
        mConfirmBtn.setAlpha(0.5f);
    }

    @OnClick(R2.id.confirm_btn)
    void onClickConfirm() {
        // With empty input the tap does nothing and the screen stays open.
        if (mIsEnable) {
            String inputData = mInputEdt.getText().toString();
            Intent intent = new Intent();
            // Callers read the text under the key InputData. It is not trimmed, so " 12 " comes
            // back as " 12 ".
            intent.putExtra("InputData", inputData);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private class InputEditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself rather than s. Any non-empty text, even one space, enables
            // confirm, and clearing the field back to empty disables it again.
            String inputData = mInputEdt.getText().toString();
            if (!inputData.isEmpty()) {
                mConfirmBtn.setAlpha(1f);
                mIsEnable = true;
            } else {
                mConfirmBtn.setAlpha(0.5f);
                mIsEnable = false;
            }
        }
    }
}
