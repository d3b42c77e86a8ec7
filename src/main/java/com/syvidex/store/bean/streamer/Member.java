/*
 * Maps a member entry from JSON: its numeric `member_id` and two permission flags sent as strings.
 * The `is...` helpers turn those flags into booleans.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

public class Member
{
	/**
	 * member_id 麦位号
	 * is_all_column 是否可查看全部栏目 1可 0否
	 * is_all_goods 是否可查看全部商品 1可 0否
	 */
	@SerializedName("member_id")
	private int id;
	/**
	 * `allTheme` holds the raw `is_all_column` value; `isAllTheme` reads it as a boolean.
	 */
	@SerializedName("is_all_column")
	private String allTheme;
	@SerializedName("is_all_goods")
	private String allGoods;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getAllTheme()
	{
		return allTheme;
	}

	public void setAllTheme(String allTheme)
	{
		this.allTheme = allTheme;
	}

	public String getAllGoods()
	{
		return allGoods;
	}

	public void setAllGoods(String allGoods)
	{
		this.allGoods = allGoods;
	}

	public boolean isAllTheme() {
		// True only for exactly "1". A null, "0", or any other text, such as "true", gives false.
		return "1".equals(allTheme);
	}

	public boolean isAllGoods() {
		// Same rule as `isAllTheme`, applied to `is_all_goods`.
		return "1".equals(allGoods);
	}
}
