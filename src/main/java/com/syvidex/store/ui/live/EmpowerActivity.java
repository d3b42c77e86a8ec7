/*
 * Shows the authorization statement fetched from the server; agreeing moves on to the
 * certification form and closes this screen.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

public class EmpowerActivity extends BaseTitleActivity {
    //控件
    @BindView(R.id.tv)
    TextView mTv;

    public static void start(Context context) {
        Intent intent = new Intent(context, EmpowerActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets the title, then posts for the statement with the stored user id; mTv keeps its
        // layout text until a response arrives.
        mTvTitle.setText("授权声明");
        //请求授权声明内容
        HttpManager.builder()
                .loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "Authorization_Statement")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    // The "data" string of the response is shown as is.
                    String content = json.getString("data");
                    mTv.setText(content);
                })
                .post();
    }


    @OnClick(R.id.tv_agree)
    void onAgreeClick() {
        //跳转到实名认证
        CertificationActivity.start(this);
        // Finishing here means back from the form does not return to the statement.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empower;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

}
