/*
 * Shows the user's bank cards, reloaded from the server each time the screen resumes, and lets the
 * user add a card, unbind one, or pick one. The bank_list response fills two shared fields:
 * real_live, which addCard branches on, and dataList, which the select and unbind paths index by
 * adapter position. When started with isFinish true, tapping a card returns its fields to the
 * caller through setResult and closes the screen. Otherwise the tap posts that card as the
 * default. Unbinding goes through a TipDialog that passes its id and position back to
 * onRightButtonClick.
 */
package com.syvidex.store.ui.my.bank;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.bank.BankAdapter;
import com.syvidex.store.bean.my.bank.BankBean;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.live.CertificationResultActivity;
import com.syvidex.store.ui.live.EmpowerActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

//银行卡管理页
public class BankManagerActivity extends BaseTitleActivity implements BaseDialog2.OnRightButtonClickListener,
        BaseDialog2.OnDialogCancelListener {
    /**
     * Extra keys for the result Intent built in OnItemSelectedListener, which the caller reads to
     * get the chosen card's fields; KEY_FINISH is instead the launch extra read in initViews.
     */
    public static final String KEY_NAME = "bank_name";
    public static final String KEY_ID = "bank_id";
    public static final String KEY_ICON = "bank_icon";
    public static final String KEY_PHONE = "bank_phone";
    public static final String KEY_NUM = "bank_num";
    public static final String KEY_FINISH = "isFinish";

    /**
     * Request code that both launchers pass to startActivityForResult, so the caller's
     * onActivityResult can recognise this screen's result.
     */
    public static final int REQUEST_CODE_BankManager = 1424;

    /**
     * Launches from an activity; isFinish true turns a card tap into "return this card" instead of
     * "make this card the default".
     */
    public static void startForResult(BaseActivity context, boolean isFinish) {
        Intent intent = new Intent(context, BankManagerActivity.class);
        intent.putExtra(KEY_FINISH, isFinish);
        context.startActivityForResult(intent, REQUEST_CODE_BankManager);
    }

    /**
     * Same launch, but started through the fragment so the result goes to that fragment's
     * onActivityResult; context is only used to build the Intent.
     */
    public static void startForResult(BaseActivity context, BaseFragment fragment, boolean isFinish) {
        Intent intent = new Intent(context, BankManagerActivity.class);
        intent.putExtra(KEY_FINISH, isFinish);
        fragment.startActivityForResult(intent, REQUEST_CODE_BankManager);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    BankAdapter bankAdapter;
    /**
     * Verification status from the last bank_list response; it stays 0 until the first response
     * arrives, so addCard treats the user as unverified until then.
     */
    private int real_live;
    /**
     * Cards from the last bank_list response; adapter positions index straight into it, so it has
     * to match what the adapter shows.
     */
    List<BankBean> dataList;
    /**
     * The shared callbacks onRightButtonClick and onDialogCancel compare against these ids to tell
     * the unbind confirmation apart from the add-card tip.
     */
    final public int DIALOG_CANCEL_ID = 101;
    final public int DIALOG_TIP_ID = 102;
    /**
     * Only the first add-card tap by a verified user in this activity instance shows the tip;
     * later taps go straight to BankScanActivity.
     */
    boolean isFirst = true;
    boolean isFinish = false;

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankmanager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("银行卡管理");
        // Defaults to false, so without the extra, tapping a card sets it as the default on the
        // server.
        isFinish = getIntent().getBooleanExtra(KEY_FINISH, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is not attached to the RecyclerView here; getData attaches it once the first
        // request finishes.
        bankAdapter = new BankAdapter(this);
        bankAdapter.setOnClickListener(new BankAdapter.OnItemClickListener() {
            @Override
            public void addCard() {
                // Only a status other than 0, 1 or 3 reaches the add path; the other values lead
                // to the verification or result screens.
                if (real_live == 0) {
                    EmpowerActivity.start(BankManagerActivity.this);
                } else if (real_live == 1) {
                    CertificationResultActivity.start(BankManagerActivity.this, CertificationResultActivity.STATUS_EXAMINE);
                } else if (real_live == 3) { //审核失败
                    CertificationResultActivity.start(BankManagerActivity.this, CertificationResultActivity.STATUS_EXAMINE_FAILURE);
                } else {
                    // The scan screen is not opened on this path; onDialogCancel opens it when the
                    // tip dialog is cancelled.
                    if (isFirst) {
                        isFirst = false;
                        new TipDialog.Builder()
                                .setId(DIALOG_TIP_ID)
                                .setTitle("请绑定与实名认证信息一致的银行卡")
                                .setOnRightClickListener("确定", null)
                                .setOnCancelListener(BankManagerActivity.this)
                                .build().showDialog(getSupportFragmentManager());
                    } else {
                        BankScanActivity.start(BankManagerActivity.this);
                    }

                }
            }

            @Override
            public void OnItemDelClickListener(int position) {
                // The dialog stores the position and hands it back in onRightButtonClick, which
                // then unbinds the card at that index.
                new TipDialog.Builder()
                        .setId(DIALOG_CANCEL_ID)
                        .setPosition(position)
                        .setTitle("确定解除绑定的银行卡")
                        .setOnLeftClickListener("取消", null)
                        .setOnRightButtonClickListener("确定", BankManagerActivity.this)
                        .build().showDialog(getSupportFragmentManager());
            }

            @Override
            public void OnItemSelectedListener(int position) {
                if (isFinish) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_NAME, dataList.get(position).getBankName());
                    intent.putExtra(KEY_ID, dataList.get(position).getBankId());
                    intent.putExtra(KEY_NUM, dataList.get(position).getBankNum());
                    intent.putExtra(KEY_ICON, dataList.get(position).getBgIcon());
                    intent.putExtra(KEY_PHONE, dataList.get(position).getPhone());

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    postSelectedCard(position);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes both the list and real_live after the user returns from the
        // scan or verification screens.
        getData();
    }

    private void postSelectedCard(int position) {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "bank_def_sel")
                .dataDeviceKeyParam("bank_id", dataList.get(position).getBankId())
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(result -> {
                    // Clears every card's flag and then marks the chosen one locally, so exactly
                    // one card shows as default without a reload; for example, three cards with
                    // position 2 end up as "0", "0", "1".
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setIsDefault("0");
                    }
                    dataList.get(position).setIsDefault("1");
                    bankAdapter.notifyDataSetChanged();
                })
                .post();
    }

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "bank_list")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(result -> {
                    // Reads data.real_live as an int and data.get_list as a JSON array of
                    // BankBean.
                    Gson gson = HttpManager.getGson();
                    real_live = result.getJSONObject("data").getInt("real_live");//0未实名 1实名审核中 2实名成功 3实名认证失败
                    dataList = gson.fromJson(result.getJSONObject("data").getString("get_list"), new TypeToken<List<BankBean>>() {
                    }.getType());
                    bankAdapter.setData(dataList);
                })
                .onRequestAfter((cancelled) -> {
                    // Attaches the adapter the first time a list request finishes; the null check
                    // stops later reloads on resume from setting it again.
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(bankAdapter);
                    }
                })
                .post();
    }

    private void postCancleBindCard(int position) {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "bank_del")
                .dataDeviceKeyParam("bank_id", dataList.get(position).getBankId())
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(result -> {
                    // Removes the card locally only after the server confirms, with no reload. If
                    // the list becomes empty, it falls back to a full refresh; for example,
                    // deleting position 0 of one card leaves size 0, so notifyDataSetChanged runs.
                    dataList.remove(position);
                    if (dataList.size() > 0) {
                        bankAdapter.notifyItemRemoved(position);
                    } else {
                        bankAdapter.notifyDataSetChanged();
                    }

                })
                .post();
    }

    @Override
    public void onRightButtonClick(int id, int position) {
        // The id check keeps right-button clicks from any other dialog using this listener from
        // unbinding a card.
        if (id == DIALOG_CANCEL_ID) {
            postCancleBindCard(position);
        }
    }

    @Override
    public void onDialogCancel(int id) {
        // Cancelling the add-card tip is what opens the scan screen for the first add.
        if (id == DIALOG_TIP_ID) {
            BankScanActivity.start(this);
        }
    }
}
