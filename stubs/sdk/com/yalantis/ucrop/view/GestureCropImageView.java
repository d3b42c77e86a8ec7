// Stand-in for uCrop's GestureCropImageView (not served by any registry): only the members the app calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows a picture that always covers the crop rectangle: it can be dragged, pinch-zoomed (up to
 * 10x of the covering scale) and rotated from code. cropAndSaveImage writes the part inside the
 * crop rectangle, at the picture's own resolution, to the output Uri.
 */
public class GestureCropImageView extends AppCompatImageView {

    private static final int MAX_BITMAP_SIDE = 2048;
    private static final float MAX_ZOOM = 10f;

    private final Matrix matrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private Uri outputUri;
    private float rotation;
    private float minScale = 1f;
    private Thread cropThread;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                factor = Math.min(factor, minScale * MAX_ZOOM / scale);
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                matrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        fitToCrop();
    }

    /** This view rotates only through postRotate, never by gesture, so there is nothing to switch. */
    public void setRotateEnabled(boolean rotateEnabled) {
    }

    /** Decodes the input (sampled down to at most 2048 px a side) and remembers the output. */
    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        // This stub decodes the picture on the calling thread and reports failure by throwing,
        // while uCrop loads it in the background and reports success or failure through the view's
        // transformation listener.
        this.outputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (options.outWidth / sample > MAX_BITMAP_SIDE || options.outHeight / sample > MAX_BITMAP_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode " + inputUri);
        }
        bitmap = decoded;
        rotation = 0;
        setImageBitmap(decoded);
        fitToCrop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToCrop();
    }

    private RectF effectiveCrop() {
        if (cropRect.width() > 0 && cropRect.height() > 0) {
            return cropRect;
        }
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /** Centres the picture on the crop rectangle at the smallest scale that covers it. */
    private void fitToCrop() {
        if (bitmap == null || matrix == null) {
            return;
        }
        RectF crop = effectiveCrop();
        if (crop.width() <= 0 || crop.height() <= 0) {
            return;
        }
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(rotation);
        RectF bounds = imageBounds();
        float scale = Math.max(crop.width() / bounds.width(), crop.height() / bounds.height());
        minScale = scale;
        matrix.postScale(scale, scale);
        matrix.postTranslate(crop.centerX(), crop.centerY());
        applyMatrix();
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    private float currentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /** Scales up and moves the picture as needed so that it covers the crop rectangle. */
    private void applyMatrix() {
        if (bitmap == null) {
            return;
        }
        RectF crop = effectiveCrop();
        RectF bounds = imageBounds();
        if (crop.width() > 0 && crop.height() > 0) {
            float grow = Math.max(crop.width() / bounds.width(), crop.height() / bounds.height());
            if (grow > 1f) {
                matrix.postScale(grow, grow, crop.centerX(), crop.centerY());
                bounds = imageBounds();
            }
            float dx = 0;
            float dy = 0;
            if (bounds.left > crop.left) {
                dx = crop.left - bounds.left;
            } else if (bounds.right < crop.right) {
                dx = crop.right - bounds.right;
            }
            if (bounds.top > crop.top) {
                dy = crop.top - bounds.top;
            } else if (bounds.bottom < crop.bottom) {
                dy = crop.bottom - bounds.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(new Matrix(matrix));
    }

    public void postRotate(float deltaAngle) {
        if (bitmap == null) {
            return;
        }
        RectF crop = effectiveCrop();
        rotation = (rotation + deltaAngle) % 360;
        matrix.postRotate(deltaAngle, crop.centerX(), crop.centerY());
        applyMatrix();
    }

    /** Stops a crop that is still running; its callback is then not called. */
    public void cancelAllAnimations() {
        // In uCrop this call stops the picture's zoom and wrap-to-crop animations; this stub has
        // no animations and instead interrupts a crop that is still running.
        if (cropThread != null) {
            cropThread.interrupt();
            cropThread = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // This stub handles only drag and pinch, while uCrop's view also zooms on a double tap and
        // rotates with two fingers when rotation is enabled.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void cropAndSaveImage(final Bitmap.CompressFormat format, final int quality, final BitmapCropCallback callback) {
        final Bitmap source = bitmap;
        final Uri output = outputUri;
        if (source == null || output == null) {
            callback.onCropFailure(new IllegalStateException("No image to crop"));
            return;
        }
        final Matrix drawMatrix = new Matrix(matrix);
        final RectF crop = new RectF(effectiveCrop());
        final float scale = currentScale();
        final Thread thread = new Thread(() -> {
            try {
                int width = Math.max(1, Math.round(crop.width() / scale));
                int height = Math.max(1, Math.round(crop.height() / scale));
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.scale(1f / scale, 1f / scale);
                canvas.translate(-crop.left, -crop.top);
                canvas.drawBitmap(source, drawMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
                try (OutputStream out = "file".equals(output.getScheme())
                        ? new FileOutputStream(output.getPath())
                        : getContext().getContentResolver().openOutputStream(output)) {
                    if (out == null || !result.compress(format, quality, out)) {
                        throw new IOException("Cannot write " + output);
                    }
                }
                result.recycle();
                // Offset of the crop inside the (unrotated) picture.
                Matrix inverse = new Matrix();
                drawMatrix.invert(inverse);
                RectF inPicture = new RectF(crop);
                inverse.mapRect(inPicture);
                final int offsetX = Math.max(0, Math.round(inPicture.left));
                final int offsetY = Math.max(0, Math.round(inPicture.top));
                if (!Thread.currentThread().isInterrupted()) {
                    mainHandler.post(() -> callback.onBitmapCropped(output, offsetX, offsetY, width, height));
                }
            } catch (final Throwable t) {
                if (!Thread.currentThread().isInterrupted()) {
                    mainHandler.post(() -> callback.onCropFailure(t));
                }
            }
        });
        cropThread = thread;
        thread.start();
    }
}
