/*
 * Carries the result of a stream-status check: at most one session to resume, plus a list of
 * notice entries. Gson fills both fields from the JSON keys named on them, and either can be null
 * when its key is absent.
 */
package com.syvidex.store.bean.streamer;

import com.syvidex.store.bean.hb.NoticeLiveInfo;
import com.syvidex.store.bean.hb.ResumeLiveInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckStreamStatus
{
	/**
	 * The JSON key `stub_live_info` maps onto a field named for resuming, so search for the key,
	 * not the field name, when matching this to server responses.
	 */
	@SerializedName("stub_live_info")
	private ResumeLiveInfo resumeLiveInfo;

	@SerializedName("tip_notice_live_list")
	private List<NoticeLiveInfo> noticeLiveInfoList;

	public List<NoticeLiveInfo> getNoticeLiveInfoList()
	{
		return noticeLiveInfoList;
	}

	public void setNoticeLiveInfoList(List<NoticeLiveInfo> noticeLiveInfoList)
	{
		this.noticeLiveInfoList = noticeLiveInfoList;
	}

	public ResumeLiveInfo getResumeLiveInfo()
	{
		return resumeLiveInfo;
	}

	public void setResumeLiveInfo(ResumeLiveInfo resumeLiveInfo)
	{
		this.resumeLiveInfo = resumeLiveInfo;
	}
}
