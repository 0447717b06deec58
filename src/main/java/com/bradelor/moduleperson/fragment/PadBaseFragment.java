package com.bradelor.moduleperson.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.dalvafen.http.http.JAHttpManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tablet pages shown in the person centre's right-hand container: inflates
 * getLayoutId(), binds it, then runs initData() before initView(). A page opens its follow-up
 * pages in mContainerId (argument "key_container_view_id") and finish() removes it again.
 * onTop() is called when its tab is tapped again, onBackPress() when back is pressed (true = used).
 */
public abstract class PadBaseFragment extends Fragment {
    public static final String KEY_CONTAINER_VIEW_ID = "key_container_view_id";

    protected int mContainerId;
    /** Tag of the pending request, cancelled when the loading dialog is backed out of or the page goes. */
    protected long mHttpTag;
    /** The page's inflated layout. */
    protected View mRootView;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract boolean onBackPress();

    public abstract void onTop();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mRootView = view;
        // Pages sit on top of each other in one container: a page must not let taps through.
        view.setClickable(true);
        mUnbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            mContainerId = args.getInt(KEY_CONTAINER_VIEW_ID, 0);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        super.onDestroy();
    }

    /** The page's back button (common_title_back_fl, when the layout has one) closes the page. */
    public void bindBack() {
        View view = getView() == null ? null : getView().findViewById(R.id.common_title_back_fl);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /** Takes the page out of its container. */
    public void finish() {
        FragmentManager manager = getFragmentManager();
        if (manager != null && isAdded()) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void setThemeTitle(String title) {
        TextView titleTv = getView() == null ? null : (TextView) getView().findViewById(R.id.common_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    /** Hands a result to the page that opened this one (its target fragment). */
    public void setResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    protected void showLoading() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity);
            // Backing out of the dialog drops the request. (Not any dismiss: that listener runs
            // later, when the next request may already be under way.)
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mHttpTag != 0) {
                        JAHttpManager.getInstance().removeCall(mHttpTag);
                        mHttpTag = 0;
                    }
                }
            });
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void hideInputMethod() {
        View view = getView();
        Activity activity = getActivity();
        if (view != null && activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
