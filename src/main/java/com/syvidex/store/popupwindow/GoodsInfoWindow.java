package com.syvidex.store.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.mall.GoodsAttrColorAdapter;
import com.syvidex.store.adapter.mall.GoodsAttrSizeAdapter;
import com.syvidex.store.bean.mall.MallGoodsBean;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.TypefaceTextView;

import java.util.List;

/**
 * Purchase sheet for one goods item. The user picks a first-level entry from the model's details
 * list, shown by colorAdapter. If that entry has an attrList, the user also picks a second-level
 * one from the size list, then sets a quantity held in the model's buy number. Choosing either
 * level refreshes the picture, price, VIP price and prompt text from the most specific selection.
 * changeNumber clamps the quantity to the stock found by getTotalNum. Confirming dismisses the
 * popup and reports both positions to ClickListener, and the activity is dimmed while the popup is
 * shown through showAtLocation.
 */
public class GoodsInfoWindow extends PopupWindow {
    private Activity mContext;
    private MallGoodsBean model;
    private GoodsAttrColorAdapter colorAdapter;
    private TypefaceTextView text_price;
    private TextView tvVipPrice;
    private LinearLayout llVip;
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitleTip;

    private RecyclerView rl_size;
    private GoodsAttrSizeAdapter goodsAttrSizeAdapter;

    private ImageView btnReduce;
    private ImageView btnAdd;
    private TextView tvNumber;
    /**
     * Stock of the current selection, cached by getTotalNum; changeNumber reads this field rather
     * than the return value.
     */
    private int totalNum = 0;

    private ClickListener clickListener;
    private ImageView imgPic;

    /**
     * Expects model.getDetails() to have at least one entry, since changeColorItem(0) reads index
     * 0 during construction.
     */
    public GoodsInfoWindow(Activity context, MallGoodsBean model) {
        this.mContext = context;
        this.model = model;
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ScreenUtils.getScreenWidth());
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.window_goodsinfo, null);
        setContentView(view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        setFocusable(true);

        imgPic = view.findViewById(R.id.img_pic);

        text_price = view.findViewById(R.id.tv_price);
        tvVipPrice = view.findViewById(R.id.tv_vip_price);
        llVip = view.findViewById(R.id.ll_vip);

        tvTitle1 = view.findViewById(R.id.tv_title1);
        tvTitle2 = view.findViewById(R.id.item_size);
        tvTitleTip = view.findViewById(R.id.tv_title_tip);

        colorAdapter = new GoodsAttrColorAdapter(model.getDetails());
        RecyclerView rlv1 = view.findViewById(R.id.rlv1);
        rlv1.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        rlv1.setAdapter(colorAdapter);

        //商品规格
        rl_size = view.findViewById(R.id.rl_size);
        rl_size.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        // Starts empty; changeColorItem fills it with the chosen entry's attrList.
        goodsAttrSizeAdapter = new GoodsAttrSizeAdapter(null);
        rl_size.setAdapter(goodsAttrSizeAdapter);


        btnReduce = view.findViewById(R.id.btn_reduce);
        btnAdd = view.findViewById(R.id.btn_add);
        tvNumber = view.findViewById(R.id.text_num);
        //设置选中商品属性
        changeColorItem(0);
        changeNumber(false);

        btnReduce.setOnClickListener(v -> {
            // The number can go down to 0; changeNumber(false) then refreshes the text and turns
            // the reduce icon grey.
            if (model.getBuyNumber() > 0) {
                model.setBuyNumber(model.getBuyNumber()-1);
                changeNumber(false);
            } else {
                ToastUtils.showShortToast("宝贝不能再减少了~");
            }

        });

        btnAdd.setOnClickListener(v -> {

            // Goods types 4 and 6 are limited to one item. From 0, a tap adds one within stock
            // like any other goods; from 1 or more, the number is set to 1 and a toast appears
            // instead.
            if (model.getGoodsType() == 4 || model.getGoodsType() == 6){
                //只能购买1件
                if (model.getBuyNumber() > 0) {
                    model.setBuyNumber(1);
                    ToastUtils.showShortImageToast(R.drawable.toast_goods_tip,"亲~好物不可多得\n仅限购买1件");
                }else {
                    if (model.getBuyNumber() < getTotalNum()) {
                        model.setBuyNumber(model.getBuyNumber() + 1);
                        changeNumber(false);
                    } else {
                        ToastUtils.showShortToast("宝贝不能再增加了~");
                    }
                }
            }else {
                // Increments only while the number is below the stock of the current selection;
                // for example, with stock 3 a number of 3 stays 3 and a toast appears.
                if (model.getBuyNumber() < getTotalNum()) {
                    model.setBuyNumber(model.getBuyNumber() + 1);
                    changeNumber(false);
                } else {
                    ToastUtils.showShortToast("宝贝不能再增加了~");
                }
            }
        });

        // Choosing another entry reselects its default size. changeNumber(true) then clamps the
        // number to the new stock and lifts 0 to 1 when stock is available.
        colorAdapter.setOnItemClickListener((adapter, v, position) -> {
            changeColorItem(position);
            changeNumber(true);
        });

        goodsAttrSizeAdapter.setOnItemClickListener((adapter, v, position) -> {
            //库存大于0 才能选中
            if(goodsAttrSizeAdapter.getData().get(position).getTotalNum() > 0) {
                changeSizeItemSelect(position);
                changeNumber(true);
            }
        });

        view.findViewById(R.id.btn_enter).setOnClickListener(v -> {
            // The popup closes before the positions are read; the adapters still hold their
            // selections.
            dismiss();

            int attrPosition1;
            if (colorAdapter.getData().size() > 0) {
                attrPosition1 = colorAdapter.getSelectPosition();
            } else {
                attrPosition1 = -1;
            }

            int attrPosition2;
            // The second position is -1 whenever the chosen entry's attrList is null or empty, so
            // receivers must treat -1 as no size.
            if ((model.getDetails().get(attrPosition1).getAttrList() != null)
                    && (model.getDetails().get(attrPosition1).getAttrList().size() > 0)){
                attrPosition2 = goodsAttrSizeAdapter.getSelectPosition();
            }else {
                attrPosition2 = -1;
            }

            if (clickListener != null){
                clickListener.onBtnBuyClicked(attrPosition1,attrPosition2);
            }
        });

        view.findViewById(R.id.btn_closed).setOnClickListener(v -> this.dismiss());
        //设置键盘监听
        view.setOnKeyListener((view1, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK){
                dismiss();
                return true ;
            }
            return false;
        });
        //设置PopupWindow退出后，背景颜色为正常
        setOnDismissListener(() ->  ScreenUtils.setBackgroundAlpha(mContext, 1f));
    }
    //弹出PopupWindow时，背景颜色转为半透明
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the activity behind the popup to 60% opacity; the dismiss listener set in the
        // constructor restores it.
        ScreenUtils.setBackgroundAlpha(mContext, 0.6f);
    }

    /**
     * Uses the selected size's stock when the size list has data, otherwise the selected entry's
     * stock. When neither list has data, the previous totalNum is kept, which starts at 0. For
     * example, size stocks [0,2,5] with size 2 selected give 5.
     */
    private int getTotalNum(){
        if (goodsAttrSizeAdapter.getData().size() > 0) {
            totalNum = goodsAttrSizeAdapter.getData().get(goodsAttrSizeAdapter.getSelectPosition()).getTotalNum();
        }else {
            int colorPosition = colorAdapter.getSelectPosition();
            if (colorAdapter.getData().size() > 0) {
                totalNum = colorAdapter.getData().get(colorPosition).getTotalNum();
            }
        }
        return totalNum;
    }

    /**
     * 修改商品数量
     */
    private void changeNumber(boolean updateNumber) {
        // Called for its side effect of refreshing the totalNum field.
        getTotalNum();

        // A number within stock is kept, except that with updateNumber true a 0 becomes 1 when
        // stock is positive. A number above stock is cut to it; for example, 5 with stock 3
        // becomes 3.
        if (totalNum >= model.getBuyNumber()) {

            if (updateNumber && model.getBuyNumber() == 0 && totalNum>0){
                model.setBuyNumber(1);
            }

            tvNumber.setText(String.valueOf(model.getBuyNumber()));
        } else {
            model.setBuyNumber(totalNum);
            tvNumber.setText(String.valueOf(model.getBuyNumber()));
        }

        // The reduce icon is black while the number is above 0, and the add icon is black while
        // the number is below stock; both are grey otherwise.
        if (model.getBuyNumber() > 0) {
            btnReduce.setImageResource(R.drawable.goods_info_reduce_balck);
        } else {
            btnReduce.setImageResource(R.drawable.goods_info_reduce_gray);
        }

        if (model.getBuyNumber() < totalNum) {
            btnAdd.setImageResource(R.drawable.goods_info_add_balck);
        } else {
            btnAdd.setImageResource(R.drawable.goods_info_add_gray);
        }

    }


    /**
     * 获取第一个颜色有库存
     */
    private int getColorDefalt() {
        int result = 0;
        for (int i = 0; i < model.getDetails().size(); i++) {
            if (model.getDetails().get(i).getTotalNum() > 0) {
                result = i;
                break;
            }
        }
        return result;
    }


    /**
     * 获取默认选中的尺码
     */
    private int getSizeDefalt(int colorPosition) {
        // Returns the index of the first size with stock above 0 under the given entry. It returns
        // 0 when the list is null, empty or all sold out; for example, stocks [0,0,5] give 2.
        int result = 0;
        List<MallGoodsBean.DetailsBean.AttrListBean> attrList = model.getDetails().get(colorPosition).getAttrList();
        if (attrList!=null){
            for (int i = 0; i <model. getDetails().get(colorPosition).getAttrList().size(); i++) {
                if (model. getDetails().get(colorPosition).getAttrList().get(i).getTotalNum() > 0) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * 改变颜色
     */
    private void changeColorItem(int position) {
        MallGoodsBean.DetailsBean detailsBean = model.getDetails().get(position);
        int sizePosition = 0;
        //判断是否有尺码
        if (detailsBean.getAttrList()!=null && detailsBean.getAttrList().size() > 0) {
            tvTitle2.setText(detailsBean.getNameTitle2());
            tvTitle2.setVisibility(View.VISIBLE);
            rl_size.setVisibility(View.VISIBLE);
            goodsAttrSizeAdapter.replaceData(detailsBean.getAttrList());
            sizePosition = getSizeDefalt(position);
            goodsAttrSizeAdapter.setSelectPosition(sizePosition);
        } else {
            tvTitle2.setVisibility(View.GONE);
            rl_size.setVisibility(View.GONE);
            goodsAttrSizeAdapter.getData().clear();
            goodsAttrSizeAdapter.notifyDataSetChanged();
        }
        // Refreshes the title, picture, prices and prompt for the entry and its default size. With
        // an empty size list, index 0 fails the size check, so entry-level data is used.
        changeColorItemSelect(position,getSizeDefalt(position));
    }

    /**
     * 颜色改变选中
     */
    private void changeColorItemSelect(int colorPosition,int sizePosition) {
        // Out-of-range positions leave every view unchanged.
        if (model.getDetails().size() > colorPosition) {
            MallGoodsBean.DetailsBean detailsBean = model.getDetails().get(colorPosition);
            tvTitle1.setText(detailsBean.getNameTitle1());
            colorAdapter.setSelectPosition(colorPosition);

            // When a size exists at sizePosition, its picture and prices are used and the prompt
            // names both attribute titles. Otherwise the entry's own picture and prices are used
            // and the prompt names only the first title.
            if (detailsBean.getAttrList()!=null && detailsBean.getAttrList().size()>sizePosition){
                MallGoodsBean.DetailsBean.AttrListBean attrBean = detailsBean.getAttrList().get(sizePosition);

                Glide.with(mContext)
                        .load(attrBean.getLinkPic())
                        .placeholder(R.drawable.default_img80)
                        .into(imgPic);

                text_price.setText(TextViewTools.getMoneyFloatString(attrBean.getLinkPrice()));
                String vipPrice = attrBean.getVipPrice();
                // The VIP row is shown only for a non-empty VIP price string.
                if (!TextUtils.isEmpty(vipPrice)){
                    llVip.setVisibility(View.VISIBLE);
                    tvVipPrice.setText(TextViewTools.getMoneyFloatString(vipPrice));
                } else {
                    llVip.setVisibility(View.GONE);
                }

                String sizeName = String.format("请选择商品的%s、%s",detailsBean.getNameTitle1(),detailsBean.getNameTitle2());
                tvTitleTip.setText(sizeName);
            }else {
                Glide.with(mContext)
                        .load(detailsBean.getLinkPic())
                        .placeholder(R.drawable.default_img80)
                        .into(imgPic);

                text_price.setText(TextViewTools.getMoneyFloatString(detailsBean.getLinkPrice()));
                String vipPrice = detailsBean.getVipPrice();
                if (!TextUtils.isEmpty(vipPrice)){
                    llVip.setVisibility(View.VISIBLE);
                    tvVipPrice.setText(TextViewTools.getMoneyFloatString(vipPrice));
                } else {
                    llVip.setVisibility(View.GONE);
                }

                String sizeName = String.format("请选择商品的%s",detailsBean.getNameTitle1());
                tvTitleTip.setText(sizeName);
            }

        }
    }

    /**
     * 尺码改变选中
     */
    private void changeSizeItemSelect(int position) {
        // Updates the picture and prices from the tapped size and marks it selected; the prompt
        // text and the entry selection stay as they were.
        if (goodsAttrSizeAdapter.getData().size() > position) {
            MallGoodsBean.DetailsBean.AttrListBean attrBean = goodsAttrSizeAdapter.getData().get(position);
            Glide.with(mContext)
                    .load(attrBean.getLinkPic())
                    .placeholder(R.drawable.default_img80)
                    .into(imgPic);

            text_price.setText(TextViewTools.getMoneyFloatString(attrBean.getLinkPrice()));
            String vipPrice = attrBean.getVipPrice();
            if (!TextUtils.isEmpty(vipPrice)){
                llVip.setVisibility(View.VISIBLE);
                tvVipPrice.setText(TextViewTools.getMoneyFloatString(vipPrice));
            } else {
                llVip.setVisibility(View.GONE);
            }
            goodsAttrSizeAdapter.setSelectPosition(position);

        }
    }

    public void setModel(MallGoodsBean model){
        this.model = model;
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface ClickListener{
        /**
         * Receives the selected entry index and size index; the size index is -1 when the entry
         * has no sizes.
         */
        void onBtnBuyClicked(int colorPosition,int sizePosition);
    }

}
