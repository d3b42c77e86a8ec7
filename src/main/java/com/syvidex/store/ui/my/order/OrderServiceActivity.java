/*
 * Lets the user choose an after-sale service type for one order item. startForResult puts the item
 * id in the Intent; initViews reads it, sets up the list and calls getData. getData fills
 * dataBean, the service type list and the goods summary, then changeView shows the return
 * agreement dialog. Tapping an enabled type opens the matching form screen, and when any of the
 * three returns RESULT_OK this screen returns RESULT_OK and closes.
 */
package com.syvidex.store.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.order.ServiceItemAdapter;
import com.syvidex.store.bean.my.order.OrderServieceBean;
import com.syvidex.store.dialog.AgreementDialog;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.TypefaceTextView;

/**
 * 选择售后界面
 */
public class OrderServiceActivity extends BaseTitleActivity implements BaseDialog2.OnDialogRightClickListener {
    /**
     * Request code used by startForResult; the caller compares against it to catch the RESULT_OK
     * sent from onActivityResult.
     */
    public static final int REQUEST_CODE = 2384;
    /**
     * Id given to the agreement dialog so the right-button callback can tell which dialog was
     * clicked.
     */
    public static final int DIALOGID=102;
    private static final String KEY_ORDER_ITEM_ID = "order_item_id";
    ServiceItemAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_price)
    TypefaceTextView text_price;
    @BindView(R.id.text_color)
    TextView textColor;
    @BindView(R.id.text_size)
    TextView textSize;
    @BindView(R.id.text_count)
    TextView text_count;
    @BindView(R.id.text_total_money)
    TextView text_total_money;
    /**
     * dataBean is null until getData succeeds. The item click listener reads it safely because the
     * list has no rows to tap until the same response fills both.
     */
    OrderServieceBean dataBean;
    private String orderItemId;

    /**
     * Unlike OrderReturnActivity, the result here goes to the calling activity.
     */
    public static void startForResult(BaseActivity activity, String orderItemId) {
        Intent intent = new Intent(activity, OrderServiceActivity.class);
        intent.putExtra(KEY_ORDER_ITEM_ID, orderItemId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_service;
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        mTvTitle.setText("选择服务类型");
        orderItemId=getIntent().getStringExtra(KEY_ORDER_ITEM_ID);
        //初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ServiceItemAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row reacts only when its isClick is 1. The type id then picks the screen: 2
                // opens ReturnMoneyActivity, 1 opens ReturnMoneyAndGoodsActivity, 3 opens
                // ReturnGoodsActivity, and any other id does nothing. Each screen receives
                // orderItemId and the chosen id.
                if(dataBean.getServiceType().get(position).getIsClick()==1) {
                    if(dataBean.getServiceType().get(position).getId()==2){
                        ReturnMoneyActivity.startForResult(OrderServiceActivity.this,orderItemId,dataBean.getServiceType().get(position).getId());
                    }else if(dataBean.getServiceType().get(position).getId()==1){
                        ReturnMoneyAndGoodsActivity.startForResult(OrderServiceActivity.this,orderItemId,dataBean.getServiceType().get(position).getId());
                    }else if(dataBean.getServiceType().get(position).getId()==3){
                        ReturnGoodsActivity.startForResult(OrderServiceActivity.this,orderItemId,dataBean.getServiceType().get(position).getId());
                    }
                }

            }
        });

        getData();
    }

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "choose_return_service_type")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oiid", orderItemId)
                .onSuccess(object -> {
                    // The data field is read as a string and parsed whole into OrderServieceBean;
                    // its service types fill the adapter before changeView uses the rest.
                    dataBean = HttpManager.getGson().fromJson(object.getString("data"), OrderServieceBean.class);
                    adapter.replaceData(dataBean.getServiceType());
                    changeView(dataBean);
                }).post();
    }

    void changeView(OrderServieceBean bean) {
        //商品信息
        text_name.setText(bean.getGoodsName());
        // Prices show the R.string.money text followed by the server's value unchanged, and the
        // count shows × then num, so a num of 3 reads ×3.
        text_price.setText(String.format("%s%s", getString(R.string.money), bean.getAttrPrice()));
        text_count.setText(String.format("×%s", bean.getNum()));
        text_total_money.setText(String.format("%s%s", getString(R.string.money), bean.getTotalPrice()));
        // Only the first two link entries are used: entry 0 goes to textColor and, when there are
        // two or more entries, entry 1 goes to textSize. A null list leaves both views as they
        // were.
        if (bean.getLinkInfo() != null) {
            for (int i = 0; i < bean.getLinkInfo().size(); i++) {
                if (i == 0) {
                    textColor.setText(bean.getLinkInfo().get(0));
                } else {
                    textSize.setText(bean.getLinkInfo().get(1));
                }
            }
        }
        // The placeholder shows while the picture loads, and the image is center-cropped into
        // imgPic.
        Glide.with(this).load(bean.getPic()).placeholder(R.drawable.default_img80).centerCrop().into(imgPic);
        //售后协议
        new AgreementDialog.Builder().setId(DIALOGID).setTitle(dataBean.getReturnAgreement().getTitle()).setMessage(dataBean.getReturnAgreement().getContent())
                .setOnRightClickListener("确定",this).build().showDialog(getSupportFragmentManager());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any of the three form screens is passed on as RESULT_OK and this screen
        // closes, so the user goes straight back to the caller; any other result keeps this screen
        // open.
        if(requestCode==ReturnMoneyActivity.REQUEST_CODE||requestCode==ReturnMoneyAndGoodsActivity.REQUEST_CODE||requestCode==ReturnGoodsActivity.REQUEST_CODE){
            if(resultCode==RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    public void onDialogRightClick(int dialogId) {

    }
}
