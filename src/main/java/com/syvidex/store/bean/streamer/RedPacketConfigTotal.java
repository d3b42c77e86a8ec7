/*
 * Wraps a `RedPacketConfig` under the JSON key `red_packet_config`; it is null if that key is
 * missing.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

public class RedPacketConfigTotal
{
	@SerializedName("red_packet_config")
	private RedPacketConfig config;

	public RedPacketConfig getConfig()
	{
		return config;
	}

	public void setConfig(RedPacketConfig config)
	{
		this.config = config;
	}
}
