package com.bravora.modulemain.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;

/**
 * Base of the main screen's tab pages: the host context, the app configuration, the theme colour
 * and the texts behind SrcStringManager.
 */
public class BaseFragment extends Fragment {

    protected View mRootView;
    protected Context mContext;
    protected JAODMManager mODMManager = JAODMManager.mJAODMManager;
    /** The theme colour's value (not its id). */
    protected int themeColorId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        themeColorId = context.getResources().getColor(R.color.src_c1);
    }

    public String getSourceString(int resId) {
        return mContext.getResources().getString(resId);
    }

    /** The page may take the back press; true when it did. */
    public boolean onBackPressed() {
        return false;
    }

    /** The host window gained or lost focus. */
    public void setFocus(boolean hasFocus) {
    }
}
