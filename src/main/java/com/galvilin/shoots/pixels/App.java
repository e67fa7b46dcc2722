package com.galvilin.shoots.pixels;

// One entry of the promotion list: an app to promote with its link and reward.
public class App
{
	/**
	 * Kept as the list's strings; jifen is not parsed here, so any text passes through.
	 */
	private String name, img, type, url, jifen, desc;

	public void setName(String name) { this.name = name; }
	public void setImg(String img) { this.img = img; }
	public void setType(String type) { this.type = type; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getJifen() { return jifen; }
	public void setJifen(String jifen) { this.jifen = jifen; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
}
