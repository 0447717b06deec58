/*
 * Binds CodeScanV2Activity's views and handlers to a layout, on top of the bindings
 * CaptureActivity_ViewBinding sets up through super. The constructor looks up each required view
 * by id and assigns it to an activity field. Album, manual-entry, not-found and light views get
 * debouncing click listeners that call the activity's handlers. The album view also gets a touch
 * listener that passes raw MotionEvents to onTouchAlbum. The four clickable views are kept in
 * private fields so unbind can remove every listener it attached. unbind may run only once: it
 * nulls the target and the activity's fields, detaches the listeners, then calls super.unbind.
 */
package com.dalvafen.device.activity.scan;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.zxing.android.CaptureActivity_ViewBinding;

public class CodeScanV2Activity_ViewBinding extends CaptureActivity_ViewBinding {

    /**
     * This field is null after unbind, and the null check in unbind uses it to reject a second
     * call.
     */
    private CodeScanV2Activity target;

    /**
     * These fields are kept only so unbind can reach the views whose listeners it must remove. The
     * light container has no activity field, so lightLlView is its sole stored reference.
     */
    private View albumLlView;
    private View addManualLlView;
    private View notFoundTvView;
    private View lightLlView;

    @UiThread
    public CodeScanV2Activity_ViewBinding(CodeScanV2Activity target) {
        // The decor view is used as the root, so the lookups search the entire window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lint flags setting a touch listener on a clickable view. The warning is suppressed here
     * because click handling stays with the separate click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public CodeScanV2Activity_ViewBinding(final CodeScanV2Activity target, View source) {
        super(target, source);

        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);

        // The quoted description names all three bindings on this view and appears only in the
        // error raised when album_ll is missing.
        View view = Utils.findRequiredView(source, R.id.album_ll, "field 'mAlbumLl', method 'onAlbumClicked', and method 'onTouchAlbum'");
        target.mAlbumLl = Utils.castView(view, R.id.album_ll, "field 'mAlbumLl'", LinearLayout.class);
        albumLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlbumClicked();
            }
        });
        // Android ignores the click when a touch listener consumes the event. If onTouchAlbum
        // returns true for the gesture, the view never performs the click and onAlbumClicked is
        // not called. If it returns false, both run.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchAlbum(event);
            }
        });

        target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'mAlbumTv'", TextView.class);
        target.mAlbumIv = Utils.findRequiredViewAsType(source, R.id.album_iv, "field 'mAlbumIv'", ImageView.class);
        target.mFlashlightIv = Utils.findRequiredViewAsType(source, R.id.flashlight_iv, "field 'mFlashlightIv'", ImageView.class);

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

        // The not-found text serves as both a stored field and a clickable target, so a single
        // lookup feeds both.
        view = Utils.findRequiredView(source, R.id.not_found_tv, "field 'mNotFoundTv' and method 'onQRCodeNotFound'");
        target.mNotFoundTv = Utils.castView(view, R.id.not_found_tv, "field 'mNotFoundTv'", TextView.class);
        notFoundTvView = view;
        // Debouncing means several quick taps trigger onQRCodeNotFound only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQRCodeNotFound();
            }
        });

        target.mLightTv = Utils.findRequiredViewAsType(source, R.id.light_tv, "field 'mLightTv'", TextView.class);
        target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPromptLl'", LinearLayout.class);
        target.mPromptIv = Utils.findRequiredViewAsType(source, R.id.prompt_iv, "field 'mPromptIv'", ImageView.class);

        // Only the click handler is bound for light_ll. The light label and flashlight icon are
        // looked up separately as fields.
        view = Utils.findRequiredView(source, R.id.light_ll, "method 'onLightClicked'");
        lightLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CodeScanV2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is nulled first, so the guard above stops any repeated call.
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mPromptTv = null;
        target.mAlbumLl = null;
        target.mAlbumTv = null;
        target.mAlbumIv = null;
        target.mFlashlightIv = null;
        target.mAddManualLl = null;
        target.mAddManualTv = null;
        target.mNotFoundTv = null;
        target.mLightTv = null;
        target.mPromptLl = null;
        target.mPromptIv = null;

        // Both listeners on the album view hold the activity, so both are removed to release it.
        albumLlView.setOnClickListener(null);
        albumLlView.setOnTouchListener(null);
        albumLlView = null;
        addManualLlView.setOnClickListener(null);
        addManualLlView = null;
        notFoundTvView.setOnClickListener(null);
        notFoundTvView = null;
        lightLlView.setOnClickListener(null);
        lightLlView = null;

        // The superclass clears its own bindings last, which reverses the constructor's order.
        super.unbind();
    }
}
