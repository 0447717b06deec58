/*
 * A test screen the router opens by the class's full name. It shows the device list layout and
 * binds its recycler view, but sets no adapter or data.
 */
package com.bravora.modulemain.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseActivity;

@Route("com.bravora.modulemain.activity.TestActivity")
public class TestActivity extends BaseActivity {

    private final static String TAG = "TestActivity";

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created while the activity is constructed, so it is tied to the looper of the thread that
     * builds the activity.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_fragment_device_list_layout);
        // Must come after setContentView, because ButterKnife looks up recycler_view in the
        // content that call sets.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
