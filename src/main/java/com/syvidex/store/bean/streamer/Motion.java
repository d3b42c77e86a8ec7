/*
 * Describes a downloadable motion effect: its display data, its remote `zip`, and where its file
 * lives on disk. The constructor checks once whether `fileName` exists under `motionPath` and
 * stores the answer in `exists`. Later downloads must update it through `setExists`, because
 * nothing re-checks it automatically. An entry with an empty `zip` is the "clear" item: it always
 * counts as present and has no local path.
 */
package com.syvidex.store.bean.streamer;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class Motion implements Serializable
{
	private String name;
	@SerializedName("file_name")
	private String fileName;
	private String image;
	private String zip;
	private String video;

	/**
	 * Set from outside, for example while a download is running; nothing in this class reads it.
	 */
	private int progress;

	// motionPath下是否已存在该文件，清除项始终视为存在
	private boolean exists;

	/**
	 * The directory that `fileName` is resolved against in the constructor and in `getLocalPath`.
	 */
	private String motionPath;

	public Motion(String name, String fileName, String image, String zip, String motionPath)
	{
		this.name = name;
		this.fileName = fileName;
		this.image = image;
		this.zip = zip;
		this.motionPath = motionPath;
		// 清除项无需本地文件
		if (isClear())
			exists = true;
		else
		{
			File file = new File(motionPath, fileName);
			exists = file.exists();
		}
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public String getZip()
	{
		return zip;
	}

	public void setZip(String zip)
	{
		this.zip = zip;
	}

	public String getVideo()
	{
		return video;
	}

	public void setVideo(String video)
	{
		this.video = video;
	}

	public boolean isExists()
	{
		return exists;
	}

	public void setExists(boolean exists)
	{
		this.exists = exists;
	}

	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	/**
	 * Null and "" both count as empty, so a missing `zip` also marks the item as the clear item.
	 */
	public boolean isClear()
	{
		return TextUtils.isEmpty(zip);
	}

	/**
	 * Returns "" for the clear item. Otherwise it returns the absolute path of `fileName` under
	 * `motionPath`, whether or not that file exists yet.
	 */
	public String getLocalPath()
	{
		if (isClear())
			return "";
		File f = new File(motionPath, fileName);
		return f.getAbsolutePath();
	}

	/**
	 * Checks an arbitrary directory on each call and leaves the stored `exists` flag unchanged.
	 */
	public boolean exists(String path)
	{
		File file = new File(path, fileName);
		return file.exists();
	}

	/**
	 * Unlike `getLocalPath`, it does not check `isClear`, so it builds a path even for the clear
	 * item.
	 */
	public String getMotionPath(String path)
	{
		File file = new File(path, fileName);
		return file.getAbsolutePath();
	}
}
