/*
 * Activity that returns one image path to its caller. The camera button checks the CAMERA
 * permission, asking for it first if needed, then opens the camera app writing into a new file
 * held in photoFile; the album button opens the gallery. onActivityResult turns either result into
 * a file path in the external cache directory and ends through finishWithPath, while a cancelled
 * pick leaves the chooser open.
 */
package com.zenrivia.user.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or pick one from the gallery. The image is saved as a file in the
 * external cache directory, and its path goes back as the "paths" extra with the result code
 * FINISH_REQUEST_CODE.
 */
public class ChoosePicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the result code, so the caller's onActivityResult sees this value instead of
     * RESULT_OK and must compare against this constant.
     */
    public static final int FINISH_REQUEST_CODE = 0x1c8;

    /**
     * Request codes for the camera, the gallery and the permission request; they only need to
     * differ from each other.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int PERMISSION_CAMERA = 3;

    /**
     * The file the camera writes into; set each time the camera is opened.
     */
    private File photoFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pic);
        initViews();
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_choose_camera).setOnClickListener(this);
        findViewById(R.id.tv_choose_album).setOnClickListener(this);
        findViewById(R.id.tv_choose_cancel).setOnClickListener(this);
        // The surrounding layout view closes the chooser too, just like the cancel button.
        findViewById(R.id.layout_choose_pic).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_camera:
                // With CAMERA declared in the manifest, the capture intent is refused until the
                // permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives in onRequestPermissionsResult, which opens the camera
                    // only if the permission was granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                } else {
                    openCamera();
                }
                break;
            case R.id.tv_choose_album:
                // ACTION_PICK on the external images collection; the chosen image comes back as a
                // content Uri in data.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
            case R.id.tv_choose_cancel:
            case R.id.layout_choose_pic:
                finish();
                break;
        }
    }

    private void openCamera() {
        // Each shot gets a new timestamped name, so an earlier photo is not overwritten while a
        // caller may still use its path.
        photoFile = new File(getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the Uri so it can save the photo into photoFile.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA) {
            // An empty grantResults means the request was interrupted, which is handled like a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showMessage(this, "获取权限失败，无法拍照", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the chooser open.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The photo is read from photoFile, not from data, since the camera wrote it to the
        // EXTRA_OUTPUT Uri.
        if (requestCode == REQUEST_CAMERA) {
            finishWithPath(photoFile.getAbsolutePath());
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The gallery gives a content Uri; it is copied into a file so the caller gets a path.
            File file = new File(getExternalCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            try {
                // If the copy fails, a toast is shown and the chooser stays open so the user can
                // try again.
                copy(data.getData(), file);
                finishWithPath(file.getAbsolutePath());
            } catch (IOException e) {
                ToastUtils.showMessage(this, "图片读取失败", Toast.LENGTH_SHORT);
            }
        }
    }

    private void copy(Uri uri, File file) throws IOException {
        // Reads the picked image through the ContentResolver and writes it byte for byte into file
        // in 8 KB chunks.
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed even when the copy throws.
            in.close();
            out.close();
        }
    }

    private void finishWithPath(String path) {
        Intent intent = new Intent();
        intent.putExtra("paths", path);
        setResult(FINISH_REQUEST_CODE, intent);
        finish();
    }
}
