/*
 * Shows a menu of layout choices, broadcasts the chosen layout type inside the app, and closes
 * itself. onCreate sets the content view and binds the views. It then hides the staggered entry
 * and its divider, so that entry is present in the layout but never visible. onClickItem maps the
 * tapped view's id to one of the TYPE_ constants and puts it as an int extra under DIALOG_CONTENT
 * in an Intent with action DIALOG_ACTION. Receivers registered for that action read the chosen
 * type back from that extra.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

public class SelectLayoutDialog extends CommonDialog {

    private static final String TAG = "SelectLayoutDialog";

    /**
     * These values travel as the int extra of the broadcast; this class only sends them and never
     * interprets them.
     */
    public final static int TYPE_CARD = 0;
    public final static int TYPE_LINEAR = 1;
    public final static int TYPE_GRID = 2;
    public final static int TYPE_STAGGERED = 3;
    public final static int TYPE_DEVELOPER = 4;

    /**
     * Receivers must register for this action string and read the selection as an int under
     * DIALOG_CONTENT.
     */
    public final static String DIALOG_ACTION = "dialog_select_item";
    public final static String DIALOG_CONTENT = "dialog_content";

    @BindView(R2.id.dialog_staggered_tv)
    TextView dialogStaggeredTv;
    @BindView(R2.id.dialog_staggered_line_view)
    View lineStaggeredView;

    public SelectLayoutDialog(@NonNull Context context) {
        super(context);
    }

    public SelectLayoutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_layout);
        ButterKnife.bind(this);

        // The entry and its separator line are hidden together so the list shows no stray divider;
        // the click binding on the entry still exists.
        dialogStaggeredTv.setVisibility(View.GONE);
        lineStaggeredView.setVisibility(View.GONE);
    }

    @OnClick({R2.id.dialog_linear_tv, R2.id.dialog_staggered_tv, R2.id.dialog_grid_tv, R2.id.dialog_card_tv, R2.id.dialog_developer_tv})
    void onClickItem(View view) {
        int viewId = view.getId();

        Intent dialogMsgIntent = new Intent(DIALOG_ACTION);
        Bundle bundle = new Bundle();
        // Starts at TYPE_CARD, so a view id that matches none of the branches below still
        // broadcasts the card type.
        int contentType = TYPE_CARD;

        if (viewId == R.id.dialog_linear_tv) {
            contentType = TYPE_LINEAR;
        } else if (viewId == R.id.dialog_staggered_tv) {
            contentType = TYPE_STAGGERED;
        } else if (viewId == R.id.dialog_grid_tv) {
            contentType = TYPE_GRID;
        } else if (viewId == R.id.dialog_card_tv) {
            contentType = TYPE_CARD;
        } else if (viewId == R.id.dialog_developer_tv) {
            contentType = TYPE_DEVELOPER;
        }

        bundle.putInt(DIALOG_CONTENT, contentType);
        dialogMsgIntent.putExtras(bundle);
        // LocalBroadcastManager delivers only to receivers inside this app's process. Dismissing
        // right after sending means one tap produces exactly one broadcast.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(dialogMsgIntent);
        dismiss();
    }
}
