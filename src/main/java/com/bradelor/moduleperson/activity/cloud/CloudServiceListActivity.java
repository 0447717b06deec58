/*
 * Shows the cloud services from the intent that are bound to one device id and channel, sorted by
 * start time, and opens a detail or record screen for a tapped row. onCreate binds views, builds
 * the adapter and reads the service list once. onResume rereads the device id and channel and
 * refilters that stored list each time the screen comes back. A payment refresh event starts a
 * network fetch whose result is handled on the main thread through mHandler. onDestroy unregisters
 * the refresh listener and cancels any pending request by its tag.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudServiceAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.event.PaymentRefreshEvent;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Other screens pass this route string to Router.build to open this activity.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity")
public class CloudServiceListActivity extends BaseActivity implements CloudServiceAdapter.OnClickEntranceListener,
    PaymentRefreshEvent.OnPaymentRefreshListener {

  private static final int COL_DIVIDER = R.color.src_line_c9;
  private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
  private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
  private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;

  public static final String SERVICE_INFO = "service_info";
  public static final String ESEE_ID = "esee_id";
  public static final String CHANNEL = "channel";
  private CloudServiceAdapter mAdapter;
  @BindView(2131494084)
  LinearLayout mPromLl;
  @BindView(2131493072)
  JARecyclerView mRecyclerView;
  @BindView(2131493576)
  TextView mEmptyTv;
  @BindView(2131493062)
  LinearLayout mListLl;

  /**
   * The full, unfiltered list from the intent or from the last successful fetch; handleServiceData
   * reads it but never changes it.
   */
  List<CloudServiceInfo> mServiceInfoList;
  String mEseeId;
  int mChannel;
  /**
   * Tag of the in-flight list request, or 0 when there is none; onDestroy cancels the request by
   * this tag.
   */
  private long mHttpTag = 0L;
  /**
   * Created with the activity on the main thread, so Runnables posted to it run on that thread.
   */
  private Handler mHandler = new Handler();
  /**
   * Replaced on every handleServiceData call, and the adapter is handed this same list.
   */
  private List<CloudServiceInfo> tmpList;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.person_activity_cloud_service_list);
    // Must follow setContentView, because binding looks up views in the layout just set.
    ButterKnife.bind(this);
    bindBack();
    setThemeTitle(getSourceString(SrcStringManager.SRC_cloud_service));

    initView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, so the list is refiltered from mServiceInfoList each
    // time.
    initData();
  }

  @Override
  protected void onDestroy() {
    // Clears the singleton's listener so the refresh event no longer calls into this activity.
    PaymentRefreshEvent.getInstance().setOnResourceRefreshListener(null);
    if (mHttpTag != 0) {
      JAHttpManager.getInstance().removeCall(mHttpTag);
      mHttpTag = 0;
    }
    super.onDestroy();
  }

  private void initView() {
    mAdapter = new CloudServiceAdapter(this);
    mAdapter.setOnClickEntranceListener(this);
    // The PaymentRefreshEvent singleton holds this activity as its listener until onDestroy clears
    // it.
    PaymentRefreshEvent.getInstance().setOnResourceRefreshListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new CommonItemDecoration(this,
            COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT,DIMEN_PADDING_NULL));

    mEmptyTv.setText(getSourceString(SrcStringManager.SRC_me_nothing));

    // Read only once, here; handleServiceData calls size() on it, so the SERVICE_INFO extra must
    // be present.
    mServiceInfoList = (List<CloudServiceInfo>) getIntent().getSerializableExtra(SERVICE_INFO);
  }

  private void initData() {
    mEseeId = getIntent().getStringExtra(ESEE_ID);
    // The channel defaults to 0 when the extra is missing, so such an intent matches services
    // bound to channel 0.
    mChannel = getIntent().getIntExtra(CHANNEL, 0);
    handleServiceData(mServiceInfoList);
  }

  /**
   * Entries with a null bind status or an empty device id are skipped; the incoming list itself is
   * never modified.
   */
  private void handleServiceData(List<CloudServiceInfo> list) {
    tmpList = new ArrayList<>();
    tmpList.clear();

    // keep only the services bound to this device and channel
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getBind_status() != null) {
        if (!TextUtils.isEmpty(list.get(i).getBind_status().getEseeid())) {
          // equals is called on the service's non-empty id, so a null mEseeId matches nothing and
          // leaves the list empty.
          if (list.get(i).getBind_status().getEseeid().equals(mEseeId)) {
            if (list.get(i).getBind_status().getChannel() == mChannel) {
              tmpList.add(list.get(i));
            }
          }
        }
      }
    }

    // sort by start time, ascending
    for (int i = 0; i < tmpList.size() - 1; i++) {
      for (int j = 0; j < tmpList.size() - 1; j++) {
        if (tmpList.get(j).getCloud_starttime() > tmpList.get(j + 1).getCloud_starttime()) {
          Collections.swap(tmpList, j, j + 1);
        }
      }
    }
    
    // The adapter is given tmpList itself, not a copy.
    mAdapter.setData(tmpList);
    mAdapter.notifyDataSetChanged();

    // The prompt layout shows only when no service matches this device and channel.
    if (tmpList.size() == 0) {
      mPromLl.setVisibility(View.VISIBLE);
    } else {
      mPromLl.setVisibility(View.GONE);
    }
  }

  private void getDataList() {
    // The call returns a tag that can cancel it; storing the tag lets onDestroy remove an
    // unfinished request.
    mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(
        VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), "", CloudServiceInfoList.class,
        new JAResultListener<Integer, CloudServiceInfoList>() {
          @Override
          public void onResultBack(final Integer code, final CloudServiceInfoList entity, IOException e) {
            // Posting to mHandler runs the result handling on the main thread, where views may be
            // changed.
            mHandler.post(new Runnable() {
              @Override
              public void run() {
                // Reset first because the request has finished, leaving nothing for onDestroy to
                // cancel.
                mHttpTag = 0;
                // 1: success, -1: failure, -2: exception
                if (code == 1) {
                  // With a positive count, mServiceInfoList is replaced and filtered at once into
                  // the adapter.
                  if (entity.getCount() > 0) {
                    mServiceInfoList = entity.getList();
                    handleServiceData(mServiceInfoList);
                  } else {
                    mAdapter.setData(new ArrayList<CloudServiceInfo>());
                    mPromLl.setVisibility(View.VISIBLE);
                  }
                } else if (code == -1) {
                  // The toast is skipped when the activity is finishing.
                  if (!CloudServiceListActivity.this.isFinishing()) {
                    Toast.makeText(CloudServiceListActivity.this, getSourceString(
                            SrcStringManager.SRC_get_serviceList_failed),
                        Toast.LENGTH_SHORT).show();
                  }
                  mAdapter.setData(new ArrayList<CloudServiceInfo>());
                  mPromLl.setVisibility(View.VISIBLE);
                } else if (code == -2) {
                  mAdapter.setData(new ArrayList<CloudServiceInfo>());
                  mPromLl.setVisibility(View.VISIBLE);
                }
              }
            });
          }
        });
  }

  @Override
  public void onServiceRefresh() {
    this.getDataList();
  }

  @Override
  public void onClickEntrance(View view, int position, int type) {
    // position indexes the adapter's filtered, sorted list, not mServiceInfoList.
    CloudServiceInfo cloudServiceInfo = mAdapter.getData().get(position);

    // 0: service details, 1: cloud records
    if (type == 0) {
      Bundle bundle = new Bundle();
      // The detail screen receives the whole service object under INTENT_CLOUD_INFO, along with
      // INTENT_TAG set to 1.
      bundle.putSerializable("INTENT_CLOUD_INFO", mAdapter.getData().get(position));
      bundle.putInt("INTENT_TAG", 1);
      Router.build("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity").with(bundle).go(CloudServiceListActivity.this);
    } else if (type == 1) {
      // Only the bound device id and channel are passed. The bind status is non-null here because
      // filtering kept only services that have one with a non-empty id.
      Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02").with("INTENT_ESEEID",
              mAdapter.getData().get(position).getBind_status().getEseeid()).with("INTENT_CHANNEL",
              mAdapter.getData().get(position).getBind_status().getChannel()).go(CloudServiceListActivity.this);

    }
  }
}
