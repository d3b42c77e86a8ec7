/*
 * Describes a shop's detail page as a three-part object filled by Gson from the JSON keys named on
 * each field: the shop's profile in `info`, its live sessions in `live`, and its best-selling
 * goods in `hot_goods`. The two nested static classes hold the first two parts, and the outer
 * getters return them exactly as parsed. Any part whose key is missing from the JSON stays null,
 * so callers must check each part before reading into it.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopInfo
{
	@SerializedName("info")
	private InfoBean info;
	@SerializedName("live")
	private LiveBean live;
	/**
	 * Holds the goods listed under `hot_goods`, in the order the JSON gives them; it is null, not
	 * empty, when the key is absent.
	 */
	@SerializedName("hot_goods")
	private List<com.syvidex.store.bean.shop.GoodsBean> hotGoods;

	public InfoBean getInfo()
	{
		return info;
	}

	public void setInfo(InfoBean info)
	{
		this.info = info;
	}

	public LiveBean getLive()
	{
		return live;
	}

	public void setLive(LiveBean live)
	{
		this.live = live;
	}

	public List<com.syvidex.store.bean.shop.GoodsBean> getHotGoods()
	{
		return hotGoods;
	}

	public void setHotGoods(List<com.syvidex.store.bean.shop.GoodsBean> hotGoods)
	{
		this.hotGoods = hotGoods;
	}

	/**
	 * Inside `ShopInfo`, the simple name `LiveBean` means this nested class, so the mall package's
	 * own `LiveBean` must be written with its full package name wherever it is used here.
	 */
	public static class LiveBean
	{
		/**
		 * Both lists hold the mall `LiveBean` type and come from separate JSON arrays; nothing
		 * here merges them or removes entries that appear in both.
		 */
		@SerializedName("live_list")
		private List<com.syvidex.store.bean.mall.LiveBean> liveList;
		@SerializedName("now_live_list")
		private List<com.syvidex.store.bean.mall.LiveBean> nowLiveList;

		public List<com.syvidex.store.bean.mall.LiveBean> getLiveList()
		{
			return liveList;
		}

		public void setLiveList(List<com.syvidex.store.bean.mall.LiveBean> liveList)
		{
			this.liveList = liveList;
		}

		public List<com.syvidex.store.bean.mall.LiveBean> getNowLiveList()
		{
			return nowLiveList;
		}

		public void setNowLiveList(List<com.syvidex.store.bean.mall.LiveBean> nowLiveList)
		{
			this.nowLiveList = nowLiveList;
		}
	}

	/**
	 * Holds the shop's profile, with one field for each JSON key named in its annotations.
	 */
	public static class InfoBean
	{
		@SerializedName("id")
		private String id;
		@SerializedName("shop_name")
		private String shopName;
		@SerializedName("shop_headimage")
		private String shopHeadimage;
		/**
		 * Counts and ratings such as this one are kept as the raw JSON strings, so any arithmetic
		 * or comparison needs the caller to parse them first.
		 */
		@SerializedName("goods_status_num")
		private String goodsStatusNum;
		@SerializedName("sale_num")
		private String saleNum;
		@SerializedName("fans_num")
		private String fansNum;
		@SerializedName("comments_num")
		private String commentsNum;
		@SerializedName("join_time")
		private String joinTime;
		@SerializedName("score")
		private String score;
		@SerializedName("descr_consis")
		private String descrConsis;
		@SerializedName("logistics_service")
		private String logisticsService;
		@SerializedName("service_attitude")
		private String serviceAttitude;
		@SerializedName("descr_consis_text")
		private String descrConsisText;
		@SerializedName("introduction")
		private String introduction;
		@SerializedName("logistics_service_text")
		private String logisticsServiceText;
		@SerializedName("service_attitude_text")
		private String serviceAttitudeText;
		@SerializedName("shop_rate")
		private String shopRate;
		@SerializedName("official")
		private String official;
		@SerializedName("bond")
		private String bond;
		@SerializedName("seven_days")
		private String sevenDays;
		@SerializedName("contact_phone")
		private String contactPhone;
		/**
		 * `days` and `collection` are the only `int` fields in this class, so Gson must find a
		 * JSON number or numeric string under these keys; a missing key leaves the value at 0.
		 */
		@SerializedName("days")
		private int days;
		@SerializedName("collection")
		private int collection;

		public String getId()
		{
			return id;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public String getShopName()
		{
			return shopName;
		}

		public void setShopName(String shopName)
		{
			this.shopName = shopName;
		}

		public String getShopHeadimage()
		{
			return shopHeadimage;
		}

		public void setShopHeadimage(String shopHeadimage)
		{
			this.shopHeadimage = shopHeadimage;
		}

		public String getGoodsStatusNum()
		{
			return goodsStatusNum;
		}

		public void setGoodsStatusNum(String goodsStatusNum)
		{
			this.goodsStatusNum = goodsStatusNum;
		}

		public String getSaleNum()
		{
			return saleNum;
		}

		public void setSaleNum(String saleNum)
		{
			this.saleNum = saleNum;
		}

		public String getFansNum()
		{
			return fansNum;
		}

		public void setFansNum(String fansNum)
		{
			this.fansNum = fansNum;
		}

		public String getCommentsNum()
		{
			return commentsNum;
		}

		public void setCommentsNum(String commentsNum)
		{
			this.commentsNum = commentsNum;
		}

		public String getJoinTime()
		{
			return joinTime;
		}

		public void setJoinTime(String joinTime)
		{
			this.joinTime = joinTime;
		}

		public String getScore()
		{
			return score;
		}

		public void setScore(String score)
		{
			this.score = score;
		}

		public String getDescrConsis()
		{
			return descrConsis;
		}

		public void setDescrConsis(String descrConsis)
		{
			this.descrConsis = descrConsis;
		}

		public String getLogisticsService()
		{
			return logisticsService;
		}

		public void setLogisticsService(String logisticsService)
		{
			this.logisticsService = logisticsService;
		}

		public String getServiceAttitude()
		{
			return serviceAttitude;
		}

		public void setServiceAttitude(String serviceAttitude)
		{
			this.serviceAttitude = serviceAttitude;
		}

		public String getIntroduction()
		{
			return introduction;
		}

		public void setIntroduction(String introduction)
		{
			this.introduction = introduction;
		}

		public String getOfficial()
		{
			return official;
		}

		public void setOfficial(String official)
		{
			this.official = official;
		}

		public String getBond()
		{
			return bond;
		}

		public void setBond(String bond)
		{
			this.bond = bond;
		}

		public String getSevenDays()
		{
			return sevenDays;
		}

		public void setSevenDays(String sevenDays)
		{
			this.sevenDays = sevenDays;
		}

		public String getContactPhone()
		{
			return contactPhone;
		}

		public void setContactPhone(String contactPhone)
		{
			this.contactPhone = contactPhone;
		}

		public int getDays()
		{
			return days;
		}

		public void setDays(int days)
		{
			this.days = days;
		}

		public String getDescrConsisText()
		{
			return descrConsisText;
		}

		public void setDescrConsisText(String descrConsisText)
		{
			this.descrConsisText = descrConsisText;
		}

		public String getLogisticsServiceText()
		{
			return logisticsServiceText;
		}

		public void setLogisticsServiceText(String logisticsServiceText)
		{
			this.logisticsServiceText = logisticsServiceText;
		}

		public String getServiceAttitudeText()
		{
			return serviceAttitudeText;
		}

		public void setServiceAttitudeText(String serviceAttitudeText)
		{
			this.serviceAttitudeText = serviceAttitudeText;
		}

		public String getShopRate()
		{
			return shopRate;
		}

		public void setShopRate(String shopRate)
		{
			this.shopRate = shopRate;
		}

		/**
		 * A missing `collection` key reads back as 0, which cannot be told apart from a real 0
		 * sent by the server.
		 */
		public int getCollection()
		{
			return collection;
		}

		public void setCollection(int collection)
		{
			this.collection = collection;
		}
	}
}
