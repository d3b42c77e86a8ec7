/*
 * Lets the user request a refund for one order item. It loads the item and a tree of refund
 * options from the server. The user then picks a logistics state, then a reason within that state,
 * can attach up to three photos and an optional note, and posts the request. The choices live in
 * mIsPosition, mReasonPosition and the reason name and id strings; because the reason list depends
 * on the chosen logistics group, changing the group clears the reason. Photos live in imgList,
 * which ends in an empty-string placeholder that the grid shows as an add slot while there are
 * fewer than three photos. A successful submit returns RESULT_OK to the caller and closes the
 * screen.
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
import com.syvidex.store.bean.my.order.ReturnMoneyBean;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.dialog.ImageViewDialog;
import com.syvidex.store.dialog.ReturnLogisiticsDialog;
import com.syvidex.store.dialog.ReturnReasonDialog;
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

public class ReturnMoneyActivity extends BaseCameraActivity implements BottomSelectDialog.OnDialogItemClickListener {
    /**
     * Id given to the photo-source dialog; onDialogItemClick acts only on callbacks that carry
     * this id.
     */
    public static final int DIALOGID = 102;

    private static final String KEY_ORDER_ITEM_ID = "order_item_id";
    private static final String KEY_SERVICE_TYPE = "service_type";
    /**
     * Request code passed to startActivityForResult, so the caller can match the RESULT_OK that
     * postData sets.
     */
    public static final int REQUEST_CODE = 2385;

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
    @BindView(R.id.text_logistics)
    TextView text_logistics;
    @BindView(R.id.text_reason)
    TextView text_reason;
    @BindView(R.id.text_reason_des)
    TextView text_reason_des;
    @BindView(R.id.text_money)
    TextView text_money;

    private ReturnMoneyBean dataBean;

    private String orderItemId;

    private int serviceType;
    ServicePicAdapter adapter;

    /**
     * Index of the chosen logistics group in dataBean.getReturnReason(), with -1 meaning none is
     * chosen yet. mReasonPosition indexes the reason list inside that group and is also -1 while
     * unset.
     */
    private int mIsPosition = -1;
    private int mReasonPosition = -1;
    private String mReason;
    private String mReasonId;
    /**
     * Id of the chosen logistics group as a string, sent as apply_is_receive_goods. It stays null
     * until a group is picked.
     */
    private String apply_is_receive_goods;

    /**
     * Uploaded photo URLs followed, while there are fewer than three, by one empty placeholder
     * that the grid shows as the add slot.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * Passes the item id and service type as extras, which initViews reads back.
     */
    public static void startForResult(BaseActivity activity, String orderItemId, int serviceType) {
        Intent starter = new Intent(activity, ReturnMoneyActivity.class);
        starter.putExtra(KEY_ORDER_ITEM_ID, orderItemId);
        starter.putExtra(KEY_SERVICE_TYPE, serviceType);
        activity.startActivityForResult(starter, REQUEST_CODE);
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        mTvTitle.setText("申请退款");
        orderItemId = getIntent().getStringExtra(KEY_ORDER_ITEM_ID);
        serviceType = getIntent().getIntExtra(KEY_SERVICE_TYPE, 0);
        GridLayoutManager viewlayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(viewlayoutManager);
        adapter = new ServicePicAdapter();
        // Seeds the placeholder so a fresh grid shows one add slot. The size check keeps a second
        // placeholder out if imgList already has entries.
        if (imgList.size() == 0) {
            imgList.add("");
        }
        adapter.replaceData(imgList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the empty slot offers photo sources, and tapping a photo opens a viewer over
            // the photos only.
            if (TextUtils.isEmpty(imgList.get(position))) {
                BottomSelectDialog dialog = new BottomSelectDialog.Builder()
                        .setId(DIALOGID)
                        .setItems("拍照", "从相册选择", "取消")
                        .setOnDialogItemClickListener(this).build();
                dialog.showDialog(getSupportFragmentManager());
            } else {
                List<String> list = new ArrayList<>(imgList);
                // Strips the trailing placeholder so the viewer gets only real images. Since the
                // placeholder is last, the tapped position still indexes the same photo: position
                // 1 in [a, b, ""] shows b.
                if (TextUtils.isEmpty(list.get(list.size() - 1))) {
                    list.remove(list.size() - 1);
                }
                ImageViewDialog dialog = new ImageViewDialog.Builder().setCustomData(list.toArray(new String[0])).setTitle("0").setMessage(String.valueOf(position)).build();
                dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Deleting a photo may leave the list without an add slot, so one is restored. For
            // example, deleting b from [a, b, c] gives [a, c], which has under three entries and
            // ends in a URL, so it becomes [a, c, ""].
            if (view.getId() == R.id.img_delete) {
                if (!TextUtils.isEmpty(imgList.get(position))) {
                    imgList.remove(position);
                }
                if (imgList.size() < 3 && !TextUtils.isEmpty(imgList.get(imgList.size() - 1))) {
                    imgList.add("");
                }
                this.adapter.replaceData(imgList);
                this.adapter.notifyDataSetChanged();
            }
        });
        // Loading runs last, after the adapter and its listeners exist.
        getData();
    }

    /**
     * Fetches the item details and the refund option tree. The parsed bean is kept in dataBean,
     * which the logistics and reason handlers need before they act, and is shown through
     * changeView.
     */
    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "member_apply_return")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oiid", orderItemId)
                .dataUserKeyParam("service_type", String.valueOf(serviceType))
                .onSuccess(object -> changeView(dataBean = HttpManager.getGson().fromJson(object.getString("data"), ReturnMoneyBean.class))).post();
    }

    private void postData() {
        HttpManagerBuilder builder = HttpManager.builder();
        builder.loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "save_apply_return")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oiid", orderItemId)
                .dataUserKeyParam("service_type", String.valueOf(serviceType))
                .dataUserKeyParam("reason", mReason)
                .dataUserKeyParam("reason_id", mReasonId)
                .dataUserKeyParam("apply_is_receive_goods", apply_is_receive_goods);
        // The note is sent only when it is non-empty.
        if (!TextUtils.isEmpty(editDes.getText().toString())) {
            builder.dataUserKeyParam("refund_explain", editDes.getText().toString());
        }
        // Joins the non-empty entries with commas and skips the placeholder, so [a, b, ""] becomes
        // "a,b". With no photos, img stays null and the photo parameter is left out.
        String img = null;
        for (int i = 0; i < imgList.size(); i++) {
            if (!TextUtils.isEmpty(imgList.get(i))) {
                if (TextUtils.isEmpty(img)) {
                    img = imgList.get(i);
                } else {
                    img += "," + imgList.get(i);
                }
            }
        }
        if (!TextUtils.isEmpty(img)) {
            builder.dataUserKeyParam("photo", img);
        }
        // On success the caller receives RESULT_OK and this screen closes.
        builder.onSuccess(object -> {
            ToastUtils.showShortToast("已提交申请");
            setResult(RESULT_OK);
            finish();
        }).post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_money;
    }

    /**
     * Fills the item card. Both prices are prefixed with the money string resource, and the count
     * with a multiplication sign.
     */
    void changeView(ReturnMoneyBean bean) {
        Glide.with(this).load(bean.getPic()).placeholder(R.drawable.default_img80).centerCrop().into(imgPic);
        text_name.setText(bean.getGoodsName());
        text_price.setText(String.format("%s%s", getString(R.string.money), bean.getAttrPrice()));
        text_count.setText(String.format("×%s", bean.getNum()));
        text_money.setText(String.format("%s%s", getString(R.string.money), bean.getRefundPrice()));
        // Entry 0 goes to the colour field, and each later entry overwrites the size field. With
        // three entries, the size field ends up showing entry 2.
        if (bean.getLinkInfo() != null) {
            for (int i = 0; i < bean.getLinkInfo().size(); i++) {
                if (i == 0) {
                    textColor.setText(bean.getLinkInfo().get(i));
                } else {
                    textSize.setText(bean.getLinkInfo().get(i));
                }
            }
        }
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    /**
     * Opens the logistics chooser, and does nothing until the server data has loaded.
     */
    @OnClick(R.id.layout_logistics)
    void onLeftBackClick0() {
        if (dataBean == null) {
            return;
        }
        ReturnLogisiticsDialog returnLogisiticsDialog = new ReturnLogisiticsDialog();
        returnLogisiticsDialog.setDataList(dataBean.getReturnReason());
        returnLogisiticsDialog.setCallback(isPosition -> {
            // The reason list belongs to the previous group, so its checked reason is unchecked
            // and the whole reason selection is cleared before the new group is stored.
            if (mIsPosition > -1 && mReasonPosition > -1) {
                dataBean.getReturnReason().get(mIsPosition).getReturnReason().get(mReasonPosition).setChecked(false);
            }
            mReasonPosition = -1;
            mReason = "";
            mReasonId = "";
            text_reason.setText("");
            mIsPosition = isPosition;
            // The group's id is turned into a string and becomes the apply_is_receive_goods
            // parameter.
            apply_is_receive_goods = "" + dataBean.getReturnReason().get(isPosition).getId();
            text_logistics.setText(dataBean.getReturnReason().get(isPosition).getName());
        });
        returnLogisiticsDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @OnClick(R.id.btn_post)
    void onPostClick0() {
        // Checks logistics before reason, so only the first missing choice is reported in a toast,
        // and nothing is posted.
        if (TextUtils.isEmpty(apply_is_receive_goods) || mIsPosition < 0) {
            ToastUtils.showShortToast("请选择物流状态");
            return;
        }
        if (TextUtils.isEmpty(mReason) || mReasonPosition < 0) {
            ToastUtils.showShortToast("请选择退款原因");
            return;
        }
        postData();
    }

    @OnClick(R.id.layout_reason)
    void onReasonClick() {
        // Without a chosen logistics group there is no reason list to show, so the tap is ignored.
        // Passing this check also means dataBean has loaded.
        if (TextUtils.isEmpty(apply_is_receive_goods) || mIsPosition < 0) {
            return;
        }
        ReturnReasonDialog returnReasonDialog = new ReturnReasonDialog();
        returnReasonDialog.setDataList(dataBean.getReturnReason().get(mIsPosition).getReturnReason());
        returnReasonDialog.setCallback(isPosition -> {
            // Only one reason stays checked. The previous one in the same group is unchecked
            // before the new one is marked and its name and id are stored.
            if (mReasonPosition > -1) {
                dataBean.getReturnReason().get(mIsPosition).getReturnReason().get(mReasonPosition).setChecked(false);
            }
            mReasonPosition = isPosition;
            dataBean.getReturnReason().get(mIsPosition).getReturnReason().get(isPosition).setChecked(true);
            mReason = dataBean.getReturnReason().get(mIsPosition).getReturnReason().get(isPosition).getName();
            mReasonId = dataBean.getReturnReason().get(mIsPosition).getReturnReason().get(isPosition).getId();
            text_reason.setText(mReason);
        });
        returnReasonDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }


    @Override
    public void onDialogItemClick(int id, int position) {
        // Position 0 opens the camera and position 1 the gallery. Any other position, such as the
        // third item, does nothing.
        if (id == DIALOGID) {
            if (position == 0) {
                startCameraWithPermission();
            } else if (position == 1) {
                startGalleryWithPermission();
            }
        }
    }


    @Override
    protected void handleResult(List<String> paths) {
        // Only the first returned path is uploaded, and an empty list does nothing.
        if (paths.size() > 0) {
            String path = paths.get(0);
            HttpManager.builder().loader(this).url("/data.api.php")
                    .param("act", "upload_shop_image")
                    .file("shop_image", new File(path)).onSuccess(object -> {
                String url = object.getString("url");
                int imgListLength = imgList.size();
                // While the list has fewer than three entries, a new URL goes just before the
                // placeholder: [""] becomes [url, ""]. At three entries slot 2 is replaced: [a, b,
                // ""] becomes [a, b, url], which leaves no add slot.
                if (imgListLength < 3) {
                    imgList.add(imgListLength - 1, url);
                } else if (imgListLength == 3) {
                    imgList.set(2, url);
                }
                adapter.replaceData(imgList);
                adapter.notifyDataSetChanged();
            }).post();
        }
    }
}
