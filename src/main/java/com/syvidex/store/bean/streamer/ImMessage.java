/*
 * Models an IM message as one flat class that is converted to and from JSON with the `Gson`
 * instance from `HttpManager`. The string `type` constants pick which of the many optional fields
 * matter for a given message, for example gift fields for `TYPE_GIFT` or `redPacketId` for a red
 * packet. Incoming text goes through `createFromJson`; outgoing messages come from
 * `createChatMessage` or `createResume`. `countdown` is the only state changed in place: callers
 * decrement it with `countdown()`.
 */
package com.syvidex.store.bean.streamer;

import com.syvidex.store.network.HttpManager;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * im消息体
 */
public class ImMessage
{
	/**
	 * 聊天消息
	 */
	public static final String TYPE_CHAT = "1";
	/**
	 * 请求恢复直播
	 */
	public static final String TYPE_ANCHOR_RESUME = "2";
	/**
	 * 购买商品
	 */
	public static final String TYPE_BUY = "12";
	/**
	 * 关注
	 */
	public static final String TYPE_FOLLOW = "14";
	/**
	 * 点赞
	 */
	public static final String TYPE_LIKE = "13";
	/**
	 * 商品
	 */
	public static final String TYPE_GOODS = "15";
	/**
	 * 商品变更
	 */
	public static final String TYPE_GOODS_CHANGE = "16";
	/**
	 * 踢出用户
	 */
	public static final String TYPE_KICK_OUT = "17";
	/**
	 * 同麦成员
	 */
	public static final String TYPE_MEMBERS = "18";
	/**
	 * 讲解请求
	 */
	public static final String TYPE_EXPLAIN_REQUEST = "19";
	/**
	 * 点亮
	 */
	public static final String TYPE_LIGHT = "20";
	/**
	 * 进入
	 */
	public static final String TYPE_ENTER = "21";
	/**
	 * 送礼物
	 */
	public static final String TYPE_GIFT = "22";
	/**
	 * 红包
	 */
	public static final String TYPE_RED_PACKET = "23";
	/**
	 * 红包留言
	 */
	public static final String TYPE_RED_PACKET_COMMENT = "24";
	/**
	 * 发送人头像
	 */
	@SerializedName("head_image")
	private String image;
	/**
	 * 发送人昵称
	 */
	@SerializedName("username")
	private String name;
	/**
	 * 消息内容
	 */
	@SerializedName("messtext")
	private String content;
	/**
	 * 用户标签
	 */
	private List<String> tags;
	/**
	 * 消息类型
	 */
	private String type;
	/**
	 * uid
	 */
	@SerializedName("user_id")
	private String userId;
	/**
	 * 组id
	 */
	@SerializedName("group_id")
	private String groupId;
	/**
	 * 商品
	 */
	private Goods2 goods;
	/**
	 * 商品数量
	 */
	@SerializedName("goods_num")
	private String goodsNum;
	/**
	 * 点赞数
	 */
	@SerializedName("like_num")
	private long likeNum;
	/**
	 * 同麦列表
	 */
	@SerializedName("member_heads")
	private List<StreamMember> memberHeaders;
	/**
	 * 房间进入人数
	 */
	@SerializedName("show_see_num")
	private long seeNum;
	/**
	 * 麦位id
	 */
	@SerializedName("member_id")
	private String memberId;
	/**
	 * 是否是主播
	 */
	@SerializedName("is_anchor")
	private String anchor;
	/**
	 * 是否是本场直播的管理
	 */
	@SerializedName("is_present_live_manage")
	private String manage;
	/**
	 * 是否是本场直播的主播
	 */
	@SerializedName("is_present_live_anchor")
	private String mainAnchor;
	/**
	 * 等级
	 */
	private String level;

	/**
	 * 礼物id
	 */
	@SerializedName("gift_id")
	private String giftId;
	/**
	 * 礼物图标地址
	 */
	@SerializedName("gift_icon")
	private String giftImage;
	/**
	 * 礼物数量
	 */
	@SerializedName("gift_batter_num")
	private int giftNum;
	/**
	 * 礼物播放的资源
	 */
	@SerializedName("gift_effects")
	private String giftSource;

	/**
	 * 贝壳数量
	 */
	@SerializedName("shell_num")
	private long shellNum;

	/**
	 * 红包的ID
	 */
	@SerializedName("give_packet_id")
	private String redPacketId;

	/**
	 * 倒计时
	 */
	@SerializedName("count_down")
	private int countdown;

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	/**
	 * Returns "" instead of null, so callers can concatenate or display the name without a null
	 * check; `getImage` does not do this.
	 */
	public String getName()
	{
		if (name == null)
			return "";
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Like `getName`, turns a missing `messtext` into "".
	 */
	public String getContent()
	{
		if (content == null)
			return "";
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public List<String> getTags()
	{
		return tags;
	}

	public void setTags(List<String> tags)
	{
		this.tags = tags;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public Goods2 getGoods()
	{
		return goods;
	}

	public void setGoods(Goods2 goods)
	{
		this.goods = goods;
	}

	public String getGoodsNum()
	{
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum)
	{
		this.goodsNum = goodsNum;
	}

	public long getLikeNum()
	{
		return likeNum;
	}

	public void setLikeNum(long likeNum)
	{
		this.likeNum = likeNum;
	}

	/**
	 * Swaps a null list for the shared immutable empty list and keeps it in the field, so every
	 * later call returns that same list. Adding to the result throws
	 * `UnsupportedOperationException` unless a real list was set first.
	 */
	public List<StreamMember> getMemberHeaders()
	{
		if (memberHeaders == null)
			memberHeaders = Collections.emptyList();
		return memberHeaders;
	}

	public void setMemberHeaders(List<StreamMember> memberHeaders)
	{
		this.memberHeaders = memberHeaders;
	}

	public long getSeeNum()
	{
		return seeNum;
	}

	public void setSeeNum(long seeNum)
	{
		this.seeNum = seeNum;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public String getAnchor()
	{
		return anchor;
	}

	public void setAnchor(String anchor)
	{
		this.anchor = anchor;
	}

	public String getManage()
	{
		return manage;
	}

	public void setManage(String manage)
	{
		this.manage = manage;
	}

	public String getMainAnchor()
	{
		return mainAnchor;
	}

	public void setMainAnchor(String mainAnchor)
	{
		this.mainAnchor = mainAnchor;
	}

	public String getGiftId()
	{
		return giftId;
	}

	public void setGiftId(String giftId)
	{
		this.giftId = giftId;
	}

	public String getGiftImage()
	{
		return giftImage;
	}

	public void setGiftImage(String giftImage)
	{
		this.giftImage = giftImage;
	}

	public int getGiftNum()
	{
		return giftNum;
	}

	public void setGiftNum(int giftNum)
	{
		this.giftNum = giftNum;
	}

	public String getGiftSource()
	{
		return giftSource;
	}

	public void setGiftSource(String giftSource)
	{
		this.giftSource = giftSource;
	}

	public long getShellNum()
	{
		return shellNum;
	}

	public void setShellNum(long shellNum)
	{
		this.shellNum = shellNum;
	}

	public String getRedPacketId()
	{
		return redPacketId;
	}

	public void setRedPacketId(String redPacketId)
	{
		this.redPacketId = redPacketId;
	}

	public int getCountdown()
	{
		return countdown;
	}

	public void setCountdown(int countdown)
	{
		this.countdown = countdown;
	}

	/**
	 * Takes one second off the remaining time.
	 */
	public void countdown()
	{
		countdown(1);
	}

	/**
	 * Subtracts `seconds` but never goes below 0. With 10 left and 3 passed, 7 remains; with 2
	 * left and 5 passed, the value becomes 0 instead of -3. Once it is 0, later calls return at
	 * once. A negative stored value is reset to 0 for any positive argument.
	 */
	public void countdown(int seconds)
	{
		if (countdown == 0)
			return;
		if (countdown >= seconds)
			countdown -= seconds;
		else
			countdown = 0;
	}

	public String getGroupId()
	{
		return groupId;
	}

	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}

	/**
	 * Returns null whenever Gson throws for any reason, after printing the stack trace, so every
	 * caller has to handle a null result.
	 */
	public static ImMessage createFromJson(String json)
	{
		try
		{
			return HttpManager.getGson().fromJson(json, ImMessage.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds an outgoing chat message. The sender id comes from `SharedPreferencesUtils.getUid()`
	 * at call time, not from any parameter. Image, level and the anchor flags are not set here and
	 * stay null.
	 */
	public static ImMessage createChatMessage(String groupId, String username, String content, List<String> tags)
	{
		ImMessage message = new ImMessage();
		message.setType(TYPE_CHAT);
		message.setUserId(SharedPreferencesUtils.getUid());
		message.setGroupId(groupId);
		message.setName(username);
		message.setContent(content);
		message.setTags(tags);
		return message;
	}

	/**
	 * Returns JSON text, not an object. Only `type` is set, but the primitive fields such as
	 * `like_num` and `count_down` are still written out as 0.
	 */
	public static String createResume()
	{
		ImMessage message = new ImMessage();
		message.setType(TYPE_ANCHOR_RESUME);
		return HttpManager.getGson().toJson(message);
	}
}
