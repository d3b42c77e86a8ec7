/*
 * Shows the member's withdrawal records for one chosen month as a paged list with a floating month
 * header, and offers repair steps for failed payouts. initViews wires the list, header and click
 * handlers, then getData loads page 1. Later pages are appended by the load-more listener, using
 * the page and pageCount values that each response updates. Server month groups are flattened into
 * header rows followed by record rows, each stamped with its month. Tapping a failed status opens
 * a dialog whose right button goes through onDialogRightClick to WeChat or Alipay binding, then
 * RealNameInputActivity, with the outcome shown in onActivityResult.
 */
package com.syvidex.store.ui.task;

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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvidex.store.R;
import com.syvidex.store.adapter.task.RecordAdapter;
import com.syvidex.store.bean.my.MemberBindBean;
import com.syvidex.store.bean.task.RecordBean;
import com.syvidex.store.bean.task.RecordItem;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.login.RealNameInputActivity;
import com.syvidex.store.utils.AlipayParser;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.utils.decoration.OnStickyChangeListener;
import com.syvidex.store.utils.decoration.StickyHeadContainer;
import com.syvidex.store.utils.decoration.StickyItemDecoration;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.TextDrawable;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 提现记录
 */
public class RecordActivity extends BaseTitleActivity implements BaseDialog.OnDialogRightClickListener {

    /**
     * Assigned by RecordActivity_ViewBinding; this is the floating month header that
     * StickyItemDecoration scrolls and hides.
     */
    @BindView(R.id.shc)
    StickyHeadContainer container;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Shows the month of the floating header; it starts as the current month and then follows the
     * group at the top of the list.
     */
    @BindView(R.id.tv_date)
    TextDrawable tvDate;

    /**
     * Ids passed to setId; onDialogRightClick uses these and ID_OPEN_WECHAT and ID_OPEN_ALIPAY to
     * tell which dialog was confirmed, so all four values must stay distinct.
     */
    private final int DIALOG_WECHAT = 100;
    private final int DIALOG_ALIPAY = 101;
    private static final int ID_OPEN_WECHAT = 303;
    private static final int ID_OPEN_ALIPAY = 304;
    /**
     * onActivityResult matches these codes to choose which success tip to show.
     */
    private static final int REQUEST_CODE_WECHAT = 203;
    private static final int REQUEST_CODE_ALIPAY = 204;
    private RecordAdapter mAdapter;
    /**
     * page is the next page to request, not the last one loaded; pageCount is the server's total,
     * and loading more stops once page exceeds it.
     */
    private int page = 1;
    private int pageCount = 1;
    /**
     * mDateStr is the applied month in yyyy年MM月 form and is sent with every request;
     * mPickedDateStr is the month the picker wheel points at, and it is copied to mDateStr only on
     * submit.
     */
    private String mDateStr;
    private String mPickedDateStr;
    /**
     * Binding details from the latest response; this is null until the first load succeeds, and
     * the repair actions return early while it is null.
     */
    private MemberBindBean memberBean;
    private TimePickerView pvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_record;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecordActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("提现记录");
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecordAdapter();
        tvDate.setTypeface(TypefaceUtil.getTypeface());
        // The container reports the adapter position it is showing; the size check skips positions
        // past the end of the current data.
        container.setDataCallback(position -> {
            if (mAdapter.getData().size() > position) {
                tvDate.setText(mAdapter.getData().get(position).getEndDate());
            }
        });
        // Defaults to the current month, in exactly the form that onViewClicked parses and getData
        // converts.
        mDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(System.currentTimeMillis()));
        tvDate.setText(mDateStr);
        findViewById(R.id.ll_date).setOnClickListener(v -> onViewClicked(mDateStr));
        rv.setAdapter(mAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, rv,
                false);
        ((TextView) view.findViewById(R.id.tv_content)).setText("暂无任何提现记录");
        mAdapter.setEmptyView(view);
        // Keeps the empty placeholder hidden until the first response so that it does not appear
        // while loading; getData turns it back on.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Example: a response with page 1 and page_count 3 sets page to 2, so pages 2 and 3 load;
        // the page-3 response sets page to 4, which fails this check and ends loading.
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);
        StickyItemDecoration decoration = new StickyItemDecoration(container, 0);
        decoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int offset) {
                // 刷新置顶悬浮条
                container.scrollChild(offset);
                // Hides the floating header while the list is empty so that no stale month stays
                // on screen.
                if (mAdapter.getData().size() == 0) {
                    container.setVisibility(View.INVISIBLE);
                } else {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onInVisible() {
                //重置置顶悬浮条
                container.reset();
                container.setVisibility(View.INVISIBLE);
            }
        });
        rv.addItemDecoration(decoration);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Only month header rows open the picker, and it starts at that row's month.
            if (mAdapter.getData().get(position).isTop()) {
                onViewClicked(mAdapter.getData().get(position).getEndDate());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            if (view12.getId() == R.id.tv_status) {
                // Status 3 with withdraw type 1 (WeChat) or 2 (Alipay) offers a repair dialog
                // whose right button calls onDialogRightClick with the dialog id; other statuses
                // and types do nothing.
                if (mAdapter.getData().get(position).getStatus() == 3) {
                    if (mAdapter.getData().get(position).getWithdrawType() == 1) {
                        new NormalSelectDialog.Builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setId(DIALOG_WECHAT)
                                .setTitle("到账失败")
                                .setMessage("微信实名认证信息与绑定微信不符")
                                .setOnLeftClickListener("取消", null)
                                .setOnRightClickListener("修改信息", this)
                                .build().showDialog(this);
                    } else if (mAdapter.getData().get(position).getWithdrawType() == 2) {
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
     * Loads one page for mDateStr. With loadMore false it restarts at page 1 and replaces the
     * list; with true it appends the page held in page.
     */
    private void getData(boolean loadMore) {
        if (!loadMore) {
            page = 1;
        }
        // The month is sent as yyyy-MM: 年 becomes a hyphen and 月 is dropped.
        HttpManager.builder().tag(this).url("/tx_task.api.php").dataDeviceKeyParam("act", "price_list").dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid()).dataDeviceKeyParam("date", mDateStr.replace("年", "-").replace("月", "")).dataDeviceKeyParam("page", String.valueOf(page)).onSuccess(response -> {
            List<RecordBean> result = HttpManager.getGson().fromJson(response.getJSONObject("data").getString("list"), new TypeToken<List<RecordBean>>() {
            }.getType());
            if (loadMore) {
                mAdapter.loadMoreComplete();
                // Month of the last row already shown, so that a new group for the same month
                // continues under the existing header instead of getting a second one.
                String lastString = mAdapter.getData().get(mAdapter.getData().size() - 1).getEndDate();
                int position = mAdapter.getData().size() - 1;
                mAdapter.addData(addDataList(lastString, result));
                mAdapter.notifyItemChanged(position);
            } else {
                mAdapter.isUseEmpty(true);
                mAdapter.setNewData(fromRecordBean(result));
            }
            memberBean = HttpManager.getGson().fromJson(response.getJSONObject("data").getString("member"), MemberBindBean.class);
            // Stores the next page to request as the returned page plus one.
            page = response.getJSONObject("data").getInt("page") + 1;
            pageCount = response.getJSONObject("data").getInt("page_count");
            mAdapter.isUseEmpty(true);
        }).post();
    }

    /**
     * Works like fromRecordBean, except that a group whose month equals lastString gets no header
     * row, so a month split across two pages stays under one header. Every row is stamped with its
     * group's month so the floating header can show it.
     */
    private List<RecordItem> addDataList(String lastString, List<RecordBean> result) {
        List<RecordItem> detailList = new ArrayList<>();
        for (RecordBean recordBean : result) {
            if (lastString.equals(recordBean.getMonths())) {
                for (int position = 0; position < recordBean.getList().size(); position++) {
                    RecordItem recordItem = recordBean.getList().get(position);
                    recordItem.setEndDate(recordBean.getMonths());
                    detailList.add(recordItem);
                }
            } else {
                RecordItem recordItem = new RecordItem();
                recordItem.setEndDate(recordBean.getMonths());
                recordItem.setTop(true);
                detailList.add(recordItem);
                for (int position = 0; position < recordBean.getList().size(); position++) {
                    recordItem = recordBean.getList().get(position);
                    recordItem.setEndDate(recordBean.getMonths());
                    detailList.add(recordItem);
                }
            }
        }
        return detailList;
    }

    /**
     * Flattens month groups for a fresh list: each group becomes a header row marked top with the
     * month as its date, followed by its records, each stamped with that month. An empty result
     * gives an empty list, which brings up the empty view.
     */
    private List<RecordItem> fromRecordBean(List<RecordBean> result) {
        List<RecordItem> detailList = new ArrayList<>();
        for (RecordBean recordBean : result) {
            RecordItem recordItem = new RecordItem();
            recordItem.setEndDate(recordBean.getMonths());
            recordItem.setTop(true);
            detailList.add(recordItem);
            for (int position = 0; position < recordBean.getList().size(); position++) {
                recordItem = recordBean.getList().get(position);
                recordItem.setEndDate(recordBean.getMonths());
                detailList.add(recordItem);
            }
        }
        return detailList;
    }

    /**
     * Opens the year-month picker at date, which must be in yyyy年MM月 form. The picker is built on
     * the first call; later calls only move its wheels to date.
     */
    public void onViewClicked(String date) {
        //时间选择器
        mPickedDateStr = date;
        if (pvTime == null) {
            //控制时间范围
            Calendar calendar = Calendar.getInstance();
            calendar.set(2000, 0, 1);
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            // The year is the text before 年 and the month is the text between 年 and the final 月;
            // Calendar months are zero-based, hence the minus one.
            String year = date.substring(0, date.indexOf("年"));
            String month = date.substring(date.indexOf("年") + 1, date.length() - 1);
            selectedDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
            pvTime = new TimePickerBuilder(this, (date1, v) -> ToastUtils.showShortToast(date1.toString()))
                    .setDate(selectedDate)
                    .setRangDate(calendar, endDate)
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setLayoutRes(R.layout.dialog_select_date, view -> {
                        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> pvTime.dismiss());
                        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
                            // mPickedDateStr was updated while the wheel scrolled, so submit
                            // applies it, shows it and reloads from page 1.
                            mDateStr = mPickedDateStr;
                            tvDate.setText(mDateStr);
                            pvTime.dismiss();
                            getData(false);
                        });
                    })
                    .isCyclic(true)
                    .setOutSideCancelable(false)
                    .setTimeSelectChangeListener(date1 -> mPickedDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(date1.getTime())))
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2F)
                    .build();
        } else {
            // Reuses the existing picker and moves its wheels to the requested month.
            Calendar selectedDate = Calendar.getInstance();
            String year = date.substring(0, date.indexOf("年"));
            String month = date.substring(date.indexOf("年") + 1, date.length() - 1);
            selectedDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
            pvTime.setDate(selectedDate);
        }
        pvTime.show();
    }

    /**
     * Handles the right button of every dialog shown here, dispatching on the dialog id.
     */
    @Override
    public void onDialogRightClick(int id, String[] customDataArray) {
        if (id == DIALOG_WECHAT) {
            if (memberBean == null) {
                return;
            }
            // With no bound WeChat account, asks to open WeChat and log in; otherwise goes
            // straight to editing the real-name details of the bound account.
            if (TextUtils.isEmpty(memberBean.getWechatId())) {
                showOpenDialog(true, "");
            } else {
                RealNameInputActivity.startWechat(this, memberBean.getWechatId(), memberBean.getWechatRealName(), memberBean.getWechatNum(), REQUEST_CODE_WECHAT);
            }
        } else if (id == DIALOG_ALIPAY) {
            if (memberBean == null) {
                return;
            }
            // With no Alipay openid, fetches an authorization string from the server and carries
            // it as the dialog's custom data; otherwise edits the bound account's details.
            if (TextUtils.isEmpty(memberBean.getAliOpenid())) {
                HttpManager.builder().loader(this).url("/tx_user_index.api.php").dataDeviceKeyParam("act", "ali_login").onSuccess(response -> {
                    showOpenDialog(false, response.getJSONObject("data").getString("info_str"));
                }).post();
            } else {
                RealNameInputActivity.startAlipay(this, memberBean.getAliId(), memberBean.getAliOpenid(), memberBean.getAliRealName(), memberBean.getAliNum(), REQUEST_CODE_ALIPAY);
            }
        } else if (id == ID_OPEN_WECHAT) {
            bindWechat();
        } else if (id == ID_OPEN_ALIPAY) {
            // For this id, showOpenDialog set the custom data to the server's info_str, which is
            // used here as the authorization info.
            bindAlipay(customDataArray[0]);
        }
    }

    /**
     * Builds the single-message confirm dialog for opening WeChat or Alipay; its id decides what
     * onDialogRightClick does when 打开 is tapped.
     */
    private void showOpenDialog(boolean isOpenWechat, String customData) {
        NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
        if (isOpenWechat) {
            builder.setId(ID_OPEN_WECHAT);
            builder.setSingle("示例应用想要打开微信");
        } else {
            builder.setId(ID_OPEN_ALIPAY);
            builder.setSingle("示例应用想要打开支付宝");
        }
        builder.setOnLeftClickListener("取消", null)
                .setOnRightClickListener("打开", this)
                .setCanceledOnTouchOutside(false)
                .setCustomData(customData)
                .build().showDialog(getSupportFragmentManager());
    }

    private void bindWechat() {
        // A successful WeChat login passes the returned account details to RealNameInputActivity
        // under REQUEST_CODE_WECHAT.
        WechatLogin.newBuilder(this).loading(true).onSuccess((openId, nickname, headImg, gender) -> {
            RealNameInputActivity.startWechat(this, openId, nickname, headImg, gender, REQUEST_CODE_WECHAT);
        }).login();
    }

    /**
     * AuthTask.authV2 blocks until the Alipay authorization finishes, so it runs on the AsyncTask
     * pool; if AlipayParser returns null, nothing further happens.
     */
    private void bindAlipay(String info) {
        Executor mTagExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
        mTagExecutor.execute(() -> {
            AuthTask authTask = new AuthTask(this);
            Map<String, String> result = authTask.authV2(info, true);
            String[] data = AlipayParser.parse(result);
            if (data != null) {
                // back to the main thread to start the activity
                new Handler(Looper.getMainLooper()).post(() -> {
                    RealNameInputActivity.startAlipay(this, data[0], data[1], REQUEST_CODE_ALIPAY);
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return shows a confirmation tip; cancelled or other results do nothing.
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
