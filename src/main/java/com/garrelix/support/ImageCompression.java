package com.garrelix.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Writes a smaller JPEG copy of an image file next to it, off the UI thread. The copy is turned
 * upright by the source's EXIF orientation and its longer side is at most MAX_SIZE pixels. The
 * source file is left alone; the listener gets the copy's path on the UI thread. The context is
 * not needed for this.
 */
public class ImageCompression extends AsyncTask<String, Void, String> {

    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    private final CompressionListner listener;

    public interface CompressionListner {
        void onCompressed(String path);
    }

    public ImageCompression(Context context, CompressionListner listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... paths) {
        File source = new File(paths[0]);
        File target = new File(source.getParentFile(), UUID.randomUUID() + ".jpg");
        try {
            // Reads only the size first, to pick a power-of-two step that decodes near MAX_SIZE.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                // Not a decodable image: the copy keeps the bytes as they are.
                copy(source, target);
                return target.getAbsolutePath();
            }

            Matrix matrix = new Matrix();
            float scale = (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                matrix.postScale(scale, scale);
            }
            matrix.postRotate(rotation(source));
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            FileOutputStream out = new FileOutputStream(target);
            result.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.close();
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
        } catch (IOException e) {
            Print.exception(e);
        }
        return target.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        listener.onCompressed(path);
    }

    /**
     * The rotation in degrees that the EXIF orientation tag asks for; 0 when there is none.
     */
    private int rotation(File file) throws IOException {
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    private void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.close();
        in.close();
    }
}
