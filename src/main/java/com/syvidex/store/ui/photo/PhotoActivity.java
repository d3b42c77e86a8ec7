/*
 * Shows every image in the device's external MediaStore as a four-column grid, newest first, and
 * returns one chosen path to the caller. initViews sets up the adapter and starts a loader. The
 * loader's callback queries MediaStore, drops missing or small files, and replaces the adapter's
 * data. A tap stores the path in mPath and opens PhotoDetailActivity. Only when that screen
 * returns RESULT_OK does this activity return mPath under KEY_PATH with RESULT_OK and finish,
 * while the right title button finishes without setting a result.
 */
package com.syvidex.store.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.PhotoAdapter;
import com.syvidex.store.bean.ImagePic;
import com.syvidex.store.ui.base.BaseTitleActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener {

    private static final int LOADER_ID = 0x100;

    private static final int REQUEST_CODE_DETAIL = 0x333;

    /**
     * A file must be strictly larger than this many bytes, so a 1024-byte file is dropped and a
     * 1025-byte file is kept.
     */
    private static final int MIN_IMAGE_FILE_SIZE = 1024;

    public static final String KEY_PATH = "key_path";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private PhotoAdapter mPhotoAdapter;

    /**
     * Holds the path of the last tapped image between onItemClick and onActivityResult, so the
     * result Intent can carry it.
     */
    private String mPath;

    /**
     * The caller reads the chosen path from KEY_PATH in its own onActivityResult for the same
     * requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("\u6240\u6709\u76f8\u7247");
        mTvTitleRight.setText("\u53d6\u6d88");

        mPhotoAdapter = new PhotoAdapter();
        mPhotoAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mPhotoAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        LoaderCallback callback = new LoaderCallback();
        // LoaderManager reuses an existing loader with LOADER_ID on a configuration change rather
        // than querying again, and delivers its last cursor to the new callback.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, callback);
    }

    @Override
    protected void onRightClick() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current list, which onLoadFinished fills in cursor order.
        ImagePic imagePic = mPhotoAdapter.getData().get(position);
        mPath = imagePic.path;

        PhotoDetailActivity.startForResult(this, mPath, REQUEST_CODE_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a detail screen closed without RESULT_OK, leaves the grid
        // open so another image can be picked.
        if ((requestCode == REQUEST_CODE_DETAIL) && (resultCode == Activity.RESULT_OK)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_PATH, mPath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    /**
     * Builds the MediaStore query and turns its rows into ImagePic items for mPhotoAdapter.
     */
    class LoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * The order of these columns matters: index 2 is used as the sort column, and indexes 0 to
         * 2 are looked up by name when rows are read.
         */
        private String[] imageProjection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            if (id == LOADER_ID) {
                // Sorting on DATE_ADDED descending puts the most recently added images at the top
                // of the grid.
                return new CursorLoader(PhotoActivity.this,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        imageProjection,
                        null,
                        null,
                        imageProjection[2] + " DESC");
            }

            // Any id other than LOADER_ID gets no loader.
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            List<ImagePic> imagePicList = new ArrayList<>();
            // A null or empty cursor skips the loop, so the adapter receives an empty list and the
            // grid is cleared.
            if (data != null && data.getCount() > 0) {
                // moveToFirst is needed because the do-while reads a row before its first
                // moveToNext call.
                data.moveToFirst();
                int idIndex = data.getColumnIndex(imageProjection[0]);
                int pathIndex = data.getColumnIndex(imageProjection[1]);
                int dateIndex = data.getColumnIndex(imageProjection[2]);

                do {
                    String path = data.getString(pathIndex);

                    // 过滤掉空文件和不存在的文件
                    File file = new File(path);
                    // Existing files are also dropped unless their length exceeds
                    // MIN_IMAGE_FILE_SIZE, so an 800-byte image is skipped.
                    if ((file.exists()) && (file.length() > MIN_IMAGE_FILE_SIZE)) {
                        ImagePic imagePic = new ImagePic();
                        imagePic.id = data.getInt(idIndex);
                        imagePic.path = path;
                        imagePic.date = data.getLong(dateIndex);
                        imagePicList.add(imagePic);
                    }

                } while (data.moveToNext());
            }

            // The whole list is swapped on each delivery, so a reload does not append onto the old
            // items.
            mPhotoAdapter.replaceData(imagePicList);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Empties the adapter because the cursor it was built from is about to be released.
            mPhotoAdapter.setNewData(null);
        }
    }
}
