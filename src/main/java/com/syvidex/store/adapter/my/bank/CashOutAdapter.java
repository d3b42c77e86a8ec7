/*
 * Lists withdrawal records, one adapter_cashout row per CashOutBean showing bank name, amount and
 * verify time. The constructor passes no list, so rows come later through the base adapter's data
 * methods.
 */
package com.syvidex.store.adapter.my.bank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.bank.CashOutBean;

/**
 * 提现记录
 */

public class CashOutAdapter extends BaseQuickAdapter<CashOutBean, BaseViewHolder> {
    public CashOutAdapter() {
        super(R.layout.adapter_cashout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashOutBean item) {
        helper.setText(R.id.text_bank, item.getBankName());
        helper.setText(R.id.text_money, item.getPrice());
        helper.setText(R.id.text_date, item.getVerifyTime());
    }
}
