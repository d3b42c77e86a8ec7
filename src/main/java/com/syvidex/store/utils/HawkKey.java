/*
 * Holds a shared string key constant, named for the phone number.
 */
package com.syvidex.store.utils;

public class HawkKey {

  public static final String KEY_PHONE_NUMBER = "key_phone_number";

}
