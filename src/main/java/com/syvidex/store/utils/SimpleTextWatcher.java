/*
 * Gives each of the three TextWatcher callbacks an empty body, so a subclass overrides only the
 * one or two it needs.
 */
package com.syvidex.store.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher的空实现，只覆盖需要的方法
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
