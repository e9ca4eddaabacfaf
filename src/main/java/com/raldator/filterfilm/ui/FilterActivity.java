/*
 * Lets the user pick a photo from the gallery, preview it through one of four colour-matrix
 * filters and save the result as a PNG in the public Pictures folder. The pick button asks the
 * static requester for storage and camera permissions before opening the gallery. onActivityResult
 * decodes the chosen image into original and shows it unfiltered. Each filter button rebuilds
 * filtered from original, so filters replace each other instead of stacking, and save writes
 * whichever bitmap was drawn last.
 */
package com.raldator.filterfilm.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import support.app.common.core.permission.PermissionRequester;
import voice.input.common.util.ClickUtil;

public class FilterActivity extends BFYBaseActivity {

    public static final int REQUEST_PICK = 1;
    /**
     * Static so that startActivity can hand it over before the activity exists; the pick button
     * reads it, so this screen must be opened through startActivity.
     */
    public static PermissionRequester requester;
    public ImageView ivPhoto;
    public TextView tvResult;
    /**
     * Decoded gallery image, left unchanged so that each filter starts from the same pixels; it is
     * null until a photo is read and after a failed read.
     */
    public Bitmap original;
    /**
     * Last filtered copy, shown in ivPhoto and written by save; each applyFilter call replaces it
     * with a new bitmap.
     */
    public Bitmap filtered;

    public static void startActivity(Activity activity, String s, PermissionRequester permissionRequester) {
        requester = permissionRequester;
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra("security", s);
        activity.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_filter_film;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // The security notice is hidden when SecurityVerify accepts the package name together with
        // the "security" extra, and shown otherwise.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        setBarForWhite();
        ClickUtil.adaptScreen(this, findViewById(R.id.iv_screen));
        ivPhoto = findViewById(R.id.iv_photo_filter);
        tvResult = findViewById(R.id.tv_result_filter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Once permission is granted, the callback opens the gallery picker; its result comes back
        // to onActivityResult under REQUEST_PICK.
        findViewById(R.id.tv_pick_filter).setOnClickListener(v -> requester.request(this, "filter_film_storage_camera",
                "存储和相机权限:用于选取照片并保存加了滤镜的图片",
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                () -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK)));
        // An identity ColorMatrix leaves every pixel unchanged, which resets the preview to the
        // original photo.
        findViewById(R.id.tv_filter_none).setOnClickListener(v -> applyFilter(new ColorMatrix()));
        findViewById(R.id.tv_filter_bw).setOnClickListener(v -> {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns each pixel into a grey made from a weighted mix of its red, green
            // and blue.
            matrix.setSaturation(0);
            applyFilter(matrix);
        });
        // Each of the first three rows builds one output channel from weighted red, green and
        // blue, so the channels mix into each other; the last row keeps alpha as it is.
        findViewById(R.id.tv_filter_vintage).setOnClickListener(v -> applyFilter(new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0})));
        // Scales red by 0.9, adds 10 to green, and scales blue by 1.1 before adding 30, all on the
        // 0-255 scale. For example, grey (100,100,100) becomes (90,110,140). Alpha is kept.
        findViewById(R.id.tv_filter_cool).setOnClickListener(v -> applyFilter(new ColorMatrix(new float[]{
                0.9f, 0, 0, 0, 0,
                0, 1f, 0, 0, 10,
                0, 0, 1.1f, 0, 30,
                0, 0, 0, 1, 0})));
        findViewById(R.id.tv_save_filter).setOnClickListener(v -> save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for any other request, a cancelled pick, or a result that carries no URI.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            original = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            original = null;
        }
        if (original == null) {
            tvResult.setText("无法读取这张照片");
            return;
        }
        // Shows the new photo unfiltered and also creates filtered, so save works right after
        // picking.
        applyFilter(new ColorMatrix());
    }

    public void applyFilter(ColorMatrix matrix) {
        if (original == null) {
            tvResult.setText("请先选择照片");
            return;
        }
        // A new bitmap on each call leaves original untouched, so choosing another filter starts
        // over rather than stacking on the last one.
        filtered = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(filtered).drawBitmap(original, 0, 0, paint);
        ivPhoto.setImageBitmap(filtered);
        tvResult.setText("");
    }

    public void save() {
        if (filtered == null) {
            tvResult.setText("请先选择照片");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives a different file name to saves made at different
        // moments.
        File file = new File(dir, "filter_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            filtered.compress(Bitmap.CompressFormat.PNG, 100, out);
            tvResult.setText("已保存到" + file.getAbsolutePath());
        } catch (Exception e) {
            tvResult.setText("保存失败：" + e.getMessage());
        }
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }
}
