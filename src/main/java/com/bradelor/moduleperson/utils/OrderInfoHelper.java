package com.bradelor.moduleperson.utils;

import android.content.Context;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bravora.modulesrc.SrcStringManager;

/** The facts of a plan's order, as the order pages show them. */
public class OrderInfoHelper {

    /** Fills the labels and values of an order page from the plan bought with the order. */
    public static void show(Context context, CloudServiceInfo info, TextView orderNum, TextView count, TextView price,
                            TextView length, TextView keep, TextView device, TextView devName, TextView eseeId) {
        orderNum.setText(String.valueOf(info.getOrder_id()));
        count.setText("1");
        price.setText(R.string.person_order_price_in_store);
        length.setText(context.getString(R.string.person_cloud_days,
                (int) ((info.getCloud_endtime() - info.getCloud_starttime()) / 86400)));
        keep.setText(context.getString(R.string.person_cloud_days, info.getCloud_days()));
        device.setText(R.string.person_cloud_device);
        if (info.getBind_status() != null) {
            devName.setText(info.getBind_status().getDev_name() + "  " + context.getString(SrcStringManager.SRC_channel)
                    + " " + (info.getBind_status().getChannel() + 1));
            eseeId.setText("ID: " + info.getBind_status().getEseeid());
        }
    }
}
