/*
 * Presents a QR scanning screen, built on CaptureActivity, that turns a code into an activity
 * result for its caller. A code arrives in one of three ways: a live camera decode through
 * handleDecode, an album image picked with ACTION_GET_CONTENT and decoded by StaticPictureScanner,
 * or text returned from QrCodeInputActivity. A camera or album decode that yields a result, and a
 * text entry that returns RESULT_OK, both end the same way: the text is set under the
 * "ExchangeResult" extra with RESULT_OK and the activity finishes. Opening the album needs the
 * SD-card write permission first. A denial, like a camera error, shows a dialog that can send the
 * user to the permission settings.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.zxing.android.CaptureActivity;
import com.bradelor.moduleperson.zxing.android.StaticPictureScanner;
import com.google.zxing.Result;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 兑换云服务页面
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity")
public class CloudExchangeActivity extends CaptureActivity {

    private static final String TAG = "CloudExchangeActivity";

    public static final String KEY_FORM_ID = "key_from_id";
    public static final String KEY_CODE_DATA = "key_code_data";
    public static final String KEY_CONTENT_DATA = "key_content_data";

    /**
     * onManullayClicked and onRequestPermissionsResult both start the picker with this code, and
     * onActivityResult uses it to send the picked image to scanningImage.
     */
    protected static final int REQUEST_CODE_SCAN_ALBUM = 655; // 识别相册图片二维码请求码

    /**
     * QrCodeInputActivity is started with this code, and its "InputData" text is read back in
     * onActivityResult.
     */
    protected static final int REQUEST_CODE_INPUT = 656; // 跳转到输入页面

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.album_tv)
    TextView mAlbumTv;
    @BindView(R2.id.add_manully_tv)
    TextView mAddManullyTv;
    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mRightImageViewFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mInputImage;
    @BindView(R2.id.light_iv)
    ImageView mLightIv;
    @BindView(R2.id.add_manully_iv)
    ImageView mAddManullyIv;
    @BindView(R2.id.album_iv)
    ImageView mAlbumIv;

    /**
     * Each dialog is created on first use and then reused, so its texts and listeners are set only
     * once.
     */
    private AlertDialog mCameraDialog; // 相机权限提示的dialog
    private AlertDialog mResultDialog; // 扫描结果的dialog
    private AlertDialog mInputDialog;
    private AlertDialog mSDWriteDialog;

    /**
     * A new scanner is made for every album image, replacing the previous one.
     */
    private StaticPictureScanner mScanner; // 相册图片扫描器
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView dereferences the @BindView fields, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
    }

    /**
     * The album slot is relabelled with the flashlight string and light icon, and the add-manually
     * slot gets the album label and picture icon. This matches the click handlers: album_ll
     * toggles the flash and add_manully_ll opens the picker. The standalone light_iv and the edit
     * entry are hidden.
     */
    private void initView() {
        bindBack();
        mCommonTitleTv.setText(getSourceString(SrcStringManager.SRC_cloud_scan_code));
        mPromptTv.setText(getSourceString(SrcStringManager.SRC_cloud_put_in_scan_box));
        mAlbumTv.setText(getSourceString(SrcStringManager.SRC_adddevice_flashlight));
        mAddManullyTv.setText(SrcStringManager.SRC_photo_album);
        mLightIv.setVisibility(View.GONE);

        mAlbumIv.setImageResource(R.mipmap.icon_add_light_02);
        mAddManullyIv.setImageResource(R.mipmap.icon_add_picture_02);


        mRightImageViewFl.setVisibility(View.GONE);
        mInputImage.setImageResource(R.mipmap.person_icon_edit);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the foreground hides the camera dialog. A later onCameraError shows the same
        // instance again.
        if (null != mCameraDialog && mCameraDialog.isShowing()){
            mCameraDialog.dismiss();
        }
    }

    @OnClick({R2.id.light_iv})
    void onLightClicked() {
        toggleFlash();
    }

    @OnClick({R2.id.add_manully_ll})
    void onManullayClicked() {
        // With the permission held, the picker opens at once. Otherwise the request is made and
        // the flow resumes in onRequestPermissionsResult.
        if (PermissionUtil.isHasSDCardWritePermission(this)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_SCAN_ALBUM);
        } else {
            PermissionUtil.requestSDCardWrite(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // REQUEST_SD_CARD_WRITE is the request code PermissionUtil.requestSDCardWrite uses; any
        // other code is ignored here. Empty results, as from a cancelled request, are ignored too.
        if (requestCode == PermissionUtil.REQUEST_SD_CARD_WRITE && grantResults != null && grantResults.length > 0) {
            // Only the first grant result is checked. A grant opens the same picker that
            // onManullayClicked would have opened.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_SCAN_ALBUM);
            } else {
                showNoSDWriteDialog();
            }
        }
    }

    /**
     * On the first call the dialog is built with a confirm button that opens the app's permission
     * page. On later calls it is only shown again if hidden.
     */
    private void showNoSDWriteDialog() {
        if (null == mSDWriteDialog) {
            mSDWriteDialog = new AlertDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.titleTv.setVisibility(View.VISIBLE);
            mSDWriteDialog.titleTv.setText(SrcStringManager.SRC_access_readAndWrite);
            mSDWriteDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mSDWriteDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mSDWriteDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mSDWriteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mSDWriteDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(CloudExchangeActivity.this);
                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    @Override
    public void handleDecode(Result obj, Bitmap barcode, float scaleFactor, boolean fromScan) {
        // The superclass handles the decode first. handleDecodeResult then finishes the activity
        // if there is a result.
        super.handleDecode(obj, barcode, scaleFactor, fromScan);
        handleDecodeResult(obj, fromScan);
    }

    /**
     * The album row drives the flashlight, matching the flashlight label that initView gives it.
     */
    @OnClick({R2.id.album_ll})
    void onAlbumClicked() {
        toggleFlash();
    }

    /**
     * A non-null result returns its text to the caller and closes the screen. A null result only
     * shows an invalid-code toast, and scanning stays open.
     */
    private void handleDecodeResult(Result result, boolean fromScan) {
        if (null != result) {
            String exchangeTxt = result.getText();
            Intent intent = new Intent();
            intent.putExtra("ExchangeResult", exchangeTxt);
            CloudExchangeActivity.this.setResult(Activity.RESULT_OK, intent);
            CloudExchangeActivity.this.finish();
        }  else {
            Toast.makeText(this, SrcStringManager.SRC_addDevice_error_qrcodeInvalid, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is built on the first call, so the content text and the isFromScan flag captured
     * by the confirm listener come from that call. Later calls only show it again.
     */
    private void showScanResult(String content, final boolean isFromScan) {
        if (null == mResultDialog) {
            mResultDialog = new AlertDialog(this);
            mResultDialog.show();
            mResultDialog.titleTv.setVisibility(View.VISIBLE);
            mResultDialog.titleTv.setText(SrcStringManager.SRC_scan_results);
            mResultDialog.contentTv.setText(content);
            mResultDialog.cancelBtn.setVisibility(View.GONE);
            mResultDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mResultDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mResultDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mResultDialog.dismiss();

                    // After a camera scan, dismissing the dialog restarts the preview so decoding
                    // continues.
                    if (isFromScan) {
                        //继续扫描
                        restartPreviewAndDecode();
                    }
                }
            });
        }

        if (!mResultDialog.isShowing()) {
            mResultDialog.show();
        }
    }

    @OnClick({R2.id.common_title_right2_fl})
    void onClickEdit() {
        // The typed code comes back through onActivityResult under REQUEST_CODE_INPUT.
        Intent intent = new Intent(this, QrCodeInputActivity.class);
        startActivityForResult(intent, REQUEST_CODE_INPUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a non-OK result such as a cancelled picker, leaves the screen
        // unchanged.
        if (requestCode == REQUEST_CODE_SCAN_ALBUM && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            scanningImage(uri);
        } else if (requestCode == REQUEST_CODE_INPUT && resultCode == RESULT_OK) {
            // The typed text is forwarded under the same "ExchangeResult" key that
            // handleDecodeResult uses, so callers get one contract.
            String exchangeTxt = data.getStringExtra("InputData");
            Intent intent = new Intent();
            intent.putExtra("ExchangeResult", exchangeTxt);
            CloudExchangeActivity.this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }

    void scanningImage(Uri uri) {
        String path;
        // From API 19 the picker can return document URIs that must be resolved through
        // DocumentsContract. Older URIs are queried directly against the content resolver.
        if (Build.VERSION.SDK_INT >= 19) {
            path = getImagePathOnKitKat(uri);
        } else {
            path = getImagePath(uri, null);
        }
        // A path that can't be resolved, or a file that can't be decoded, ends the flow silently,
        // before any loading indicator is shown.
        if (TextUtils.isEmpty(path)) return;
        Bitmap scanBitmap = decodeFileToBitmap(path);
        if (scanBitmap == null) return;

        // The loading indicator shown here is dismissed in the scanner's result callback.
        showLoading();

        mScanner = new StaticPictureScanner();
        mScanner.setBitmap(scanBitmap);
        mScanner.setCallbackListener(new StaticPictureScanner.OnResultCallbackListener() {

            @Override
            public void onResultCallback(final Result result) {
                dismissLoading();
                // runOnUiThread posts the handling to the UI thread when the callback arrives on
                // another thread, and runs it directly otherwise. handleDecodeResult shows a Toast
                // or finishes the activity.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // false marks this as an album decode rather than a camera scan.
                        handleDecodeResult(result, false);
                    }
                });


            }

            @Override
            public void onPreviewCallback(Bitmap srcBitmap, Bitmap cropBitmap) {

            }
        });
        mScanner.start();
    }

    @TargetApi(19)
    private String getImagePathOnKitKat(Uri uri) {
        // Null is returned for document authorities other than the two handled and for URI schemes
        // other than content and file.
        String imagePath = null;
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id looks like "image:42", so the split yields "42", and the
                // selection becomes "_id=42" against external images.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download documents use a plain numeric id. A non-numeric docId falls back to
                // querying the document URI itself.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    imagePath = getImagePath(uri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri,直接获取图片对应的路径
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * The path is the DATA column of the first row. It is null when the cursor is null or empty,
     * or has no DATA column. The cursor is closed whenever it is non-null.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index != -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 将本地图片文件转换成可解码二维码的 Bitmap。为了避免图片太大，这里对图片进行了压缩。
     */
    private Bitmap decodeFileToBitmap(String path) {
        // The first decode with inJustDecodeBounds fills outWidth and outHeight without allocating
        // pixels. The sample size then follows the longer side: 3000x2000 gives 4 (about 750x500),
        // 2000x1500 gives 2 (1000x750), and 1200x900 gives 1. An unreadable file falls through to
        // 1, and the second decode returns null.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 2800 || options.outHeight > 2800) {
            options.inSampleSize = 4;
        } else  if (options.outWidth > 1300 || options.outHeight > 1300) {
            options.inSampleSize = 2;
        } else {
            options.inSampleSize = 1;
        }
        // The flag must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onCameraError() {
        showNoCameraDialog();
    }

    /**
     * Cancel finishes the activity because the screen can't scan without the camera. Confirm opens
     * the permission page. The dialog is built only once.
     */
    private void showNoCameraDialog() {
        if (null == mCameraDialog) {
            mCameraDialog = new AlertDialog(this);
            mCameraDialog.show();
            mCameraDialog.titleTv.setVisibility(View.VISIBLE);
            mCameraDialog.titleTv.setText(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.contentTv.setText(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mCameraDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudExchangeActivity.this.finish();
                }
            });

            mCameraDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mCameraDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mCameraDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(CloudExchangeActivity.this);

                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }
}
