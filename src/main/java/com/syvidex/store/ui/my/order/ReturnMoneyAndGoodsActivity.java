/*
 * Lets the user apply for a refund or return on one order item. startForResult opens it with the
 * item id and service type, and initViews sets up a three-column picture grid and calls getData,
 * whose response fills the goods summary through changeView and supplies the reason list. The
 * reason dialog stores the chosen name and id, and the bottom dialog starts the camera or gallery
 * from BaseCameraActivity. handleResult uploads the picked image and adds its URL to imgList. The
 * submit button calls postData only once a reason is chosen; on success it returns RESULT_OK to
 * the caller and finishes.
 */
package com.syvidex.store.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.order.ServicePicAdapter;
import com.syvidex.store.bean.my.order.ReturnGoodsBean;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.dialog.ImageViewDialog;
import com.syvidex.store.dialog.ReturnReasonDialog2;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.TypefaceTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 退货退款/退款申请
 */
public class ReturnMoneyAndGoodsActivity extends BaseCameraActivity implements BottomSelectDialog.OnDialogItemClickListener{

    /**
     * Intent extra keys written by startForResult and read back by initViews; both sides must use
     * the same keys.
     */
    private static final String KEY_ORDER_ITEM_ID = "order_item_id";
    private static final String KEY_SERVICE_TYPE = "service_type";
    /**
     * Request code the caller receives in onActivityResult; postData sets RESULT_OK on a
     * successful submit.
     */
    public final static int REQUEST_CODE = 2386;
    /**
     * Id given to the photo-source dialog so onDialogItemClick ignores item clicks coming from any
     * other dialog.
     */
    public static final int DIALOGID = 102;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_color)
    TextView textColor;
    @BindView(R.id.text_size)
    TextView textSize;
    @BindView(R.id.text_price)
    TypefaceTextView text_price;
    @BindView(R.id.text_count)
    TextView text_count;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.text_reason)
    TextView text_reason;
    @BindView(R.id.text_reason_des)
    TextView text_reason_des;
    @BindView(R.id.text_money)
    TextView text_money;

    private int serviceType;
    private String orderItemId;
    ServicePicAdapter adapter;
    /**
     * Picture URLs shown in the grid, at most three. An empty string marks the add slot, which
     * stays last while fewer than three pictures exist.
     */
    private List<String> imgList=new ArrayList<>();
    private ReturnGoodsBean dataBean;
    /**
     * Index of the chosen reason in dataBean's reason list; -1 means none is chosen, which makes
     * onPostClick0 refuse to submit.
     */
    private int mReasonPosition=-1;
    private String mReason;
    private String mReasonId;

    public static void startForResult(BaseActivity activity, String itemId,int serviceType) {
        Intent intent = new Intent(activity, ReturnMoneyAndGoodsActivity.class);
        intent.putExtra(KEY_ORDER_ITEM_ID, itemId);
        intent.putExtra(KEY_SERVICE_TYPE, serviceType);
        activity.startActivityForResult(intent,REQUEST_CODE);

    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_money_goods;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("申请退款");
        orderItemId = getIntent().getStringExtra(KEY_ORDER_ITEM_ID);
        // Defaults to 0 when the extra is missing; the value is sent unchanged as service_type in
        // both requests.
        serviceType = getIntent().getIntExtra(KEY_SERVICE_TYPE, 0);

        GridLayoutManager manager=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(manager);
        adapter=new ServicePicAdapter();
        // an empty entry acts as the "add picture" slot
        if (imgList.size()==0){
            imgList.add("");
        }
        adapter.replaceData(imgList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the empty add slot offers camera, gallery or cancel; onDialogItemClick
            // handles the choice.
            if (TextUtils.isEmpty(imgList.get(position))){
                BottomSelectDialog.Builder builder=new BottomSelectDialog.Builder();
                builder.setId(DIALOGID).setItems("拍照","从相册选择","取消")
                        .setOnDialogItemClickListener(this)
                        .build()
                        .showDialog(getSupportFragmentManager());
            }else{
                // The viewer gets a copy without the trailing add slot, so the position still
                // points at the same picture. For example, tapping b in [a, b, ""] opens [a, b] at
                // position 1.
                List<String> tempList=new ArrayList<>(imgList);
                if (TextUtils.isEmpty(tempList.get(tempList.size()-1))){
                    tempList.remove(tempList.size()-1);
                }
                ImageViewDialog.Builder builder=new ImageViewDialog.Builder();
                ImageViewDialog dialog=builder.setCustomData(tempList.toArray(new String[tempList.size()]))
                        .setTitle("0")
                        .setMessage(String.valueOf(position))
                        .build();
                dialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.img_delete:
                    // Only a real picture is removed; tapping delete on the add slot just falls
                    // through to the refresh.
                    if (!TextUtils.isEmpty(imgList.get(position)))
                        imgList.remove(position);
                    // Restores the add slot after a deletion from a full list: [a, b, c] minus b
                    // gives [a, c], which becomes [a, c, ""]. A list that still ends in the slot
                    // gets no second one.
                    if (imgList.size()<3&&!TextUtils.isEmpty(imgList.get(imgList.size()-1))){
                        imgList.add("");
                    }
                    adapter.replaceData(imgList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        });
        getData();
    }

    private void getData() {
        HttpManager.builder().loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "member_apply_return")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oiid", orderItemId)
                .dataUserKeyParam("service_type", String.valueOf(serviceType))
                .onSuccess(data->{
                    // Kept in dataBean because onReasonClick reads its reason list and records the
                    // checked flags on it.
                    dataBean = HttpManager.getGson().fromJson(data.getString("data"), ReturnGoodsBean.class);
                    changeView(dataBean);
                })
                .post();
    }

    /**
     * 点击申请
     */
    private void postData() {
        HttpManagerBuilder builder = HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "save_apply_return")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oiid", orderItemId)
                .dataUserKeyParam("service_type", String.valueOf(serviceType))
                .dataUserKeyParam("reason", mReason)
                .dataUserKeyParam("reason_id", mReasonId);
        // The description is sent only when something was typed. reason and reason_id are always
        // sent, because onPostClick0 has already checked that a reason is set.
        if (!TextUtils.isEmpty(editDes.getText().toString())){
            builder.dataUserKeyParam("refund_explain", editDes.getText().toString());
        }
        String str = null;
        // Joins the non-empty entries with commas and skips the add slot, so [a, b, ""] gives
        // "a,b". With no pictures str stays null and photo is left out of the request.
        for (int i=0;i<imgList.size();i++){
            if (!TextUtils.isEmpty(imgList.get(i))){
                if (TextUtils.isEmpty(str)){
                    str=imgList.get(i);
                }else{
                    str+=","+imgList.get(i);
                }
            }
        }
        if (!TextUtils.isEmpty(str)){
            builder.dataUserKeyParam("photo", str);
        }
        builder.onSuccess(data->{
            ToastUtils.showShortToast("已提交申请");
            // Tells the caller that used REQUEST_CODE that the application was saved.
            setResult(RESULT_OK);
            finish();
        }).post();
    }

    void changeView(ReturnGoodsBean goodsBean){
        Glide.with(this).load(goodsBean.getPic())
                .placeholder(R.drawable.default_img80)
                .centerCrop()
                .into(imgPic);
        text_name.setText(goodsBean.getGoodsName());
        text_price.setText(String.format("%s%s", getString(R.string.money), goodsBean.getAttrPrice()));
        text_count.setText(String.format("×%s", goodsBean.getNum()));
        text_money.setText(String.format("%s%s", getString(R.string.money), goodsBean.getRefundPrice()));
        // The first attribute goes to textColor and each later one overwrites textSize. For [red,
        // L, XL] the views show red and XL.
        if (goodsBean.getLinkInfo()!=null){
            for (int i = 0; i < goodsBean.getLinkInfo().size(); i++) {
                if (i==0){
                    textColor.setText(goodsBean.getLinkInfo().get(i));
                }else{
                    textSize.setText(goodsBean.getLinkInfo().get(i));
                }
            }
        }
    }

    @OnClick(R.id.btn_post)
    void onPostClick0() {
        // Both values are set together in the reason callback, so this check passes only after a
        // reason has been picked.
        if (!TextUtils.isEmpty(mReason) && mReasonPosition >= 0) {
            postData();
        } else {
            ToastUtils.showShortToast("请选择退款原因");
        }
    }

    @OnClick(R.id.layout_reason)
    void onReasonClick() {
        // The reason list comes from getData's response; until it arrives the tap does nothing.
        if (dataBean == null) {
            return;
        }
        ReturnReasonDialog2 returnReasonDialog = new ReturnReasonDialog2();
        returnReasonDialog.setDataList(dataBean.getReturnReason());
        returnReasonDialog.setCallback(position -> {
            // Clears the previous checked flag first, so only one reason in the list is marked
            // checked when the dialog is reopened.
            if (mReasonPosition > -1) {
                dataBean.getReturnReason().get(mReasonPosition).setChecked(false);
            }
            mReasonPosition = position;
            dataBean.getReturnReason().get(mReasonPosition).setChecked(true);
            mReason = dataBean.getReturnReason().get(mReasonPosition).getName();
            mReasonId = dataBean.getReturnReason().get(mReasonPosition).getId();
            text_reason.setText(mReason);
        });
        returnReasonDialog.show(getSupportFragmentManager(), getClass().getSimpleName());

    }

    @Override
    public void onDialogItemClick(int dialogId, int position) {
        if (dialogId == DIALOGID) {
            // Positions follow the items given in initViews: 0 opens the camera and 1 opens the
            // gallery. Position 2, cancel, does nothing.
            if (position == 0) {
                startCameraWithPermission();
            } else if (position == 1) {
                startGalleryWithPermission();
            }
        }
    }

    @Override
    protected void handleResult(List<String> imagePaths) {
        // Only the first returned path is uploaded; an empty list sends nothing.
        if (imagePaths.size() > 0) {
            String path = imagePaths.get(0);
            HttpManager.builder()
                    .loader(this)
                    .url("/data.api.php")
                    .param("act", "upload_shop_image")
                    .file("shop_image", new File(path))
                    .onSuccess(data->{
                        String url=data.getString("url");
                        int size = imgList.size();
                        // Inserts the URL just before the trailing add slot: [""] becomes [url,
                        // ""], and [a, ""] becomes [a, url, ""]. At size three the slot at index 2
                        // is replaced, leaving three pictures and no slot.
                        if (size<3) {
                            imgList.add(size-1, url);
                        }else if (size==3) {
                            imgList.set(2, url);
                        }
                        adapter.replaceData(imgList);
                        adapter.notifyDataSetChanged();
                    })
                    .post();
        }
    }
}
