/*
 * Collects a withdrawal amount and a bank card and submits them as a withdrawal request. On
 * creation it reads a type and an id from the launching intent, then sends two POST requests: one
 * fetches the tip text and the amount hint, the other fetches the user's bank card. The submit
 * button stays unclickable and grey until a bank id, a bank name and a non-blank amount are all
 * present. changeButton re-checks this after each edit, after the bank fetch, and after a card is
 * picked in BankManagerActivity. A successful submission clears the amount, then either shows a
 * toast or opens the record screen, depending on the type.
 */
package com.syvidex.store.ui.my.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;

import org.json.JSONObject;

public class CashOutActivity extends BaseTitleActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 1429;
    /**
     * Values for the type extra; the value is sent unchanged as the type parameter, and only
     * TYPE_SHOP_OWNER is compared against in this class.
     */
    public static final String TYPE_REDPACKET ="1";
    public static final String TYPE_SHOP ="2";
    public static final String TYPE_SHOP_OWNER ="3";
    /**
     * Intent extra keys read back in initViews; the KEY_ID value becomes shop_id.
     */
    public static final String KEY_ID ="key_id";
    public static final String KEY_TYPE ="key_type";

    @BindView(R.id.btn)
    RoundTextView btn;
    @BindView(R.id.text_tip)
    TextView textTip;
    @BindView(R.id.text_money)
    EditText textMoney;
    @BindView(R.id.layout_card)
    LinearLayout layoutCard;
    @BindView(R.id.text_card)
    TextView textCard;

    /**
     * The chosen card, set by getBankData or onActivityResult; both bank_id and bank_name must be
     * non-empty before a withdrawal can be sent.
     */
    String bank_id;
    String bank_name;
    /**
     * Both come from the launching intent and are null if the extra was absent; they are forwarded
     * as-is in the requests.
     */
    String mType, shop_id;

    /**
     * Stores id and type under KEY_ID and KEY_TYPE, which initViews reads back.
     */
    public static void start(BaseActivity context, String type, String id){
        Intent intent = new Intent(context, CashOutActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }


    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // These extras must be read before getData runs below, because that request sends both of
        // them.
        shop_id = getIntent().getStringExtra(KEY_ID);
        mType = getIntent().getStringExtra(KEY_TYPE);
        mTvTitle.setText("提现申请");
        mTvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.home_text_gray));
        mTvTitleRight.setText("提现记录");

        // Re-evaluates the button after every edit, so clearing the amount greys it out at once.
        textMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButton();
            }
        });

        mTvTitleRight.setOnClickListener(this);
        layoutCard.setOnClickListener(this);
        btn.setOnClickListener(this);
        // Starts disabled because no card or amount is known yet.
        btn.setClickable(false);
        getData();
        getBankData();
    }

    /**
     * Loads the user's card from data.get_list into bank_name and bank_id. It then calls
     * changeButton, because the user may already have typed an amount before the response arrives.
     */
    private void getBankData() {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act","discount_bank")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(object -> {
                    JSONObject obj = object.getJSONObject("data").getJSONObject("get_list");
                    bank_name = obj.getString("bank_name");
                    bank_id = obj.getString("bank_id");
                    textCard.setText(bank_name);
                    changeButton();
                })
                .post();
    }

    /**
     * Enables the button only when bank id, bank name and the trimmed amount are all non-empty.
     * For example, an amount of "  " trims to "" and keeps the button grey with the gray drawable.
     */
    void changeButton() {
        if (TextUtils.isEmpty(bank_id) || TextUtils.isEmpty(bank_name)
                || TextUtils.isEmpty(textMoney.getText().toString().trim())) {
            btn.setClickable(false);
            btn.setBgResource(R.drawable.cashout_btn_gray);
        } else {
            btn.setClickable(true);
            btn.setBgResource(R.mipmap.common_round_short_bg);
        }
    }

    /**
     * Fetches the withdrawal limits for this shop and type; data.commission becomes the tip text
     * and data.withdrawal becomes the hint shown in the empty amount field.
     */
    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "discount_withdrawal_restriction")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("shop_id", shop_id)
                .dataDeviceKeyParam("type", mType)
                .onSuccess(object -> {
                    textTip.setText(object.getJSONObject("data").getString("commission"));
                    textMoney.setHint(object.getJSONObject("data").getString("withdrawal"));
                })
                .post();
    }

    /**
     * Sends the trimmed amount as discount_price together with the card, type and shop.
     */
    private void postCashout(String bankId, String price) {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "discount_apply")
                .dataDeviceKeyParam("bank_id", bankId)
                .dataDeviceKeyParam("type", mType)
                .dataDeviceKeyParam("shop_id", shop_id)
                .dataDeviceKeyParam("discount_price", price)
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(object -> {
                    // Clearing the field fires the text watcher, which greys the button again and
                    // blocks a repeat submission of the same amount.
                    textMoney.setText("");
                    // Shop owners stay on this screen and see a toast. Other types are taken to
                    // the record list with isFinishBack set to true, so its empty-state button
                    // closes that list instead of opening another withdrawal screen.
                    if (TYPE_SHOP_OWNER.equals(mType)) {
                        ToastUtils.showShortToast("提现成功");
                    } else {
                        CashOutRecordActivity.start(this, mType, shop_id, true);
                    }
                })
                .post();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Repeats changeButton's rule at click time; the amount is trimmed both for the
                // check and for the value sent.
                if (!TextUtils.isEmpty(bank_id) && !TextUtils.isEmpty(bank_name)) {
                    if (TextUtils.isEmpty(textMoney.getText().toString().trim()))return;
                    postCashout(bank_id, textMoney.getText().toString().trim());
                }
                break;
            case R.id.layout_card:
                // The picked card comes back through onActivityResult.
                BankManagerActivity.startForResult(this, true);
                break;
            case R.id.tv_title_right:
                // Passes true so that the record screen's empty-state button returns here.
                CashOutRecordActivity.start(this, mType, shop_id, true);
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Only BankManagerActivity.REQUEST_CODE_BankManager with RESULT_OK and a non-null intent
            // replaces the chosen bank. A cancelled pick keeps the previous one.
            case BankManagerActivity.REQUEST_CODE_BankManager:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    bank_name = intent.getStringExtra("bank_name");
                    bank_id = intent.getStringExtra("bank_id");
                    // changeButton runs here because a newly chosen card may complete the
                    // conditions while an amount is already entered.
                    textCard.setText(bank_name);
                    changeButton();
                }
                break;
                default:
                    break;
        }
    }
}
