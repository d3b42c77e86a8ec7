/*
 * Stores a numbered list of strings in a named SharedPreferences file, one key per index formed as
 * "history" plus the index, with a separate integer count that callers must keep in step
 * themselves.
 */
package com.syvidex.store.utils.search;

import android.content.Context;
import android.content.SharedPreferences;

public class HistoryUtil {
	private SharedPreferences sp;
	public static final String TAG = "TxSearchHistory";
	private SharedPreferences.Editor editor;
	public HistoryUtil(Context context, String filename) {
		sp = context.getSharedPreferences(filename , 0);
		editor = sp.edit();
	}
	//写入第i条历史纪录
	public void setHistory(String s, int i){
		editor.putString("history" + i, s);
		editor.commit();
	}
	//获取第i条历史纪录
	public String getHistory(int i){
		return sp.getString("history" + i, null);
	}

	//写入历史结果的数目
	public void setHistoryNumber(int historynumber){

		editor.putInt("historynumber", historynumber);

		editor.commit();
	}
	//获取目前历史结果的数目
	public int  getHistoryNumber(){
		return sp.getInt("historynumber", 0);
	}

	//清空历史记录
	public void clearHistory(){
		// Removes every key in the file, the count included, so getHistoryNumber then returns 0.
		editor.clear();
		editor.commit();
	}



}
