/*
 * Lets the user write a review for each item of one order and post it. initViews wires the list
 * adapter and calls getData, which loads the order's review data into dataBean and hands it to the
 * adapter; the adapter's callbacks then drive image picking and posting. Tapping an empty image
 * slot records the row in picListPosition and shows a camera/gallery sheet; the chosen file comes
 * back through handleResult, is uploaded, and the returned URL is written into that row's image
 * list. postData turns dataBean into one JSON request and, on success, closes the screen with
 * RESULT_OK.
 */
package com.syvidex.store.ui.my.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.order.OrderCommentAdapter;
import com.syvidex.store.bean.my.order.OrderCommentBean;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.dialog.ImageViewDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseCameraActivity implements BottomSelectDialog.OnDialogItemClickListener {

    private static final String KEY_ORDER_ID = "order_id";
    /**
     * Passed to startActivityForResult by startForResult, so a caller matches it in its own
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 2368;
    private String orderId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    OrderCommentAdapter adapter;
    /**
     * Row and slot of the last tapped empty image slot; handleResult reads picListPosition to know
     * which row receives the uploaded image.
     */
    int picListPosition = 0;
    int picListChildPosition = 0;
    /**
     * Set only in getData's success callback; postData, OnItemPicClicked and handleResult all
     * dereference it, so they rely on that load having finished.
     */
    OrderCommentBean dataBean;

    /**
     * The order id travels under KEY_ORDER_ID. A successful post sets RESULT_OK before finishing,
     * so the caller can tell a comment was sent.
     */
    public static void startForResult(BaseActivity activity, String orderId) {
        Intent intent = new Intent(activity, OrderCommentActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("发表评价");
        // Sent with both the load request and the post request.
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderCommentAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderCommentAdapter.OnItemClickListener() {
            @Override
            public void OnItemClicked(int pos) {

            }

            @Override
            public void onPostButtonClicked() {
                postData();
            }

            @Override
            public void onTextChanged() {
                // Lets the adapter re-evaluate its post button whenever a row's text changes.
                adapter.notifyButton();
            }

            @Override
            public void OnItemPicClicked(int pos, int posPic) {
                // Ignores slot indices past the row's list; an empty string marks the trailing add
                // slot, any other entry is an image.
                if (posPic < dataBean.getItemList().get(pos).getImgList().size()) {
                    if (TextUtils.isEmpty(dataBean.getItemList().get(pos).getImgList().get(posPic))) {
                        picListPosition = pos;
                        picListChildPosition = posPic;
                        new BottomSelectDialog.Builder().setItems("拍照", "从相册选择", "取消").setOnDialogItemClickListener(OrderCommentActivity.this).build().showDialog(getSupportFragmentManager());
                    } else {
                        // Previews a copy so that dropping the trailing empty add slot leaves the
                        // row's data intact; for example [a, b, ""] is shown as [a, b], with
                        // posPic passed as the message string.
                        List<String> list = new ArrayList(dataBean.getItemList().get(pos).getImgList());
                        if (TextUtils.isEmpty(list.get(list.size() - 1))) {
                            list.remove(list.size() - 1);
                        }
                        new ImageViewDialog.Builder().setCustomData(list.toArray(new String[0])).setTitle("0").setMessage(String.valueOf(posPic)).build().show(getSupportFragmentManager(), getClass().getSimpleName());
                    }
                }
            }
        });
        // Started last, after the adapter and its listener exist, because the success callback
        // calls adapter.setData.
        getData();
    }

    /**
     * Builds one JSON object per row into array, then wraps it with the order, user and shop
     * fields and posts it once.
     */
    private void postData() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < dataBean.getItemList().size(); i++) {
            OrderCommentBean.ItemListBean itemBean = dataBean.getItemList().get(i);
            // Every row needs a comment: the first empty one shows a toast and returns before
            // anything is sent.
            if (TextUtils.isEmpty(itemBean.getComment())) {
                ToastUtils.showShortToast(getString(R.string.com_is_empty));
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("goods_id", itemBean.getGoodsId());
                jsonObject.put("item_id", itemBean.getItemId());
                jsonObject.put("comment", itemBean.getComment());
                // The flag is sent as 1 or 0 rather than as a boolean.
                if (itemBean.isAnonymous()) {
                    jsonObject.put("anonymous", 1);
                } else {
                    jsonObject.put("anonymous", 0);
                }
                // Only the first star entry is used; a row with no stars sends "5".
                if (itemBean.getStarList().size() > 0) {
                    jsonObject.put("score_1", itemBean.getStarList().get(0).getScore());
                } else {
                    jsonObject.put("score_1", "5");
                }
                // Joins the non-empty image entries with commas, so the add slot is skipped:
                // ["u1", "u2", ""] gives "u1,u2".
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < itemBean.getImgList().size(); j++) {
                    if (!TextUtils.isEmpty(itemBean.getImgList().get(j))) {
                        if (TextUtils.isEmpty(builder)) {
                            builder.append(itemBean.getImgList().get(j));
                        } else {
                            builder.append(",").append(itemBean.getImgList().get(j));
                        }
                    }
                }
                jsonObject.put("pic", builder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is added even if a put threw, carrying whatever fields were set before
            // the exception.
            array.put(jsonObject);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("act", "user_evaluation");
            object.put("user_id", SharedPreferencesUtils.getUid());
            object.put("order_id", orderId);
            object.put("shop_id", dataBean.getOrderInfo().getShopId());
            object.put("goods", array);
            // Shop star index 0 feeds score_3 and index 1 feeds score_2, each falling back to "5"
            // when that entry is missing.
            if (dataBean.getShopStarList().size() > 0) {
                object.put("score_3", dataBean.getShopStarList().get(0).getScore()+"");
            } else {
                object.put("score_3", "5");
            }
            if (dataBean.getShopStarList().size() > 1) {
                object.put("score_2", dataBean.getShopStarList().get(1).getScore()+"");
            } else {
                object.put("score_2", "5");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole payload travels as one JSON string; only a success result sets RESULT_OK and
        // finishes, so a failed post keeps the screen open.
        HttpManager.builder()
                .loader(this)
                .url("/goods.api.php")
                .deviceKeyParam(object.toString())
                .onSuccess(response -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                })
                .post();
    }

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "user_evaluation_show")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("order_id", orderId)
                .onSuccess(response -> {
                    // The "data" field is itself a JSON string parsed into OrderCommentBean, and
                    // that one bean instance is then shared with the adapter.
                    dataBean = HttpManager.getGson().fromJson(response.getString("data"), OrderCommentBean.class);
                    adapter.setData(dataBean);
                })
                .post();
    }

    @Override
    public void onDialogItemClick(int dialogId, int position) {
        // position indexes the sheet's items: 0 is camera, 1 is gallery, and 2 (cancel) does
        // nothing.
        if (position == 0) {
            startCameraWithPermission();
        } else if (position == 1) {
            startGalleryWithPermission();
        }
    }

    @Override
    protected void handleResult(List<String> selectedList) {
        // Only the first selected path is uploaded; an empty selection sends nothing.
        if (selectedList.size() > 0) {
            String path = selectedList.get(0);
            HttpManager.builder()
                    .loader(this)
                    .url("/data.api.php")
                    .param("act", "upload_image_common")
                    .file("common_image", new File(path))
                    .onSuccess(response -> {
                        String common_image = response.getString("url");
                        int numSize = dataBean.getItemList().get(picListPosition).getImgList().size();
                        // the last entry is the empty "add" slot: insert before it, or fill it once six entries exist
                        if (numSize < 6) {
                            // With [a, b, ""] (size 3) the URL goes to index 2, giving [a, b, url,
                            // ""]; from size 5 an insert gives size 6 still ending in the add
                            // slot, and the next upload at size 6 replaces index 5, so a row holds
                            // at most six images.
                            dataBean.getItemList().get(picListPosition).getImgList().add(numSize - 1, common_image);
                        } else {
                            if (numSize == 6) {
                                dataBean.getItemList().get(picListPosition).getImgList().set(5, common_image);
                            }
                        }
                        // Only the affected row is rebound, which is enough because the list was
                        // changed in place.
                        adapter.notifyItemChanged(picListPosition);
                    })
                    .post();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }
}
