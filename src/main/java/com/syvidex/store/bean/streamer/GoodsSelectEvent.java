/*
 * Carries a selection change for one or more `Goods2` items. `select` is true for an add and false
 * for a removal, and the private constructor makes the three static factories the only way to
 * build one.
 */
package com.syvidex.store.bean.streamer;

import java.util.Collections;
import java.util.List;

public class GoodsSelectEvent
{
	private List<Goods2> goodsList;
	private boolean select;

	public static GoodsSelectEvent newSelect(Goods2 goods)
	{
		// `Collections.singletonList` gives a fixed one-item list, so a receiver that tries to add
		// to or remove from it gets `UnsupportedOperationException`.
		return new GoodsSelectEvent(Collections.singletonList(goods), true);
	}

	public static GoodsSelectEvent newSelect(List<Goods2> goodsList)
	{
		// Stores the caller's list itself, not a copy, so later changes the caller makes to that
		// list are seen by whoever receives this event.
		return new GoodsSelectEvent(goodsList, true);
	}

	public static GoodsSelectEvent newDelete(Goods2 goods)
	{
		// Removal exists only for a single item; there is no list form with `select` set to false.
		return new GoodsSelectEvent(Collections.singletonList(goods), false);
	}

	private GoodsSelectEvent(List<Goods2> goodsList, boolean select)
	{
		this.goodsList = goodsList;
		this.select = select;
	}

	public List<Goods2> getGoodsList()
	{
		return goodsList;
	}

	public boolean isSelect()
	{
		return select;
	}

	@Override
	public String toString()
	{
		return "GoodsSelectEvent{" +
				"goodsList=" + goodsList +
				", select=" + select +
				'}';
	}
}
