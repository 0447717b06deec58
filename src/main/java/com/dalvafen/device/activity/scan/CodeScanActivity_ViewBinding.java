/*
 * Looks up CodeScanActivity's title, prompt, album and manual-entry views in a layout and stores
 * them in the activity's fields, after CaptureActivity_ViewBinding has bound its own views through
 * super. It also connects the album, manual-entry and light views to the activity's click
 * handlers. The three clickable views are kept in private fields so that unbind can later detach
 * their listeners. unbind reverses everything exactly once: it clears the target, the activity's
 * view fields and the listeners, and then lets the superclass clear its bindings.
 */
package com.dalvafen.device.activity.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.zxing.android.CaptureActivity_ViewBinding;

public class CodeScanActivity_ViewBinding extends CaptureActivity_ViewBinding {

    /**
     * The bound activity. unbind sets it to null to mark the bindings as cleared, so a second
     * unbind call throws instead of running twice.
     */
    private CodeScanActivity target;

    /**
     * These fields hold the clickable views only so unbind can remove their listeners. The light
     * view has no field on the activity, so lightIvView is its only stored reference.
     */
    private View albumLlView;
    private View addManualLlView;
    private View lightIvView;

    @UiThread
    public CodeScanActivity_ViewBinding(CodeScanActivity target) {
        // Uses the window's decor view as the search root, so every id lookup covers the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeScanActivity_ViewBinding(final CodeScanActivity target, View source) {
        // The superclass binds the capture views first, so those are in place before this class
        // adds its own.
        super(target, source);

        this.target = target;

        // A required lookup fails if the id is absent or the view has a different type. The quoted
        // text only names the member in that error.
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);

        // A single lookup supplies both the field and the click target. castView then checks that
        // the view really is a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.album_ll, "field 'mAlbumLl' and method 'onAlbumClicked'");
        target.mAlbumLl = Utils.castView(view, R.id.album_ll, "field 'mAlbumLl'", LinearLayout.class);
        albumLlView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap calls
        // onAlbumClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlbumClicked();
            }
        });

        target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'mAlbumTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.add_manual_ll, "field 'mAddManualLl' and method 'onManualClicked'");
        target.mAddManualLl = Utils.castView(view, R.id.add_manual_ll, "field 'mAddManualLl'", LinearLayout.class);
        addManualLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onManualClicked();
            }
        });

        target.mAddManualTv = Utils.findRequiredViewAsType(source, R.id.add_manual_tv, "field 'mAddManualTv'", TextView.class);

        // Only a click handler is bound here, because the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.light_iv, "method 'onLightClicked'");
        lightIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CodeScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before anything else, so the guard above rejects any later call.
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;
        target.mPromptTv = null;
        target.mAlbumLl = null;
        target.mAlbumTv = null;
        target.mAddManualLl = null;
        target.mAddManualTv = null;

        // Each anonymous listener captures the activity. Removing the listeners stops the views
        // from keeping the unbound activity reachable.
        albumLlView.setOnClickListener(null);
        albumLlView = null;
        addManualLlView.setOnClickListener(null);
        addManualLlView = null;
        lightIvView.setOnClickListener(null);
        lightIvView = null;

        // The superclass unbinds last, which mirrors the constructor, where it bound first.
        super.unbind();
    }
}
