/*
 * Shows an earnings and statistics screen for the signed-in user. initViews sizes the header area,
 * builds the contribution list with a three-slot header, adds a scroll listener that fades the
 * title bar in, and then calls getData. getData posts the my_live_index request for the stored
 * user id and passes the parsed MyLiveBean to changeViewWithData. That method fills the balance,
 * daily, total and commission texts, puts the first three contributors in the header slots and
 * gives the rest to the adapter. Clicks open record screens or the cash-out screen, and
 * onActivityResult either shows a cash-out result dialog or reloads the data.
 */
package com.syvidex.store.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.ContributionAdapter;
import com.syvidex.store.bean.my.ContributionItem;
import com.syvidex.store.bean.my.MyLiveBean;
import com.syvidex.store.dialog.CashOutResultFailDialog;
import com.syvidex.store.dialog.CashOutResultOKDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ListenScrollView;
import com.syvidex.store.view.TextDrawable;
import com.syvidex.store.view.TypefaceTextView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class MyLiveActivity extends BaseActivity {

    /**
     * Opens this screen without waiting for a result; use startForResult when the caller needs
     * one.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyLiveActivity.class);
        context.startActivity(starter);
    }

    /**
     * Request code used by startForResult, so the calling activity can recognise this screen's
     * result in its own onActivityResult.
     */
    public static final int REQUEST_CODE = 2405;

    /**
     * Dialog id passed to both the success and the failure dialog in onActivityResult.
     */
    public final int DIALOG_RESULT_OK = 100;

    public static void startForResult(BaseActivity activity) {
        Intent intent = new Intent(activity, MyLiveActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.tv_current_money)
    TypefaceTextView tvCurrentMoney;
    @BindView(R.id.tv_current_shell)
    TextDrawable tvCurrentShell;
    @BindView(R.id.tv_cash_out)
    TextView tvCashOut;
    @BindView(R.id.tv_day_money)
    TextDrawable tvDayMoney;
    @BindView(R.id.tv_grand_total_money)
    TextDrawable tvGrandTotalMoney;
    @BindView(R.id.tv_contribution_more)
    TextDrawable tvContributionMore;

    @BindView(R.id.rv)
    RecyclerView rv;
    private ContributionAdapter mAdapter;
    /**
     * These header views are not bound by annotation: they live in the separately inflated
     * head_contribution layout, so initViews looks them up on that header view.
     */
    CircleImageView iv1;
    TextView tvName1;
    TextDrawable tvShell1;
    CircleImageView iv2;
    CircleImageView iv3;
    TextView tvName2;
    TextView tvName3;
    TextDrawable tvShell2;
    TextDrawable tvShell3;
    RelativeLayout rlGold;
    RelativeLayout rlSilver;
    RelativeLayout rlBronze;

    @BindView(R.id.scrollView)
    ListenScrollView scrollView;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;
    @BindView(R.id.rl_title)
    FrameLayout mRlTitle;
    @BindView(R.id.tv_add_fans)
    TypefaceTextView tvAddFans;
    @BindView(R.id.tv_watch_number)
    TypefaceTextView tvWatchNumber;
    @BindView(R.id.tv_total_watch_number)
    TypefaceTextView tvTotalWatchNumber;
    @BindView(R.id.tv_total_live_time)
    TypefaceTextView tvTotalLiveTime;
    @BindView(R.id.tv_brokerage)
    TextView tvBrokerage;
    @BindView(R.id.tv_brokerage_in)
    TextView tvBrokerageIn;
    @BindView(R.id.tv_brokerage_over)
    TextView tvBrokerageOver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mylive;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // titleBar(mRlTitle) lets the title bar sit under the status bar, and the status bar
        // starts with light icons because the title background starts fully transparent.
        ImmersionBar.with(this).titleBar(mRlTitle).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.white).init();
        // mutate() gives this view its own copy of the background state, so the alpha changes here
        // and in the scroll listener do not alter other users of the same drawable.
        mRlTitle.getBackground().mutate().setAlpha(0);
        // The top image spans 240dp plus the status bar height, because the layout draws under the
        // status bar.
        ivTop.getLayoutParams().height = ScreenUtils.dp2px(this, 240) + ScreenUtils.getStatusBarSize(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlMoney.getLayoutParams();
        // Pushes the money block below both the status bar and the title bar, which overlay the
        // top of the content.
        params.topMargin = ScreenUtils.getStatusBarSize(this) + Utils.getDimensionPixelSize(R.dimen.title_height);

        tvCurrentShell.setTypeface(TypefaceUtil.getTypeface());
        tvDayMoney.setTypeface(TypefaceUtil.getTypeface());
        tvGrandTotalMoney.setTypeface(TypefaceUtil.getTypeface());

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContributionAdapter();

        // The ranked list is shown without divider lines.
        mAdapter.setShowLine(false);
        // The header is inflated with rv as the parent so its layout params resolve, but it is not
        // attached; addHeaderView attaches it through the adapter.
        View header = LayoutInflater.from(this).inflate(R.layout.head_contribution, rv, false);
        iv1 = header.findViewById(R.id.iv1);
        tvName1 = header.findViewById(R.id.tv_name1);
        tvShell1 = header.findViewById(R.id.tv_shell1);
        rlSilver = header.findViewById(R.id.rl_silver);
        iv2 = header.findViewById(R.id.iv2);
        tvName2 = header.findViewById(R.id.tv_name2);
        tvShell2 = header.findViewById(R.id.tv_shell2);
        rlGold = header.findViewById(R.id.rl_gold);
        iv3 = header.findViewById(R.id.iv3);
        tvName3 = header.findViewById(R.id.tv_name3);
        tvShell3 = header.findViewById(R.id.tv_shell3);
        rlBronze = header.findViewById(R.id.rl_bronze);

        tvShell1.setTypeface(TypefaceUtil.getTypeface());
        tvShell2.setTypeface(TypefaceUtil.getTypeface());
        tvShell3.setTypeface(TypefaceUtil.getTypeface());

        // The header is added before setAdapter, so the adapter's first row is the header with the
        // top three contributors.
        mAdapter.addHeaderView(header);
        rv.setAdapter(mAdapter);

        // Switches the title bar between two styles. At scrollY 0 it is transparent with white
        // text and back icon. From 1 to 122 it gets dark text, and its alpha is scrollY * 2, so
        // scrollY 50 gives alpha 100 and 122 gives 244. From 123 on, the alpha is fixed at 255.
        scrollView.setOnScrollListener((scrollX, scrollY, oldScrollx, oldScrollY) -> {
            if (scrollY == 0) {
                ivTitleLeft.setImageResource(R.drawable.title_back_whtie);
                tvTitle.setTextColor(Color.WHITE);
                tvRechargeRecord.setTextColor(Color.WHITE);
                mRlTitle.getBackground().mutate().setAlpha(0);
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
            } else if (scrollY < 123) {
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
                ivTitleLeft.setImageResource(R.drawable.title_back);
                tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_text_color));
                tvRechargeRecord.setTextColor(ContextCompat.getColor(this, R.color.title_text_color));
                mRlTitle.getBackground().mutate().setAlpha(scrollY * 2);
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
                ivTitleLeft.setImageResource(R.drawable.title_back);
                tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_text_color));
                tvRechargeRecord.setTextColor(ContextCompat.getColor(this, R.color.title_text_color));
                mRlTitle.getBackground().mutate().setAlpha(255);
            }
        });
        // The first load runs after the adapter and header exist, because changeViewWithData
        // writes into them.
        getData();
    }

    /**
     * Posts the my_live_index request for the stored user id. It is called on first display and
     * again after returning from the cash-out screen; each success replaces every shown value.
     */
    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "my_live_index")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess((json) -> {
                    // Only the "data" member of the response is parsed into MyLiveBean before the
                    // view is updated.
                    changeViewWithData(HttpManager.getGson().fromJson(json.getString("data"), MyLiveBean.class));
                }).post();
    }

    /**
     * Fills the summary texts straight from the bean. The contributor list is then split by
     * position: index 0 goes to the first slot, 1 to the second, 2 to the third, and everything
     * from index 3 on goes to the adapter.
     */
    private void changeViewWithData(MyLiveBean bean) {
        tvCurrentMoney.setText(TextViewTools.getMoneyString(0.67f, bean.getShellBalanceMoney()));
        tvCurrentShell.setText(bean.getShellBalance());
        tvDayMoney.setText(bean.getTodayShell());
        tvGrandTotalMoney.setText(bean.getTotalShell());
        tvAddFans.setText(bean.getTodayFansNum());
        tvWatchNumber.setText(bean.getTodayViewNum());
        tvTotalWatchNumber.setText(bean.getTotalViewNum());
        tvTotalLiveTime.setText(bean.getSumPlayTime());

        tvBrokerage.setText(bean.getCommissionTotal());
        tvBrokerageIn.setText(bean.getCommissionWithdraw());
        tvBrokerageOver.setText(bean.getCommissionBalance());

        // With at least one contributor, the first slot shows that contributor. With none, the
        // slot shows the no-rank text and the adapter gets an empty view.
        if (bean.getContributeList().size() > 0) {
            // The adapter's own data can still be empty here (one to three contributors), so its
            // empty view is switched off to keep it from showing under a filled header.
            mAdapter.isUseEmpty(false);
            tvShell1.setVisibility(View.VISIBLE);
            ContributionItem item = bean.getContributeList().get(0);
            Glide.with(this)
                    .load(item.getHeadImage())
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(iv1);
            tvName1.setText(item.getNickName());
            tvShell1.setText(item.getDiamondNumSum());
        } else {
            tvShell1.setVisibility(View.INVISIBLE);
            tvName1.setText(R.string.no_rank);

            // The empty view is inflated against rv so it gets list layout params, and its image
            // is fixed at 129dp high.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, rv, false);
            ImageView ivEmpty = emptyView.findViewById(R.id.iv);
            ivEmpty.getLayoutParams().height = ScreenUtils.dp2px(this, 129);
            ivEmpty.setImageResource(R.drawable.empty_rank);
            TextView tv = emptyView.findViewById(R.id.tv);
            tv.setText("暂无更多贡献\n快去发起直播吧～");
            mAdapter.setEmptyView(emptyView);
        }

        // The second slot is filled only when at least two contributors exist; otherwise its
        // amount is hidden and the no-rank text is shown.
        if (bean.getContributeList().size() > 1) {
            ContributionItem item = bean.getContributeList().get(1);
            tvShell2.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(item.getHeadImage())
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(iv2);
            tvName2.setText(item.getNickName());
            tvShell2.setText(item.getDiamondNumSum());
        } else {
            tvShell2.setVisibility(View.INVISIBLE);
            tvName2.setText(R.string.no_rank);
        }

        // The third slot follows the same rule, needing at least three contributors.
        if (bean.getContributeList().size() > 2) {
            ContributionItem item = bean.getContributeList().get(2);
            tvShell3.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(item.getHeadImage())
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(iv3);
            tvName3.setText(item.getNickName());
            tvShell3.setText(item.getDiamondNumSum());
        } else {
            tvShell3.setVisibility(View.INVISIBLE);
            tvName3.setText(R.string.no_rank);
        }

        // Only contributors after the top three go into the scrolling list: with 5 contributors,
        // subList(3, 5) passes indices 3 and 4 to the adapter.
        if (bean.getContributeList().size() > 3) {
            rv.setPadding(0, 0, 0, 0);
            mAdapter.replaceData(bean.getContributeList().subList(3, bean.getContributeList().size()));
        } else {
            // With three or fewer contributors the list is cleared and gets 14dp of bottom
            // padding, so the header does not end flush with the list's bottom edge.
            rv.setPadding(0, 0, 0, ScreenUtils.dp2px(this, 14));
            mAdapter.replaceData(new ArrayList<>());
        }
    }

    @OnClick({R.id.iv_title_left, R.id.tv_recharge_record, R.id.tv_contribution_more, R.id.tv_cash_out, R.id.tv_brokerage_title})
    public void onViewClicked(View view) {
        // Handles the five views whose clicks are routed to this method: back closes the screen,
        // three texts open record screens, and cash-out opens ShellCashOutActivity for a result.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_recharge_record:
                BillRecordActivity.start(this);
                break;
            case R.id.tv_contribution_more:
                ContributionActivity.start(this);
                break;
            case R.id.tv_brokerage_title:
                BrokerageRecordActivity.start(this);
                break;
            case R.id.tv_cash_out:
                // This is the last case, so the missing break causes no fall-through.
                ShellCashOutActivity.startForResult(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1937 picks a dialog by result code: RESULT_OK shows the success dialog and
        // RESULT_CANCELED shows the failure dialog. Any other result code shows nothing.
        if (requestCode == 1937) {
            if (resultCode == Activity.RESULT_OK) {
                new CashOutResultOKDialog.Builder()
                        .setId(DIALOG_RESULT_OK)
                        .build()
                        .showDialog(getSupportFragmentManager());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                new CashOutResultFailDialog.Builder()
                        .setId(DIALOG_RESULT_OK)
                        .build()
                        .showDialog(getSupportFragmentManager());
            }
        } else if (requestCode == ShellCashOutActivity.REQUEST_CODE) {
            // Returning from the cash-out screen reloads everything, so the balances reflect the
            // cash-out whatever its result.
            getData();
        }
    }
}
