/*
 * Subclasses Gson's TypeToken so that getType() yields List<DiamondRecord> when parsing the
 * diamond record list.
 */
package com.syvidex.store.ui.my;

import com.syvidex.store.bean.my.wallet.DiamondRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DiamondRecordListToken extends TypeToken<List<DiamondRecord>> {
    final MyDiamondActivity activity;

    DiamondRecordListToken(MyDiamondActivity activity) {
        this.activity = activity;
    }
}
