/*
 * Holds red-packet limits that arrive as JSON strings and turns them into numbers on demand. Each
 * numeric getter parses its string once and caches the result in a matching field that starts at
 * -1, which means not yet parsed. The class has only the implicit no-argument constructor, so when
 * Gson builds it these -1 initial values are in place.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedPacketConfig implements Serializable
{
	@SerializedName("default_price")
	private String defaultAmount;
	/**
	 * -1 marks the value as not yet parsed. A string that really parses to -1 looks unparsed, so
	 * it is parsed again on every call.
	 */
	private float floatAmount = -1;
	@SerializedName("default_num")
	private String defaultNum;
	private int intNum = -1;
	@SerializedName("max_envelopes")
	private String max;
	private float floatMax = -1;
	@SerializedName("min_envelopes")
	private String min;
	private float floatMin = -1;
	@SerializedName("min_price")
	private String minEvery;
	private float floatMinEvery = -1;
	@SerializedName("count_down")
	private String countdown;
	/**
	 * `nowOpen`, `laterOpen` and `countdown` have no parsed form and are returned as raw strings.
	 */
	@SerializedName("instant_red_packet")
	private String nowOpen;
	@SerializedName("countdown_red_bag")
	private String laterOpen;

	public String getNowOpen()
	{
		return nowOpen;
	}

	public void setNowOpen(String nowOpen)
	{
		this.nowOpen = nowOpen;
	}

	public String getLaterOpen()
	{
		return laterOpen;
	}

	public void setLaterOpen(String laterOpen)
	{
		this.laterOpen = laterOpen;
	}

	public String getDefaultNum()
	{
		return defaultNum;
	}

	public void setDefaultNum(String defaultNum)
	{
		// This does not reset `intNum`, so once `getIntNum` has run, the old parsed value is kept.
		this.defaultNum = defaultNum;
	}

	/**
	 * Parses `defaultNum` on the first call, for example "10" gives 10. A null or non-integer
	 * string, such as "10.5", is caught and leaves -1, and the next call tries to parse it again.
	 */
	public int getIntNum()
	{
		if (intNum == -1)
		{
			try
			{
				intNum = Integer.parseInt(defaultNum);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return intNum;
	}

	public String getDefaultAmount()
	{
		return defaultAmount;
	}

	public void setDefaultAmount(String defaultAmount)
	{
		this.defaultAmount = defaultAmount;
	}

	/**
	 * For example, "8.88" gives 8.88f. A null string makes `Float.parseFloat` throw
	 * `NullPointerException`; that is caught, the value stays -1 and the stack trace is printed on
	 * every call.
	 */
	public float getFloatDefaultAmount()
	{
		if (floatAmount == -1)
		{
			try
			{
				floatAmount = Float.parseFloat(defaultAmount);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return floatAmount;
	}

	public String getMin()
	{
		return min;
	}

	public void setMin(String min)
	{
		this.min = min;
	}

	/**
	 * Same caching and -1 fallback as `getFloatDefaultAmount`, applied to `min_envelopes`.
	 */
	public float getFloatMin()
	{
		if (floatMin == -1)
		{
			try
			{
				floatMin = Float.parseFloat(min);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return floatMin;
	}

	public String getMax()
	{
		return max;
	}

	public void setMax(String max)
	{
		this.max = max;
	}

	/**
	 * Same caching and -1 fallback, applied to `max_envelopes`; callers comparing against
	 * `getFloatMin` should first check that neither is -1.
	 */
	public float getFloatMax()
	{
		if (floatMax == -1)
		{
			try
			{
				floatMax = Float.parseFloat(max);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return floatMax;
	}

	public String getMinEvery()
	{
		return minEvery;
	}

	public void setMinEvery(String minEvery)
	{
		this.minEvery = minEvery;
	}

	/**
	 * Same caching and -1 fallback, applied to `min_price`.
	 */
	public float getFloatMinEvery()
	{
		if (floatMinEvery == -1)
		{
			try
			{
				floatMinEvery = Float.parseFloat(minEvery);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return floatMinEvery;
	}

	public String getCountdown()
	{
		return countdown;
	}

	public void setCountdown(String countdown)
	{
		this.countdown = countdown;
	}
}
