package com.bravora.modulemain.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The device tab in experience mode, against the phone's own device list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    @Before
    public void setUp() {
        OpenAPIManager.getInstance().enableLocalAPI(true);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        OpenAPIManager.getInstance().enableLocalAPI(false);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** The first card's name and state, once the list has shown it. */
    static TextView cardText(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        return (TextView) list.getChildAt(0).findViewById(id);
    }

    @Test
    public void addedDeviceIsListedAndConnects() throws Exception {
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(null, "1234567", null, "admin", "", "Door",
                1, 1, null, null, DeviceInfo.class, added);
        assertEquals(1, added.get().code);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final DeviceListFragment fragment = new DeviceListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // The device's card and the add tile.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Door", cardText(fragment.getView(), R.id.item_name_tv).getText().toString());
        await(() -> "Online".equals(cardText(fragment.getView(), R.id.item_state_tv).getText().toString()));
    }
}
