/*
 * A two-button prompt that forwards cancel and confirm taps to a listener without closing itself.
 * onCreate sets the layout and binds the title, content and both buttons. The text setters change
 * those views only after binding, and calls made earlier are ignored. Handling both taps,
 * including dismissing, is left to the OnShareSetPwdClickListener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

public class ShareSetPwdDialog extends CommonDialog {
    /**
     * When this is null, taps on either button do nothing.
     */
    private OnShareSetPwdClickListener listener;
    public void setOnShareSetPwdClickListener(OnShareSetPwdClickListener listener){
        this.listener=listener;
    }
    public ShareSetPwdDialog(@NonNull Context context) {
        super(context);
    }

    public ShareSetPwdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @BindView(R2.id.title)
    TextView mTitle;//标题
    @BindView(R2.id.content)
    TextView mContent;//内容

    @BindView(R2.id.cancel_btn)
    TextView cancel_btn;//取消

    @BindView(R2.id.conmit_btn)
    TextView conmit_btn;//确定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_set_pwd_dialog);
        ButterKnife.bind(this);
    }

    /**
     * Does not dismiss; the listener's onCancle decides whether the dialog closes.
     */
    @OnClick(R2.id.cancel_btn)
    public void cancle(View view){
        if(listener!=null){
            listener.onCancle(view);
        }
    }
    /**
     * Forwards the confirm tap to onSetting, again without dismissing.
     */
    @OnClick(R2.id.conmit_btn)
    public void conmit(View view){
        if(listener!=null){
            listener.onSetting(view);
        }
    }

    /**
     * Overrides Dialog.setTitle to write into the custom title view; it has no effect before
     * onCreate.
     */
    @Override
    public void setTitle(@StringRes int resId) {
        if (mTitle != null){
            mTitle.setText(resId);
        }
    }


    public void setContent(@StringRes int resId) {
        if (mContent != null){
            mContent.setText(resId);
        }
    }

    /**
     * Overload for content built at runtime, such as formatted text, instead of a fixed string
     * resource.
     */
    public void setContent(String content) {
        if (mContent != null){
            mContent.setText(content);
        }
    }

    public void setCancel_btn(@StringRes int resId) {
        if (conmit_btn != null){
            cancel_btn.setText(resId);
        }
    }

    /**
     * Has no effect before onCreate, because conmit_btn is bound there.
     */
    public void setConmit_btn(@StringRes int resId) {
        if (conmit_btn != null){
            conmit_btn.setText(resId);
        }
    }


    /**
     * onCancle receives the cancel view and onSetting receives the confirm view, so one listener
     * can tell the two taps apart.
     */
    public interface OnShareSetPwdClickListener {
        void onCancle(View view);
        void onSetting(View view);
    }


}
