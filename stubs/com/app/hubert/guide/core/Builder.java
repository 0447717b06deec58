// Stand-in for the guide overlay library's builder (com.app.hubert.guide, not served): collects a guide's pages, label and listener.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final List<GuidePage> pages = new ArrayList<>();
    boolean alwaysShow;
    String label = "";
    OnGuideChangedListener onGuideChangedListener;
    private final Activity mActivity;

    public Builder(Activity activity) {
        mActivity = activity;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /** Shows the guide every time, not only the first time for its label. */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        onGuideChangedListener = listener;
        return this;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Controller build() {
        return new Controller(mActivity, this);
    }
}
