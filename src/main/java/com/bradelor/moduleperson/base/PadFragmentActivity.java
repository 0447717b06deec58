package com.bradelor.moduleperson.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.fragment.PadBaseFragment;

/**
 * A phone screen showing one of the tablet pages full screen: the page is put into
 * main_person_content (and opens its follow-up pages there); back goes to the page first, and
 * the screen closes when the page closes itself.
 */
public abstract class PadFragmentActivity extends BaseActivity {
    private static final String TAG_PAGE = "pad_page";

    /** The page to show, with its arguments set. */
    protected abstract PadBaseFragment createFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_pad_page);
        FragmentManager manager = getSupportFragmentManager();
        manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                if (TAG_PAGE.equals(f.getTag()) && !isFinishing() && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            PadBaseFragment page = createFragment();
            Bundle args = page.getArguments() == null ? new Bundle() : page.getArguments();
            args.putInt(PadBaseFragment.KEY_CONTAINER_VIEW_ID, R.id.main_person_content);
            page.setArguments(args);
            manager.beginTransaction().add(R.id.main_person_content, page, TAG_PAGE).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
        if (page instanceof PadBaseFragment && ((PadBaseFragment) page).onBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
