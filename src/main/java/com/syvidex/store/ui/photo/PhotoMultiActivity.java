/*
 * Presents the same newest-first MediaStore image grid as PhotoActivity, but takes a selection
 * limit from the caller and hands it to PhotoMultiActivity's adapter. The adapter also gets a
 * callback that returns one path under KEY_PATH and finishes at once. With a limit other than 1,
 * the right title button returns the adapter's selected paths under KEY_PATH_LIST, or shows a
 * toast when none are selected. The loader callback queries MediaStore, skips missing or small
 * files, and feeds the adapter.
 */
package com.syvidex.store.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.PhotoMultiAdapter;
import com.syvidex.store.bean.ImagePic;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoMultiActivity extends BaseTitleActivity {

    /**
     * This extra carries the caller's selection limit, and a missing extra falls back to 1.
     */
    private static final String KEY_SELECT_COUNT = "key_select_count";

    private static final int LOADER_ID = 0x100;

    private static final int MIN_IMAGE_FILE_SIZE = 1024;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    public static final String KEY_PATH = "key_path";

    /**
     * The value under this key is an ArrayList of file paths, filled only in multi-select mode.
     */
    public static final String KEY_PATH_LIST = "key_path_list";

    private PhotoMultiAdapter mPhotoAdapter;

    /**
     * A value of 1 is single-pick mode, in which the right title button gets no label here and
     * does nothing when clicked.
     */
    private int mSelectCount;

    /**
     * selectCount is passed unchanged to the adapter, and a value of 1 switches the result to
     * KEY_PATH instead of KEY_PATH_LIST.
     */
    public static void startForResult(Activity activity, int requestCode, int selectCount) {
        Intent intent = new Intent(activity, PhotoMultiActivity.class);
        intent.putExtra(KEY_SELECT_COUNT, selectCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        mSelectCount = extras.getInt(KEY_SELECT_COUNT, 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("\u6240\u6709\u76f8\u7247");

        if (mSelectCount != 1) {
            mTvTitleRight.setText("\u786e\u5b9a");
        }

        mPhotoAdapter = new PhotoMultiAdapter(mSelectCount);
        // This callback returns RESULT_OK with the given path and closes immediately, with no
        // detail screen in between as there is in PhotoActivity.
        mPhotoAdapter.setOnSinglePhotoClickListener((path) -> {
                Intent intent = new Intent();
                intent.putExtra(KEY_PATH, path);
                setResult(Activity.RESULT_OK, intent);
                finish();
        });

        mRecyclerView.setAdapter(mPhotoAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        LoaderCallback callback = new LoaderCallback();
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, callback);
    }

    @Override
    protected void onRightClick() {
        // In single-pick mode a click falls through without any result or finish.
        if (mSelectCount != 1) {
            ArrayList<String> list = mPhotoAdapter.getSelectPath();
            // An empty selection keeps the screen open with a toast, so the caller never receives
            // RESULT_OK with an empty list.
            if (list.isEmpty()) {
                ToastUtils.showShortToast("\u8bf7\u9009\u62e9\u56fe\u7247");
            } else {
                Intent intent = new Intent();
                intent.putStringArrayListExtra(KEY_PATH_LIST, list);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_multi;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    class LoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * The order of these columns matters: index 2 is the sort column, and indexes 0 to 2 are
         * resolved to cursor columns by name.
         */
        private String[] imageProjection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            if (id == LOADER_ID) {
                // Sorting DATE_ADDED in descending order shows the newest images first.
                return new CursorLoader(PhotoMultiActivity.this,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        imageProjection,
                        null,
                        null,
                        imageProjection[2] + " DESC");
            }

            // Returns no loader for any id other than LOADER_ID.
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            List<ImagePic> imagePicList = new ArrayList<>();
            // With a null or empty cursor the loop is skipped, and an empty list clears the grid.
            if (data != null && data.getCount() > 0) {
                // The cursor must be positioned first because the do-while reads the current row
                // before advancing.
                data.moveToFirst();
                int idIndex = data.getColumnIndex(imageProjection[0]);
                int pathIndex = data.getColumnIndex(imageProjection[1]);
                int dateIndex = data.getColumnIndex(imageProjection[2]);

                do {
                    String path = data.getString(pathIndex);

                    // 过滤掉空文件和不存在的文件
                    File file = new File(path);
                    // Besides existing, a file must be longer than MIN_IMAGE_FILE_SIZE, so a
                    // 1024-byte file is left out.
                    if ((file.exists()) && (file.length() > MIN_IMAGE_FILE_SIZE)) {
                        ImagePic imagePic = new ImagePic();
                        imagePic.id = data.getInt(idIndex);
                        imagePic.path = path;
                        imagePic.date = data.getLong(dateIndex);
                        imagePicList.add(imagePic);
                    }

                } while (data.moveToNext());
            }

            // The list is replaced rather than appended, so repeated deliveries do not duplicate
            // items.
            mPhotoAdapter.replaceData(imagePicList);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Clears the adapter before the loader's cursor is released.
            mPhotoAdapter.setNewData(null);
        }
    }
}
