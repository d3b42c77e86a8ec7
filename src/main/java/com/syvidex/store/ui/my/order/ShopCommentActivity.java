/*
 * Lets the user rate a shop order and post a comment with up to six pictures. The screen opens
 * through startForResult with an order id. getData fetches the rating template into dataBean, and
 * setData builds one star row per shop rating entry, whose clicks write scores back into that
 * shared bean. Text edits and star clicks both go through notifyButton, which makes posting
 * clickable only once dataBean is loaded, the text is non-empty and every shop score is non-zero.
 * Pictures from the camera or gallery are uploaded one at a time in handleResult, and their urls
 * collect in imgList ahead of an empty placeholder entry. postData sends everything and finishes
 * with RESULT_OK.
 */
package com.syvidex.store.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.order.ShopPicAdapter;
import com.syvidex.store.bean.my.order.OrderCommentBean;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.utils.LogUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CommentStarLayout;
import com.syvidex.store.view.RoundTextView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCommentActivity extends BaseCameraActivity implements BottomSelectDialog.OnDialogItemClickListener {
    /**
     * Request code that startForResult passes to startActivityForResult; callers compare against
     * it to pick up the RESULT_OK set after a successful post.
     */
    public static final int REQUEST_CODE = 2370;

    @BindView(R.id.btn_post)
    RoundTextView btn_post;
    @BindView(R.id.layout_com)
    LinearLayout layout_com;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText edit;

    /**
     * Filled only by getData's response and null until then, which keeps the post button disabled
     * and makes the text watcher skip its copy.
     */
    OrderCommentBean dataBean;

    private static final String KEY_ORDER_ID = "order_id";
    private String orderId;

    // uploaded picture urls; an empty entry is the "add picture" placeholder
    private List<String> imgList = new ArrayList<>();

    /**
     * Starts this screen for a result from the given activity, carrying orderId as an extra that
     * initViews reads back.
     */
    public static void startForResult(BaseActivity activity, String orderId) {
        Intent intent = new Intent(activity, ShopCommentActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    ShopPicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_comment;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("发表评价");

        orderId = getIntent().getStringExtra(KEY_ORDER_ID);

        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager1);

        adapter = new ShopPicAdapter();
        // Seeds the grid with the empty placeholder so it starts with one add-picture cell.
        if (imgList.size() == 0) {
            imgList.add("");
        }
        adapter.replaceData(imgList);
        recyclerView.setAdapter(adapter);

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the text into the first order item's comment only when items exist;
                // postData itself sends the edit text for every item.
                if (dataBean != null && dataBean.getItemList().size() > 0) {
                    dataBean.getItemList().get(0).setComment(editable.toString());
                }
                notifyButton();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder cell opens the camera/gallery chooser; taps on uploaded
                // pictures do nothing.
                if (TextUtils.isEmpty(imgList.get(position))) {
                    picListChildPosition = position;
                    new BottomSelectDialog.Builder()
                            .setItems("拍照", "从相册选择", "取消")
                            .setOnDialogItemClickListener(ShopCommentActivity.this)
                            .build()
                            .showDialog(getSupportFragmentManager());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_delete) {
                    // Removes the tapped url; a delete on the placeholder itself removes nothing.
                    if (!TextUtils.isEmpty(imgList.get(position))) {
                        imgList.remove(position);
                    }

                    // Restores the placeholder when fewer than six entries remain and the last one
                    // is a real url, e.g. six pictures [a..f] minus c gives [a,b,d,e,f], then
                    // [a,b,d,e,f,""].
                    if (imgList.size() < 6 && !TextUtils.isEmpty(imgList.get(imgList.size() - 1))) {
                        imgList.add("");
                    }
                    ShopCommentActivity.this.adapter.replaceData(imgList);
                    ShopCommentActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });

        notifyButton();
        getData();
    }

    /**
     * Greys out the post button and makes it unclickable while checkStar reports missing input,
     * otherwise enables it; runs at start, on every text change and on every star click.
     */
    public void notifyButton() {
        if (checkStar()) {
            btn_post.setClickable(false);
            btn_post.setBgResource(R.drawable.btn_gray);
        } else {
            btn_post.setClickable(true);
            btn_post.setBgResource(R.mipmap.common_round_short_bg);
        }
    }

    /**
     * Returns true when posting must stay blocked: no data loaded, empty text, or any shop rating
     * still at score 0.
     */
    boolean checkStar() {
        if (dataBean == null || TextUtils.isEmpty(edit.getText().toString())) {
            return true;
        }

        for (int i = 0; i < dataBean.getShopStarList().size(); i++) {
            if (dataBean.getShopStarList().get(i).getScore() == 0)
                return true;
        }
        return false;
    }

    /**
     * Posts the current text; notifyButton keeps the button unclickable while input is incomplete.
     */
    @OnClick(R.id.btn_post)
    void onCancleClick() {
        postData(edit.getText().toString());
    }

    /**
     * Rebuilds the rating rows from scratch, one inflated row per shop star entry, showing its
     * name and current score.
     */
    public void setData(List<OrderCommentBean.ShopStarListBean> shopStarList) {
        layout_com.removeAllViews();
        for (int i = 0; i < shopStarList.size(); i++) {
            View contentView = View.inflate(this, R.layout.layout_shop_comment, null);
            layout_com.addView(contentView);

            TextView textItem = contentView.findViewById(R.id.text_item);
            CommentStarLayout starLayout = contentView.findViewById(R.id.starLayout);
            TextView text_des = contentView.findViewById(R.id.text_des);

            OrderCommentBean.ShopStarListBean starListBean = shopStarList.get(i);
            textItem.setText(starListBean.getName());
            starLayout.setScore(starListBean.getScore());
            for (int j = 0; j < starLayout.getStars().length; j++) {
                // Copy of j so each listener keeps its own star index.
                int tagIndex = j;
                starLayout.getStars()[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Star j takes its score and description from tag j, so each entry's tag
                        // list must have at least as many items as the layout has stars. The score
                        // goes both to the view and to the bean that checkStar and postData read.
                        starLayout.setScore(starListBean.getTag().get(tagIndex).getStar());
                        starListBean.setScore(starListBean.getTag().get(tagIndex).getStar());
                        text_des.setText(starListBean.getTag().get(tagIndex).getDes());
                        notifyButton();
                    }
                });
            }
        }
    }

    /**
     * Builds one JSON object per order item, all sharing the same content and picture list, then
     * wraps them with the order-level fields; requires dataBean to be loaded.
     */
    private void postData(String content) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < dataBean.getItemList().size(); i++) {
            OrderCommentBean.ItemListBean item = dataBean.getItemList().get(i);
            JSONObject joItem = new JSONObject();
            try {
                joItem.put("goods_id", item.getGoodsId());
                joItem.put("item_id", item.getItemId());
                joItem.put("comment", content);
                if (item.isAnonymous()) {
                    joItem.put("anonymous", 1);
                } else {
                    joItem.put("anonymous", 0);
                }
                // Item score falls back to "5" when the item has no star entries.
                if (item.getStarList().size() > 0) {
                    joItem.put("score_1", item.getStarList().get(0).getScore());
                } else {
                    joItem.put("score_1", "5");
                }

                JSONArray picList = new JSONArray();
                for (int j = 0; j < imgList.size(); j++) {
                    // Skips the empty placeholder so only uploaded urls are sent.
                    if (!TextUtils.isEmpty(imgList.get(j)))
                        picList.put(imgList.get(j));
                }
                joItem.put("pic", picList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(joItem);
        }

        JSONObject jo = new JSONObject();
        try {
            jo.put("act", "save_comment_order")
                    .put("uid", SharedPreferencesUtils.getUid())
                    .put("order_id", orderId)
                    .put("shop_id", dataBean.getOrderInfo().getShopId())
                    .put("type", "2")
                    .put("data", array);
            // The first shop rating is sent as score_3 and the second as score_2, each defaulting
            // to "5" when missing, e.g. ratings [4,3] give score_3="4" and score_2="3".
            if (dataBean.getShopStarList().size() > 0) {
                jo.put("score_3", dataBean.getShopStarList().get(0).getScore() + "");
            } else {
                jo.put("score_3", "5");
            }
            if (dataBean.getShopStarList().size() > 1) {
                jo.put("score_2", dataBean.getShopStarList().get(1).getScore() + "");
            } else {
                jo.put("score_2", "5");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts as the raw JSON so the unencoded text is sent if UTF-8 encoding fails.
        String param = jo.toString();
        try {
            param = URLEncoder.encode(jo.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.showLog(jo.toString());

        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .userKeyParam(param)
                .onSuccess(result -> {
                    // Signals success to the caller of startForResult and closes the screen.
                    setResult(RESULT_OK);
                    finish();
                }).post();
    }

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "comment_order")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_id", orderId)
                .onSuccess(result -> {
                    // Parses the response's data string into dataBean. The post button state is
                    // not refreshed here, so it updates on the next text change or star click.
                    dataBean = HttpManager.getGson().fromJson(result.getString("data"), OrderCommentBean.class);
                    setData(dataBean.getShopStarList());
                }).post();
    }

    int picListChildPosition = 0;

    @Override
    public void onDialogItemClick(int which, int position) {
        // Position 0 opens the camera and 1 the gallery; any other position does nothing here.
        if (position == 0) {
            startCameraWithPermission();
        } else if (position == 1) {
            startGalleryWithPermission();
        }
    }

    @Override
    protected void handleResult(List<String> images) {
        super.handleResult(images);
        // Only the first returned image is uploaded.
        if (images.size() > 0) {
            String file = images.get(0);
            HttpManager.builder()
                    .loader(this)
                    .url("/data.api.php")
                    .param("act", "upload_shop_image")
                    .file("shop_image", new File(file))
                    .onSuccess(result -> {
                        String url = result.getString("url");
                        // insert before the placeholder; at the limit the placeholder is replaced
                        int size = imgList.size();
                        // Example: [a,b,""] (size 3) becomes [a,b,url,""], while [a,b,c,d,e,""]
                        // (size 6) becomes [a,b,c,d,e,url], dropping the placeholder at the
                        // six-picture limit.
                        if (size < 6) {
                            imgList.add(size - 1, url);
                        } else if (size == 6) {
                            imgList.set(5, url);
                        }
                        adapter.replaceData(imgList);
                        adapter.notifyDataSetChanged();
                    }).post();
        }
    }
}
