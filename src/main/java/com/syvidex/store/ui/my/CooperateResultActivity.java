/*
 * Confirmation screen shown after a cooperation request succeeds. It sets the title and closes
 * itself when tv_assign is clicked, revealing whatever screen lies beneath.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseTitleActivity;

public class CooperateResultActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CooperateResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperate_result;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("商务合作");
    }

    /**
     * Bound through CooperateResultActivity_ViewBinding. finish() only removes this screen.
     */
    @OnClick(R.id.tv_assign)
    void onAssignClick() {
        finish();
    }

}
