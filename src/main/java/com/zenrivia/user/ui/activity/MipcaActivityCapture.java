/*
 * Scans a QR code with the back camera. The camera is opened once the activity is resumed and the
 * preview surface exists (hasSurface), and closed in onPause. Frames are asked for one at a time
 * with setOneShotPreviewCallback: onPreviewFrame posts each frame to the decode HandlerThread,
 * decode posts the outcome back to the main thread, and only then is the next frame requested or
 * the result returned. That hand-off keeps frames from piling up on the decode thread and lets the
 * main thread drop results that arrive after the camera was closed.
 */
package com.zenrivia.user.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.utils.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * QR code scanner. Preview frames of the back camera are decoded one at a time on a background
 * thread; the first code found goes back as the "result" extra with RESULT_OK.
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    SurfaceView previewView;
    ViewfinderView viewfinderView;
    TextView tvTitleName;
    ImageView ivBack;
    TextView tvTitleCancel;
    RelativeLayout publictitle;
    RelativeLayout inc;

    private Camera camera;
    private Camera.Size previewSize;
    /**
     * True while the SurfaceView's surface exists; onResume uses it to open the camera at once or
     * to wait for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Set up for QR codes only in initViews; the decoding itself runs only on the decode thread.
     */
    private MultiFormatReader reader;
    /**
     * Background thread with a Looper so decoding leaves the main thread free; it is quit in
     * onDestroy.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Handler on the main looper, used to bring decode results back to the thread where the camera
     * is opened and closed.
     */
    private Handler mainHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preview is turned by 90 degrees for the back camera, which needs portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("扫一扫");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Limiting the formats to QR_CODE makes decodeWithState try only the QR reader, and the
        // UTF-8 hint sets how the code's bytes are read as text.
        reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = previewView.getHolder();
        // If the surface survived a pause, the camera can open now; otherwise surfaceCreated opens
        // it once the surface is ready.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause so it is not held while the activity is in the
        // background.
        closeCamera();
        // Without a surface, the callback added in onResume is removed, so a surface created while
        // paused does not open the camera.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the decode looper; any decode still queued on it is discarded.
        decodeThread.quit();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open() returns the first back-facing camera, or null when there is none,
            // which then fails on the next line and ends in the catch.
            camera = Camera.open();
            // Turns the preview 90 degrees so it is upright in portrait; the frame bytes keep the
            // sensor's landscape layout.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where supported, since setParameters throws on a mode
            // the camera rejects.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Read back after setParameters; decode needs the real frame size to wrap the YUV
            // bytes.
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            viewfinderView.drawViewfinder();
            // Asks for one frame only; the next one is requested after that frame's decode
            // finishes.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // Any camera already opened is released before the activity finishes.
            closeCamera();
            ToastUtils.showMessage(this, "相机打开失败", Toast.LENGTH_SHORT);
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clearing the callback first stops another frame from being delivered while the
            // camera shuts down.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // decode's main-thread step checks for this null to drop late results.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The size is read here on the main thread and passed along with the frame, so the decode
        // thread never touches the camera fields.
        final int width = previewSize.width;
        final int height = previewSize.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, width, height);
            }
        });
    }

    /**
     * Runs on the decode thread. A frame without a code asks the camera for the next one.
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        // Uses the whole frame as the scan area (left 0, top 0, full width and height) with no
        // mirroring; a 1280x720 preview gives a 1280x720 luminance source read from the Y plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState keeps the hints set in initViews; a frame without a QR code throws a
            // ReaderException, leaving result null.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // reset clears the reader's state after every attempt, whether it found a code or not.
            reader.reset();
        }
        final Result found = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the camera was closed while this frame was decoding, the result is dropped.
                if (camera == null) {
                    return;
                }
                if (found != null) {
                    handleDecode(found);
                } else {
                    // No code found: ask for the next frame, which keeps the loop going.
                    camera.setOneShotPreviewCallback(MipcaActivityCapture.this);
                }
            }
        });
    }

    private void handleDecode(Result result) {
        // The camera is closed first so no further frames or queued results act after a code is
        // found.
        closeCamera();
        Intent intent = new Intent();
        intent.putExtra("result", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Marks the surface as ready and opens the camera; this is the path taken when onResume
        // had to wait.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset here; the camera itself is released in onPause.
        hasSurface = false;
    }
}
