/*
 * Declares an empty class whose only information is its type.
 */
package com.syvidex.store.utils;

public class LiveMuteEvent { }
