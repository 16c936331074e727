/*
 * Shows the signed-in user's QR code with avatar, name, residence and sex icon, all fetched from
 * the server when the screen opens. The header "保存图片" button asks for storage read and write
 * permissions. Once both are granted, it renders contentView into a bitmap and saves it as a JPEG
 * under a "lege" folder on external storage. The file is then inserted into MediaStore and
 * announced with a media-scan broadcast. The button's listener uses rxPermissions, which is
 * assigned later in onCreateM. This works because the listener only runs on a click, after
 * onCreateM has finished.
 */
package com.evvevia.bneco.app.personal;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.SexManagerUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 我的二维码
 */
public class MyQrCodeActivity extends BaseActivity {

    public static final String PARAMS_OPTION_QR_CODE_URL = "params_option_qr_code_url";

    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.qrCodeBGView)
    View qrCodeBGView;
    @BindView(R.id.tvHintWechat)
    TextView tvHintWechat;
    @BindView(R.id.tvHint)
    TextView tvHint;

    private RxPermissions rxPermissions;
    private UserAPI userAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的二维码");
        ButterKnife.bind(this);
        setHeaderViewThemeStyle();

        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(0, "保存图片");
        headerViewAble.setOnClickRightMenuOneListener(view -> {
            MKeyboardUtil.hideKeyboard(view);
            // RxPermissions emits a single boolean here, true only when both permissions are
            // granted.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, //读取设备外部存储
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) //写入设备外部存储
                    .subscribe(granted -> {
                        if (granted) {
                            // Captures contentView as drawn on screen at the moment of the click,
                            // including the loaded QR image and profile fields.
                            saveImageToGallery(getBitmapFromView(contentView));
                        } else {
                            MToast.show(getMContext(), "请启用存储权限！");
                        }
                    });
        });
        rxPermissions = new RxPermissions(this);
        userAPI = new UserAPI(getMContext());
        getUserInfo();
    }

    public void getUserInfo() {
        // The id of the signed-in user comes from locally stored user data, so this screen always
        // shows that user's own code.
        String userId = MUserData.get(getMContext()).getMUserId();
        userAPI.getUserInfo(userId, 1, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                GImageLoaderUtil.displayImage(ivQrCode, model.getQr());
                GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getHead_pic());
                tvName.setText(model.getMUserName());
                tvInfo.setText(model.getResident());
                // The sex icon is attached to the name TextView instead of a separate image view.
                SexManagerUtil.setSexImage(tvName, model.getSex().getSex());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again after the base class's onCreate has returned.
        ButterKnife.bind(this);
    }

    public Bitmap getBitmapFromView(View v) {
        // The view must already be laid out. A width or height of 0 makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        // Lays the view out again at its current bounds, so its position and size do not change
        // before drawing.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        // RGB_565 has no alpha channel, so the theme colour is painted first. Transparent parts of
        // the view then show that colour instead of black.
        c.drawColor(MResourseUtil.getColor(getMContext(), R.color.theme));
        v.draw(c);
        return b;
    }

    private void saveImageToGallery(Bitmap bitmap) {
        if (bitmap == null) {
            MToast.show(getMContext(), "保存失败！");
        } else {
            // mkdir creates only the last folder. If that fails, the FileOutputStream below
            // throws, and the catch shows "保存失败！".
            File appDir = new File(Environment.getExternalStorageDirectory(), "lege");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The current time in milliseconds names the file, so each save writes a new file
            // instead of overwriting an older one.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            // Try-with-resources closes the stream on both success and failure. The early return
            // skips the gallery steps when writing fails.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // JPEG at quality 100, the least lossy setting. The RGB_565 bitmap has no
                // transparency to lose.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                MToast.show(getMContext(), "保存失败！");
                return;
            }
            // 其次把文件插入到系统图库
            try {
                // insertImage copies the file's pixels into the MediaStore with fileName as the
                // title. A FileNotFoundException is only logged, so the save still counts as done.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            // Shown once the file is written, even if the gallery insert failed.
            MToast.show(getMContext(), "保存成功");
        }
    }
}
