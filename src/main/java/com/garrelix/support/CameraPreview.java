package com.garrelix.support;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the live image of an opened camera. The preview is drawn in portrait (turned 90 degrees)
 * and is started when the surface exists and restarted when it changes. The owner releases the
 * camera and removes this callback from the holder.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            Print.exception(e);
        }
    }

    /**
     * A preview cannot be moved to a changed surface while it runs, so it is stopped and started
     * again on the holder.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // There was no preview running.
        }
        surfaceCreated(holder);
    }

    /**
     * Nothing to do here: the activity stops the preview by releasing the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
