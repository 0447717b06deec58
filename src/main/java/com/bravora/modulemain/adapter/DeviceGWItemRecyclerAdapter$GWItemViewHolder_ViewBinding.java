/*
 * Wires a gateway channel card's view holder to its layout. The constructor looks up each required
 * view in the item's root view by id, casts it and stores it in the holder's field. For four views
 * it also installs a click listener that forwards to a holder method. References to those four
 * clickable views are kept here, not on the holder, so that unbind can later detach their
 * listeners. The constructor runs before the holder is used, and unbind may be called at most
 * once, since a second call throws.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;

public class DeviceGWItemRecyclerAdapter$GWItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled in. unbind clears it, and that null is how a repeated unbind is
     * detected.
     */
    private DeviceGWItemRecyclerAdapter.GWItemViewHolder target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     * item_item_setting_ll has no holder field, so this is its only reference.
     */
    private View itemThumbIvView;
    private View pirCheckboxView;
    private View offlineBtnView;
    private View itemSettingLlView;

    @UiThread
    public DeviceGWItemRecyclerAdapter$GWItemViewHolder_ViewBinding(final DeviceGWItemRecyclerAdapter.GWItemViewHolder target, View source) {
        this.target = target;

        target.itemBgLl = Utils.findRequiredViewAsType(source, R.id.item_item_bg, "field 'itemBgLl'", LinearLayout.class);
        target.itemCardView = Utils.findRequiredViewAsType(source, R.id.item_item_card_view, "field 'itemCardView'", CardView.class);
        View view;
        // A missing id fails at once: findRequiredView throws with the quoted description instead
        // of leaving a null field. DebouncingOnClickListener drops rapid repeat clicks, so a
        // double tap on the thumbnail calls onClickThumb once.
        view = Utils.findRequiredView(source, R.id.item_item_thumb_iv, "field 'itemThumbIv' and method 'onClickThumb'");
        target.itemThumbIv = Utils.castView(view, R.id.item_item_thumb_iv, "field 'itemThumbIv'", JAImageView.class);
        itemThumbIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickThumb(clicked);
            }
        });
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_item_title_tv, "field 'itemTitleTv'", TextView.class);
        target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_item_play_iv, "field 'itemPlayIv'", ImageView.class);
        target.itemSettingIv = Utils.findRequiredViewAsType(source, R.id.item_item_setting_iv, "field 'itemSettingIv'", ImageView.class);
        target.itemPirState = Utils.findRequiredViewAsType(source, R.id.pir_state, "field 'itemPirState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pir_checkbox_cb, "field 'itemSwitchButton' and method 'clickPirSwitch'");
        target.itemSwitchButton = Utils.castView(view, R.id.pir_checkbox_cb, "field 'itemSwitchButton'", SwitchButton.class);
        pirCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickPirSwitch(clicked);
            }
        });
        target.pirLayuout = Utils.findRequiredViewAsType(source, R.id.pirLayuout, "field 'pirLayuout'", LinearLayout.class);
        target.mOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'mOfflineFl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'mOfflineBtn' and method 'clickOfficeBtn'");
        target.mOfflineBtn = Utils.castView(view, R.id.item_offline_btn, "field 'mOfflineBtn'", Button.class);
        offlineBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickOfficeBtn(clicked);
            }
        });
        // The setting row is bound for its click only, because the holder has no field for it. Its
        // handler, onClickSetting, applies the same offline and channel-status checks as
        // onClickThumb.
        view = Utils.findRequiredView(source, R.id.item_item_setting_ll, "method 'onClickSetting'");
        itemSettingLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSetting(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceGWItemRecyclerAdapter.GWItemViewHolder target = this.target;
        // target is cleared before any view is touched, so a repeated call stops at this check
        // instead of clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemBgLl = null;
        target.itemCardView = null;
        target.itemThumbIv = null;
        target.itemTitleTv = null;
        target.itemPlayIv = null;
        target.itemSettingIv = null;
        target.itemPirState = null;
        target.itemSwitchButton = null;
        target.pirLayuout = null;
        target.mOfflineFl = null;
        target.mOfflineBtn = null;

        // Removing the listeners stops later clicks from reaching holder methods whose view fields
        // have just been nulled.
        itemThumbIvView.setOnClickListener(null);
        itemThumbIvView = null;
        pirCheckboxView.setOnClickListener(null);
        pirCheckboxView = null;
        offlineBtnView.setOnClickListener(null);
        offlineBtnView = null;
        itemSettingLlView.setOnClickListener(null);
        itemSettingLlView = null;
    }
}
