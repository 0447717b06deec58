package com.bradelor.moduleperson;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm messages of the account's devices, raised in the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessagesTest extends PersonTestBase {

    private static RecyclerView list(android.app.Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.msg_recyclerview);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    @Test
    public void todaysMessagesOfADeviceAreListed() throws Exception {
        addDevice(mToken, "555", "Yard", 2);
        long now = System.currentTimeMillis() / 1000;
        mServer.raiseAlarm("555", 1, "md", now - 60);
        mServer.raiseAlarm("555", 0, "md", now - 120);
        mServer.raiseAlarm("555", 0, "md", now - 3 * 24 * 3600);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAlertActivity.class)
                .putExtra(MessageAlertActivity.INTENT_DEVICE_ID, "555");
        final MessageAlertActivity a = Robolectric.buildActivity(MessageAlertActivity.class, intent).setup().get();
        await(() -> list(a).getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder first = list(a).findViewHolderForAdapterPosition(0);
        assertEquals("Yard", ((TextView) first.itemView.findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("Channel 2", ((TextView) first.itemView.findViewById(R.id.item_channel_tv)).getText().toString());
    }
}
