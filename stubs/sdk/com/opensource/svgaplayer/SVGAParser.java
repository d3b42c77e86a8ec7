// Stand-in for SVGAPlayer's SVGAParser (not served by any registry): a plain stand-in that reads the source but decodes nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the animation source on a background thread and reports an opaque SVGAVideoEntity on
 * the main thread (onError when the source cannot be read).
 */
public class SVGAParser {

    public static final Companion Companion = new Companion();
    private static final SVGAParser SHARED = new SVGAParser(null);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        if (context == null) {
            mainHandler.post(callback::onError);
            return;
        }
        final Context appContext = context;
        new Thread(() -> {
            InputStream in;
            try {
                in = appContext.getAssets().open(name);
            } catch (IOException e) {
                mainHandler.post(callback::onError);
                return;
            }
            read(in, name, callback, true);
        }).start();
    }

    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback, final boolean closeInputStream) {
        new Thread(() -> read(inputStream, cacheKey, callback, closeInputStream)).start();
    }

    /**
     * The cacheKey is not used here. The real SVGAPlayer parser uses it to cache the decoded file.
     */
    private void read(InputStream in, String cacheKey, ParseCompletion callback, boolean close) {
        boolean ok = true;
        try {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // The content is not decoded by this stand-in.
            }
        } catch (IOException e) {
            ok = false;
        } finally {
            if (close) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (ok) {
            // This entity holds no frames, so a view given it has nothing to draw. The real parser
            // builds the entity from the decoded file.
            final SVGAVideoEntity entity = new SVGAVideoEntity();
            mainHandler.post(() -> callback.onComplete(entity));
        } else {
            mainHandler.post(callback::onError);
        }
    }

    public interface ParseCompletion {
        void onComplete(@NonNull SVGAVideoEntity videoItem);

        void onError();
    }
}
