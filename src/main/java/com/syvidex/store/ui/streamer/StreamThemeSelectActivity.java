/*
 * Lets the user pick one theme from a list and returns it to the caller. start packs the list and
 * the current choice into the intent and launches for a result, from the fragment when one is
 * given and otherwise from the activity. initData reads them back and initViews hands them to
 * StreamThemeAdapter. Picking a theme sets RESULT_OK with the theme under KEY_THEME and finishes,
 * so the caller reads it in onActivityResult under the request code it passed.
 */
package com.syvidex.store.ui.streamer;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamThemeAdapter;
import com.syvidex.store.bean.streamer.Theme;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.base.BaseTitleActivity;

import java.util.ArrayList;

public class StreamThemeSelectActivity extends BaseTitleActivity {

    private static final String KEY_THEME_LIST = "key_theme_list";
    private static final String KEY_SELECT_THEME = "key_select_theme";

    /**
     * Public so that callers can read the chosen theme from the result intent.
     */
    public static final String KEY_THEME = "key_theme";

    @BindView(R.id.rv_theme)
    RecyclerView mRecyclerView;

    private ArrayList<Theme> mThemeList;
    private String mSelectTheme;

    public static void start(BaseActivity activity, int requestCode, ArrayList<Theme> themeList, String selectTheme) {
        start(activity, null, requestCode, themeList, selectTheme);
    }

    public static void start(BaseActivity activity, BaseFragment fragment, int requestCode, ArrayList<Theme> themeList, String selectTheme) {
        Intent intent = new Intent(activity, StreamThemeSelectActivity.class);
        intent.putExtra(KEY_THEME_LIST, themeList);
        intent.putExtra(KEY_SELECT_THEME, selectTheme);
        // Launching through the fragment sends the result to that fragment's onActivityResult.
        if (fragment == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_theme_select;
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // The list comes back as the Serializable that start put in, so it is cast to
        // ArrayList<Theme>.
        mThemeList = (ArrayList<Theme>) bundle.getSerializable(KEY_THEME_LIST);
        mSelectTheme = bundle.getString(KEY_SELECT_THEME);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(R.string.stream_theme_title);

        StreamThemeAdapter adapter = new StreamThemeAdapter(mThemeList, mSelectTheme);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnThemeSelectListener(theme -> {
            Intent intent = new Intent();
            intent.putExtra(KEY_THEME, theme);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
