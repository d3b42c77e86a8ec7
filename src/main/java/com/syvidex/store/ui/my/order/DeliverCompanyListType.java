/*
 * Captures the generic type List<DeliverCompanyBean> so Gson can parse a JSON array into that
 * list.
 */
package com.syvidex.store.ui.my.order;

import com.syvidex.store.bean.my.order.DeliverCompanyBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DeliverCompanyListType extends TypeToken<List<DeliverCompanyBean>> {
}
