/*
 * An in-memory ContentProvider for images that keeps each row as ContentValues in the public rows
 * list. addPhoto writes a real PNG under the app's external files DCIM folder and registers it
 * through insert. query reads rows back in insertion order, or reversed when asked for DESC, and
 * can narrow them to one id. openFile and update find a row by id minus one, because every id is
 * its 1-based position in rows. delete never removes anything, so that mapping from id to position
 * keeps holding.
 */
package com.syvidex.store;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media store (test host side): the photos of a user's gallery as rows
 * (_id, _data, date_added, display name) over real image files, newest first when asked, and the
 * pictures that the app inserts.
 */
public class DeviceMediaStore extends ContentProvider {

    /**
     * Each row holds _id, _data and whatever the caller inserted. Tests can read or seed this list
     * directly.
     */
    public final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Puts a photo of the given colour into the gallery, as a camera would, and returns its file. */
    public File addPhoto(String name, int color) throws IOException {
        File dir = new File(getContext().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        // A 200 by 200 ARGB bitmap, filled pixel by pixel below before it is compressed.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, color ^ ((x * y) & 0x3f)); // detail, so the file is a photo's size, not a bare header
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The date is in seconds, plus the number of existing rows, so photos added within one
        // second still get rising dates. For example, the third photo gets now+2. Insertion order
        // therefore matches date order, which the DESC reversal in query relies on.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000 + rows.size());
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection, only _id, _data and date_added are returned.
        String[] columns = projection != null ? projection
                : new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        List<ContentValues> sorted = new ArrayList<>(rows);
        // Only a sort order ending in DESC is honoured. Any other order, along with selection and
        // its args, is ignored, giving oldest first.
        if (sortOrder != null && sortOrder.trim().endsWith("DESC")) {
            java.util.Collections.reverse(sorted);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : sorted) {
            long id = row.getAsLong(MediaStore.Images.Media._ID);
            // The collection URI has three path segments (external/images/media). A fourth segment
            // is an appended id, and only the row with that id is kept.
            if (uri.getPathSegments().size() > 3 && ContentUris.parseId(uri) != id) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A requested column that the row lacks comes back as null.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The id is rows.size()+1, its 1-based position after it is added. openFile and update
        // index rows with id-1.
        row.put(MediaStore.Images.Media._ID, rows.size() + 1);
        if (!row.containsKey(MediaStore.Images.Media.DATA)) {
            // An insert without a path gets a file named mediaN in external files, so a later
            // openFile has somewhere to write.
            row.put(MediaStore.Images.Media.DATA, new File(getContext().getExternalFilesDir(null), "media" + (rows.size() + 1)).getAbsolutePath());
        }
        rows.add(row);
        // Here rows.size() equals the id given above.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.Images.Media.DATA));
        // MODE_CREATE is added so writing to a just-inserted row creates its file. An unknown id
        // makes rows.get throw IndexOutOfBoundsException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The new values are merged into the row, overwriting matching keys. It always reports one
        // row.
        rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }
}
