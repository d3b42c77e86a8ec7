/*
 * Builds a shareable card for a product comment and passes a rendered bitmap of it to the host.
 * newInstance stores the serializable Builder in the fragment arguments under "key_builder".
 * convertView casts the inherited mBuilder back to Builder, fills in the pictures, comment line
 * and prices from its shareBean, and wires up the buttons. Each picture goes through initImage,
 * whose Glide callbacks raise readyCount toward the needReady total that convertView sets, and the
 * save and share buttons act only once the two match. When they do, createImage draws shareView
 * into a bitmap and hands it to the activity, or else to the parent fragment, if that host
 * implements OnButtonClickListener.
 */
package com.syvidex.store.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvidex.store.R;
import com.syvidex.store.bean.shop.ShareCommentBean;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.SquareRoundImageView;
import com.syvidex.store.view.TypefaceTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.List;

public class ShareCommentDialog extends BaseDialog {

    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.iv1)
    SquareRoundImageView iv1;
    @BindView(R.id.iv2)
    SquareRoundImageView iv2;
    @BindView(R.id.iv3)
    SquareRoundImageView iv3;
    @BindView(R.id.iv4)
    SquareRoundImageView iv4;
    @BindView(R.id.iv5)
    SquareRoundImageView iv5;
    @BindView(R.id.iv6)
    SquareRoundImageView iv6;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_goods_pic)
    RoundedImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TypefaceTextView tvPrice;
    @BindView(R.id.tv_oprice)
    TextView tvOprice;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.shareView)
    LinearLayout shareView;
    @BindView(R.id.ll_pic2)
    LinearLayout llPic2;
    @BindView(R.id.ll_pic3)
    LinearLayout llPic3;
    /**
     * readyCount counts the image loads that finished, whether they succeeded or failed. needReady is
     * the number of loads started. The buttons act only when the two are equal.
     */
    private int readyCount = 0;
    private int needReady = 0;


    /**
     * Puts the builder in the arguments bundle so it stays with the fragment; putSerializable
     * needs Builder to be Serializable, which it declares.
     */
    private static ShareCommentDialog newInstance(Builder builder) {
        ShareCommentDialog dialog = new ShareCommentDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View v) {
        ButterKnife.bind(this, v);
        // The inherited mBuilder has the base builder type, so this cast assumes the dialog was
        // created through ShareCommentDialog.Builder.
        Builder mBuilder = (Builder) this.mBuilder;
        // Keeps the card at a 437:360 height-to-width ratio of the screen width. Multiplying
        // before dividing keeps integer precision: a 1080 px screen gives 1080 * 437 / 360 = 1311
        // px.
        cardView.getLayoutParams().height = ScreenUtils.getScreenWidth() * 437 / 360;

        // With no bean, no image loads start and no button listener below is set, so only the
        // close icon bound to onCloseClick responds.
        if (mBuilder.shareBean == null)
            return;
        List<String> commentPic = mBuilder.shareBean.getCommentPic();
        // A null or empty picture list goes to the else branch, which shows the goods picture in
        // the first slot instead.
        if (mBuilder.shareBean.getCommentPic() != null && commentPic.size() > 0) {
            // every comment picture plus the goods picture and the QR code
            needReady = commentPic.size() + 2;
            // Each case fills slots in list order and hides the slots it leaves empty. Odd counts
            // hide iv2, so one, three and five pictures put the first picture in iv1 and continue
            // from iv3. For example, three pictures fill iv1, iv3 and iv4 and give needReady 3 + 2
            // = 5.
            switch (commentPic.size()) {
                case 1:
                    iv2.setVisibility(View.GONE);
                    llPic2.setVisibility(View.GONE);
                    llPic3.setVisibility(View.GONE);

                    initImage(iv1, commentPic.get(0));
                    break;
                case 2:
                    iv2.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                    llPic3.setVisibility(View.GONE);

                    initImage(iv1, commentPic.get(0));
                    initImage(iv3, commentPic.get(1));

                    break;
                case 3:
                    iv2.setVisibility(View.GONE);
                    llPic3.setVisibility(View.GONE);

                    initImage(iv1, commentPic.get(0));
                    initImage(iv3, commentPic.get(1));
                    initImage(iv4, commentPic.get(2));

                    break;
                // Four pictures fill iv1 to iv4 in order and hide only llPic3.
                case 4:
                    llPic3.setVisibility(View.GONE);
                    initImage(iv1, commentPic.get(0));
                    initImage(iv2, commentPic.get(1));
                    initImage(iv3, commentPic.get(2));
                    initImage(iv4, commentPic.get(3));

                    break;
                case 5:
                    iv2.setVisibility(View.GONE);

                    initImage(iv1, commentPic.get(0));
                    initImage(iv3, commentPic.get(1));
                    initImage(iv4, commentPic.get(2));
                    initImage(iv5, commentPic.get(3));
                    initImage(iv6, commentPic.get(4));

                    break;
                // Six pictures use every slot and hide nothing.
                case 6:
                    initImage(iv1, commentPic.get(0));
                    initImage(iv2, commentPic.get(1));
                    initImage(iv3, commentPic.get(2));
                    initImage(iv4, commentPic.get(3));
                    initImage(iv5, commentPic.get(4));
                    initImage(iv6, commentPic.get(5));
                    break;
            }

        } else {
            // Three loads happen in this branch: the goods picture in iv1, the same URL again for
            // ivGoodsPic, and the QR code.
            needReady = 3;
            iv2.setVisibility(View.GONE);
            llPic2.setVisibility(View.GONE);
            llPic3.setVisibility(View.GONE);
            initImage(iv1, mBuilder.shareBean.getGoodsPic());
        }
        // Both branches run these two loads, which make the "+ 2" above and two of the 3 in the
        // else branch.
        initImage(ivGoodsPic, mBuilder.shareBean.getGoodsPic());
        initImage(ivCode, mBuilder.shareBean.getQrcodeUrl());

        // TextUtils.isEmpty counts null as empty, so if either the nickname or the comment is
        // missing, the whole line is hidden.
        if (TextUtils.isEmpty(mBuilder.shareBean.getNickName())
                || TextUtils.isEmpty(mBuilder.shareBean.getComment())) {
            tvComment.setVisibility(View.GONE);
        } else {
            // For example, nickname "xyz" and comment "good" give "xyz: good". Both spans below
            // cover indexes 0 to 3, so only the nickname gets the opaque colour and bold style,
            // not the colon.
            String s = mBuilder.shareBean.getNickName() + ": " +
                    mBuilder.shareBean.getComment();
            SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(s);
            stylesBuilder.setSpan(
                    new ForegroundColorSpan(0xFFFF283C),
                    0,
                    mBuilder.shareBean.getNickName().length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            stylesBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    mBuilder.shareBean.getNickName().length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvComment.setText(stylesBuilder);
            tvComment.setVisibility(View.VISIBLE);
        }
        tvGoodsName.setText(mBuilder.shareBean.getGoodsName());

        tvPrice.setText(TextViewTools.getMoneyFloatString(mBuilder.shareBean.getPrice()));
        // setFlags replaces the paint's whole flag set, so anti-aliasing has to be set again next
        // to strike-through.
        tvOprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOprice.setText(mBuilder.shareBean.getOriginalPrice());

        // Saving leaves the dialog open, while the two share buttons below dismiss it after
        // handing over the bitmap.
        v.findViewById(R.id.tv_btn_save).setOnClickListener(v1 -> {
            // If any started load has not yet succeeded or failed, the click only shows a short
            // toast.
            if (needReady != readyCount) {
                ToastUtils.showShortToast("图片未加载完成");
                return;
            }
            // The activity is tried first. Otherwise the parent fragment is asked, and
            // requireParentFragment throws IllegalStateException when there is no parent fragment.
            // createImage runs only inside a matching branch, so if no host implements the
            // listener, nothing is rendered.
            if (getActivity() != null && getActivity() instanceof OnButtonClickListener) {
                ((OnButtonClickListener) getActivity()).saveBitmap(createImage(shareView));
            } else if (requireParentFragment() instanceof OnButtonClickListener) {
                ((OnButtonClickListener) requireParentFragment()).saveBitmap(createImage(shareView));
            }
        });
        v.findViewById(R.id.tv_btn_wechat).setOnClickListener(v1 -> {
            if (needReady != readyCount) {
                ToastUtils.showShortToast("图片未加载完成");
                return;
            }
            if (getActivity() != null && getActivity() instanceof OnButtonClickListener) {
                ((OnButtonClickListener) getActivity()).shareWechat(createImage(shareView));
            } else if (requireParentFragment() instanceof OnButtonClickListener) {
                ((OnButtonClickListener) requireParentFragment()).shareWechat(createImage(shareView));
            }
            // The dialog closes even when no host took the bitmap.
            dismiss();
        });
        v.findViewById(R.id.tv_btn_friend).setOnClickListener(v1 -> {
            if (needReady != readyCount) {
                ToastUtils.showShortToast("图片未加载完成");
                return;
            }
            if (getActivity() != null && getActivity() instanceof OnButtonClickListener) {
                ((OnButtonClickListener) getActivity()).shareFriends(createImage(shareView));
            } else if (requireParentFragment() instanceof OnButtonClickListener) {
                ((OnButtonClickListener) requireParentFragment()).shareFriends(createImage(shareView));
            }
            dismiss();
        });
        v.findViewById(R.id.iv_close).setOnClickListener(v1 -> {
            dismiss();
        });
    }

    /**
     * Every finished load raises readyCount. On failure the error drawable is shown and still
     * counts, so the buttons work once all loads have finished.
     */
    private void initImage(ImageView view, String url) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when a
        // load is started.
        Glide.with(requireContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide go on and put the error drawable into the
                        // view.
                        readyCount++;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning false lets Glide set the loaded drawable on the view itself.
                        readyCount++;
                        return false;
                    }
                })
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(view);
    }


    /**
     * Being Serializable lets newInstance put the builder in a Bundle. shareBean is not transient,
     * so it is serialized along with the builder.
     */
    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {
        ShareCommentBean shareBean;

        public Builder() {
            // Sets up a full-height, centred window dimmed to 0.85, using the bottom in/out
            // animation style.
            setLayoutRes(R.layout.dialog_share_comment)
                    .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.85f)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        /**
         * Must be called before build for the card to show any content, because convertView
         * returns early when shareBean is null.
         */
        public Builder setShareComment(ShareCommentBean shareBean) {
            this.shareBean = shareBean;
            return this;
        }

        @Override
        public ShareCommentDialog build() {
            return newInstance(this);
        }

        public Builder setButtonClitckListener(OnButtonClickListener clitckListener) {
            return this;
        }
    }

    /**
     * The host activity or parent fragment implements this. Each call receives a new bitmap made
     * by createImage at the moment of the click.
     */
    public interface OnButtonClickListener {
        void shareWechat(Bitmap bitmap);

        void shareFriends(Bitmap bitmap);

        void saveBitmap(Bitmap bitmap);
    }

    /**
     * Uses the view's measured size, so the view must already be laid out; a width or height of
     * zero makes createBitmap throw IllegalArgumentException. ARGB_8888 takes 4 bytes per pixel,
     * so a 1080 by 1311 view needs 1080 * 1311 * 4 = 5,663,520 bytes.
     */
    public Bitmap createImage(final View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Bound through ShareCommentDialog_ViewBinding when ButterKnife.bind runs in convertView.
     */
    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }
}
