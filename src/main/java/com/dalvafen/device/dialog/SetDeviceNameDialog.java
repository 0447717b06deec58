/*
 * A non-cancelable dialog for choosing a device name. The user either types a name or taps one of
 * the recommended names, which are built as chips in a flow layout. Every edit goes through
 * LimitStringTool with LIMIT_NAME_LENGTH, and the watcher rewrites the text and caret when the
 * tool returns a result. The commit button hands the name to the listener, falling back to the
 * hint from setDefaultName when the field is empty, and then dismisses. show clears the field each
 * time and applies the optional tablet keyboard and dim settings. The setters need onCreate to
 * have bound the views.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.widget.FlowLayout;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class SetDeviceNameDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Limit passed to LimitStringTool.limitByteCount on every edit; how it is measured is decided
     * there.
     */
    private final static int LIMIT_NAME_LENGTH = 25;

    private static final String TAG = "SetDeviceNameDialog";

    /**
     * 推荐名称列表
     */
    private static final int[] COMMON_NICK_LIST = {
            SrcStringManager.SRC_addDevice_nameExample_parlor,
            SrcStringManager.SRC_addDevice_nameExample_masterBedRoom,
            SrcStringManager.SRC_addDevice_nameExample_study,
            SrcStringManager.SRC_addDevice_nameExample_office
    };

    @BindView(R2.id.device_dialog_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.device_dialog_subtitle_tv)
    TextView mSubTitleTv;
    @BindView(R2.id.device_dialog_name_et)
    EditText mNameEt;
    @BindView(R2.id.device_dialog_recommend_tv)
    TextView mRecommendTv;
    @BindView(R2.id.device_dialog_commit_btn)
    Button mCommitBtn;
    @BindView(R2.id.device_dialog_list_fl)
    FlowLayout mListFl;
    @BindView(R2.id.device_dialog_demo_tv)
    TextView mDemoTv;

    private OnClickCommitListener mListener;

    /**
     * -1 means leave the window's dim amount untouched. Any other value is clamped into 0..1 when
     * show runs.
     */
    private float mDim = -1f;

    public SetDeviceNameDialog(@NonNull Context context) {
        super(context);
    }

    public SetDeviceNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_dialog_device_name_layout);
        ButterKnife.bind(this);

        // Disables both outside touches and the back key, so the only way out is the commit
        // button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Receives the changed range from onTextChanged. A null result means the text is
                // accepted as typed.
                LimitStringTool.LimitString string = 
                        LimitStringTool.limitByteCount(s.toString(), start, before, count, 
                                LIMIT_NAME_LENGTH);
                if (null != string) {
                    String result = string.toString();
                    mNameEt.setText(result);
                    // setText moves the caret, so it is put back at the position the tool
                    // computed.
                    mNameEt.setSelection(string.getSelectPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initView() {
        // The cast assumes the title sits in a LinearLayout; the title is then centered within it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
        if (null != params) {
            params.gravity = Gravity.CENTER;
        }

        mTitleTv.setText(SrcStringManager.SRC_adddevice_set_name);
        mRecommendTv.setText(SrcStringManager.SRC_adddevice_direct_select);
        mCommitBtn.setText(SrcStringManager.SRC_confirm);

        // Runs from onCreate, so the chips are built once per created dialog.
        updateRecommendList();
    }

    /**
     * Dismisses whether or not a listener is set. An empty field commits the hint text, which is
     * what setDefaultName supplied.
     */
    @OnClick(R2.id.device_dialog_commit_btn)
    public void OnClickCommit(View view) {
        if (mListener != null) {
            String name = mNameEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                name = mNameEt.getHint().toString();
            }
            mListener.OnCommit(name);
        }
        dismiss();
    }

    /**
     * Click handler for the recommended-name chips. A non-empty chip label replaces the field text
     * and puts the caret at its end, for example a 5-character name leaves the caret at 5.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            String name = ((TextView) v).getText().toString();
            if (!TextUtils.isEmpty(name)) {
                mNameEt.setText(name);
                mNameEt.setSelection(name.length());
            }
        }
    }

    @Override
    public void show() {
        // super.show comes first so that onCreate has bound mNameEt before it is cleared. Clearing
        // leaves the hint in place, so the default name still shows.
        super.show();
        mNameEt.setText("");

        Window window = getWindow();
        if (null != window) {
            if (ApplicationHelper.getInstance().isPad()) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
            // For example, setDim(1.5f) applies 1.0f and setDim(-0.3f) applies 0f. The clamped
            // value is stored back into mDim. Exactly -1 skips the call.
            if (mDim != -1) {
                if (mDim < 0) {
                    mDim = 0f;
                } else if (mDim > 1.0f) {
                    mDim = 1.0f;
                }
                window.setDimAmount(mDim);
            }
        }
    }

    public void setDim(float dim) {
        mDim = dim;
    }

    /**
     * Null or empty names are ignored and the earlier hint is kept. This hint is what gets
     * committed when the field is left empty.
     */
    public void setDefaultName(String name) {
        if(!TextUtils.isEmpty(name)) {
            mNameEt.setHint(name);
        }
    }

    /**
     * Only ever reveals the subtitle, never hides it; null or empty titles leave it unchanged.
     */
    public void setSubTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mSubTitleTv.setText(title);
            if (mSubTitleTv.getVisibility() == View.GONE) {
                mSubTitleTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnClickCommitListener(OnClickCommitListener listener) {
        mListener = listener;
    }

    private void updateRecommendList() {
        if(null != mListFl) {
            // Each chip copies its style from mDemoTv. The size is converted from pixels because
            // setTextSize(float) takes sp. All chips share the one LayoutParams object.
            float size = DisplayUtil.px2sp(getContext(), mDemoTv.getTextSize());
            int color = mDemoTv.getCurrentTextColor();
            int vPadding = mDemoTv.getPaddingTop();
            int hPadding = mDemoTv.getPaddingStart();
            ViewGroup.LayoutParams params = mDemoTv.getLayoutParams();
            for(int nameId : COMMON_NICK_LIST) {
                TextView tv = new TextView(getContext());
                tv.setText(nameId);
                tv.setTextSize(size);
                tv.setTextColor(color);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
                tv.setLayoutParams(params);
                tv.setPadding(hPadding, vPadding, hPadding, vPadding);
                tv.setOnClickListener(this);
                mListFl.addView(tv);
            }
        }
    }

    /**
     * Called once per commit with either the typed name or the hint.
     */
    public interface OnClickCommitListener {
        void OnCommit(String name);
    }
}
