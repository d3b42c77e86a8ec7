/*
 * Base for the step fragments: each receives picked photos and exposes the shared ApplyInfo.
 */
package com.syvidex.store.ui.my.apply

import com.syvidex.store.bean.my.apply.ApplyInfo
import com.syvidex.store.ui.base.BaseFragment

abstract class BaseApplyShopFragment : BaseFragment() {
    abstract fun handlePhoto(list: List<String>)
    abstract var info: ApplyInfo
}
