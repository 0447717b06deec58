/*
 * Feedback form with a question box and a contact box. Its submit button counts as enabled, shown
 * at full opacity, only when both boxes are non-empty. One TextWatcher class is attached
 * separately to each field. On every change it rereads both fields and updates the shared isEnable
 * flag and the button alpha. Submitting checks the contact text against phone, mail and
 * digits-only formats, and shows an error toast when none of them match.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 云服务_使用帮助_问题反馈
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity")
public class CloudFeedbackActivity extends BaseActivity {

    @BindView(R2.id.question_tv)
    TextView mQuestionTv;
    @BindView(R2.id.question_edt)
    EditText mQuestionEdt;
    @BindView(R2.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R2.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R2.id.submit_btn)
    Button mSubmitBtn;

    private MyEdtWatcher mQuestionEdtWatcher;
    private MyEdtWatcher mPhoneEdtWatcher;

    /**
     * Written only by MyEdtWatcher and read by onClickSubmitBtn. It starts false, matching the
     * initial alpha of 0.5.
     */
    private boolean isEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_feedback);
        // The bind follows setContentView so the views exist, and initView then uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setThemeTitle(SrcStringManager.SRC_cloud_help_feedback);
        mQuestionTv.setText(SrcStringManager.SRC_cloud_help_problem_detail);
        mQuestionEdt.setHint(SrcStringManager.SRC_cloud_help_what_want_to_say);
        mPhoneTv.setText(SrcStringManager.SRC_ContactInformation);
        mPhoneEdt.setHint(SrcStringManager.SRC_cloud_help_Contact_type);
        mSubmitBtn.setText(SrcStringManager.SRC_cloud_submitFeedback);

        // The button starts dimmed because both fields are empty.
        mSubmitBtn.setAlpha(0.5f);

        mQuestionEdtWatcher = new MyEdtWatcher();
        mPhoneEdtWatcher = new MyEdtWatcher();

        mQuestionEdt.addTextChangedListener(mQuestionEdtWatcher);
        mPhoneEdt.addTextChangedListener(mPhoneEdtWatcher);

        bindBack();
    }

    @OnClick({R2.id.submit_btn})
    void onClickSubmitBtn(View view) {
        // A dimmed button still receives clicks, so this flag is what stops them.
        if (!isEnable) return;
        String phone = mPhoneEdt.getText().toString();
        // The contact is accepted if any one of the three checks passes. The toast appears only
        // when all three fail.
        if (!RegularUtil.isMobilePhoneNumber(phone)
                && !RegularUtil.checkMailFormat(phone)
                && !RegularUtil.isNumberPure(phone)) {
            Toast.makeText(this, SrcStringManager.SRC_appealsError, Toast.LENGTH_SHORT).show();
        }
    }

    class MyEdtWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read, not just s, so whichever watcher fires sees the whole form.
            String question = mQuestionEdt.getText().toString();
            String phone = mPhoneEdt.getText().toString();

            // isEmpty doesn't trim, so a field holding only a space still counts as filled.
            if (!question.isEmpty() && !phone.isEmpty()) {
                isEnable = true;
                mSubmitBtn.setAlpha(1.0f);
            } else {
                isEnable = false;
                mSubmitBtn.setAlpha(0.5f);
            }
        }
    }
}
