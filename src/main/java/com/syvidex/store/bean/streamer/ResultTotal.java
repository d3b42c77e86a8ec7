/*
 * Wraps a paged result whose items may arrive under `data`, `goods_list` or `shop_list`. All three
 * keys fill the same list, and `T` decides the item type. Count and paging details travel next to
 * the list, and `getData` never returns null.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ResultTotal<T>
{
	/**
	 * Gson accepts any of these three keys for this one field, so a single class serves goods,
	 * shop and generic lists.
	 */
	@SerializedName(value = "data", alternate = {"goods_list","shop_list"})
	private List<T> data;

	/**
	 * The counts are raw strings, and each is present only in the responses that send its key.
	 */
	@SerializedName("goods_count")
	private String goodsCount;
	@SerializedName("shop_count")
	private String shopCount;
	@SerializedName("page_info")
	private PageInfo pageInfo;

	/**
	 * Replaces null with the shared immutable empty list and stores it, so callers can loop
	 * without a null check but cannot add to the result.
	 */
	public List<T> getData()
	{
		if (data == null)
			data = Collections.emptyList();
		return data;
	}

	public void setData(List<T> data)
	{
		this.data = data;
	}

	public String getGoodsCount()
	{
		return goodsCount;
	}

	public void setGoodsCount(String goodsCount)
	{
		this.goodsCount = goodsCount;
	}

	public String getShopCount()
	{
		return shopCount;
	}

	public void setShopCount(String shopCount)
	{
		this.shopCount = shopCount;
	}

	public PageInfo getPageInfo()
	{
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo)
	{
		this.pageInfo = pageInfo;
	}
}
