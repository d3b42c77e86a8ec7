package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.AboutUsCertificateAdapter;
import com.syvidex.store.bean.my.AboutUsItem;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Shows the installed version and the company's certificate entries.
 */
public class AboutUsActivity extends BaseTitleActivity {

    private AboutUsCertificateAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("关于我们");

        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AboutUsCertificateAdapter();
        recyclerView.setAdapter(mAdapter);

        getData();
    }

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "about_us")
                .onSuccess(response -> {
                    List<AboutUsItem> list = HttpManager.getGson().fromJson(
                            response.getJSONObject("data").getString("list"),
                            new TypeToken<List<AboutUsItem>>() {
                            }.getType());
                    mAdapter.replaceData(list);
                })
                .post();
    }
}
