/*
 * Lists the commission records for one live session, paged the same way as the bill list, and lets
 * the member correct payouts that failed. Tapping the reason area of a record whose account status
 * is 2 opens a WeChat or Alipay failure dialog, chosen by pay type. That dialog's confirm button
 * comes back to onDialogRightClick, which uses the member data saved from the last list response
 * to either open real-name editing directly or first link the account. Linking goes through an
 * open-app dialog, then a WeChat login or an Alipay auth run off the main thread, and a tip dialog
 * acknowledges an OK result from the real-name screen.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.AuthTask;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.BrokerageDetailAdapter;
import com.syvidex.store.bean.my.BrokerageDetail;
import com.syvidex.store.bean.my.MemberBindBean;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.login.RealNameInputActivity;
import com.syvidex.store.utils.AlipayParser;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Serves as the right-button listener for every dialog this screen shows; the dialog id chooses
 * the action.
 */
public class BrokerageDetailActivity extends BaseTitleActivity implements BaseDialog.OnDialogRightClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;

    private BrokerageDetailAdapter mAdapter;
    private String mliveId;
    private static final String KEY_LIVE_ID = "live_id";

    /**
     * Ids of the two payout-failure dialogs. They must differ from ID_OPEN_WECHAT and
     * ID_OPEN_ALIPAY because a single callback tells all four dialogs apart by id.
     */
    private final int DIALOG_WECHAT = 100;
    private final int DIALOG_ALIPAY = 101;

    public static void start(Context context, String liveId) {
        Intent intent = new Intent(context, BrokerageDetailActivity.class);
        intent.putExtra(KEY_LIVE_ID, liveId);
        context.startActivity(intent);
    }


    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // Read once here and sent as live_id with every page request.
        mliveId = bundle.getString(KEY_LIVE_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brokerage_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("直播佣金");

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BrokerageDetailAdapter();
        rv.setAdapter(mAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, rv, false);
        TextView tvContent = emptyView.findViewById(R.id.tv_content);
        tvContent.setText("暂无直播佣金记录");
        mAdapter.setEmptyView(emptyView);
        // Hidden until the first response so the placeholder text does not show while the first
        // page loads; getData turns it on for fresh loads.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);

        // Only taps on ll_reason in a record with account status 2 respond. Pay type 2 picks the
        // WeChat dialog, pay type 4 picks the Alipay one, and any other type does nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_reason) {
                if (mAdapter.getData().get(position).getToAccountStatus() == 2) {
                    if (mAdapter.getData().get(position).getPayType() == 2) {
                        new NormalSelectDialog.Builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setId(DIALOG_WECHAT)
                                .setTitle("到账失败")
                                .setMessage("微信实名认证信息与绑定微信不符")
                                .setOnLeftClickListener("取消", null)
                                .setOnRightClickListener("修改信息", this)
                                .build().showDialog(this);
                    } else if (mAdapter.getData().get(position).getPayType() == 4) {
                        new NormalSelectDialog.Builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setId(DIALOG_ALIPAY)
                                .setTitle("到账失败")
                                .setMessage("支付宝实名认证信息与绑定\n支付宝不符")
                                .setOnLeftClickListener("取消", null)
                                .setOnRightClickListener("修改信息", this)
                                .build().showDialog(this);
                    }
                }
            }
        });

        getData(false);
    }

    /**
     * Same counters as in the bill list: after a response with page 1 and page_count 1, page
     * becomes 2 and the next scroll ends loading.
     */
    private int page = 1;
    private int pageCount = 1;

    /**
     * Uses the same paging scheme as the bill list: false restarts at page 1 and replaces the
     * data, true appends. The response's data object holds order_commission_list, member, page and
     * page_count.
     */
    void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "order_commission_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("live_id", mliveId)
                .dataUserKeyParam("page", String.valueOf(page))
                .onSuccess(object -> {
                    List<BrokerageDetail> list = HttpManager.getGson().fromJson(object
                                    .getJSONObject("data")
                                    .getString("order_commission_list"),
                            new TypeToken<List<BrokerageDetail>>() {
                            }.getType());
                    if (isLoadMore) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(list);
                    } else {
                        mAdapter.isUseEmpty(true);
                        mAdapter.replaceData(list);
                    }
                    // Replaced on every successful page, so the dialogs act on the newest member
                    // binding data.
                    memberBean = HttpManager.getGson().fromJson(object
                                    .getJSONObject("data")
                                    .getString("member"),
                            MemberBindBean.class);

                    page = object.getJSONObject("data").getInt("page") + 1;
                    pageCount = object.getJSONObject("data").getInt("page_count");
                })
                .post();
    }

    private MemberBindBean memberBean;

    @Override
    public void onDialogRightClick(int id, String[] custom) {
        if (id == DIALOG_WECHAT) {
            // memberBean is null until a page has loaded, and until then the confirm button does
            // nothing.
            if (memberBean == null) return;
            // With no linked WeChat id, the account must be linked first, so the member is asked
            // to open WeChat. Otherwise the stored values prefill the real-name screen.
            if (TextUtils.isEmpty(memberBean.getWechatId())) {
                showOpenDialog(true, "");
            } else {
                RealNameInputActivity.startWechat(this, memberBean.getWechatId(), memberBean
                        .getWechatRealName(), memberBean.getWechatNum(), REQUEST_CODE_WECHAT);
            }
        } else if (id == DIALOG_ALIPAY) {
            if (memberBean == null) return;
            // With no Alipay openid, the server is first asked for an auth string, which the
            // open-app dialog then carries as its custom data.
            if (TextUtils.isEmpty(memberBean.getAliOpenid())) {
                HttpManager.builder()
                        .loader(this)
                        .url("/tx_user_index.api.php")
                        .dataDeviceKeyParam("act", "ali_login")
                        .onSuccess(object -> {
                            showOpenDialog(false, object.getJSONObject("data").getString
                                    ("info_str"));
                        })
                        .post();
            } else {
                RealNameInputActivity.startAlipay(this, memberBean.getAliId(), memberBean
                        .getAliOpenid(), memberBean.getAliRealName(), memberBean.getAliNum(),
                        REQUEST_CODE_ALIPAY);
            }
        } else if (ID_OPEN_WECHAT == id) {
            bindWechat();
        } else if (ID_OPEN_ALIPAY == id) {
            // custom[0] is passed on as the Alipay auth parameters; showOpenDialog attaches
            // info_str as this dialog's custom data.
            bindAlipay(custom[0]);
        }
    }

    /**
     * isWechat picks the dialog id and prompt text. custom is empty for WeChat and holds the
     * Alipay auth string otherwise.
     */
    private void showOpenDialog(boolean isWechat, String custom) {
        NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
        if (isWechat) {
            builder.setId(ID_OPEN_WECHAT)
                    .setSingle("凹音商城想要打开微信");
        } else {
            builder.setId(ID_OPEN_ALIPAY)
                    .setSingle("凹音商城想要打开支付宝");
        }
        builder
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("打开", this)
                .setCanceledOnTouchOutside(false)
                .setCustomData(custom)
                .build().showDialog(getSupportFragmentManager());
    }

    private static final int ID_OPEN_WECHAT = 303;
    private static final int ID_OPEN_ALIPAY = 304;

    /**
     * After a successful WeChat login, the returned account details go to the real-name screen
     * under the WeChat request code, so its result reaches onActivityResult.
     */
    private void bindWechat() {
        WechatLogin.newBuilder(this)
                .loading(true)
                .onSuccess((openId, nickname, headImg, gender) -> {
                    RealNameInputActivity.startWechat(this, openId, nickname, headImg, gender,
                            REQUEST_CODE_WECHAT);
                })
                .login();
    }

    private void bindAlipay(String params) {
        // Alipay auth blocks, so it runs off the main thread and posts the result back
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            // A null parse result ends the flow without any message; otherwise the first two
            // entries go to the real-name screen.
            String[] result = AlipayParser.parse(new AuthTask(this).authV2(params, true));
            if (result != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        RealNameInputActivity.startAlipay(this, result[0], result[1], REQUEST_CODE_ALIPAY));
            }
        });
    }

    /**
     * These request codes tie the real-name screen's result to the matching confirmation message.
     */
    private static final int REQUEST_CODE_WECHAT = 203;
    private static final int REQUEST_CODE_ALIPAY = 204;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acknowledged; any other result shows nothing.
        if (requestCode == REQUEST_CODE_WECHAT && resultCode == RESULT_OK) {
            new TipDialog.Builder()
                    .setTitle("您已完善微信实名信息！")
                    .setOnRightClickListener("确定", null)
                    .build().showDialog(getSupportFragmentManager());
        } else if (requestCode == REQUEST_CODE_ALIPAY && resultCode == RESULT_OK) {
            new TipDialog.Builder()
                    .setTitle("您已完善支付宝实名信息！")
                    .setOnRightClickListener("确定", null)
                    .build().showDialog(getSupportFragmentManager());
        }
    }
}
