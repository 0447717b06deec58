// Stand-in for the guide overlay library's highlight options (com.app.hubert.guide, not served): what a tap on the highlight does.
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {
    final View.OnClickListener onClickListener;

    private HighlightOptions(Builder builder) {
        onClickListener = builder.mOnClickListener;
    }

    public static class Builder {
        private View.OnClickListener mOnClickListener;

        public Builder setOnClickListener(View.OnClickListener listener) {
            mOnClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return new HighlightOptions(this);
        }
    }
}
