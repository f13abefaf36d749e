/*
 * Plain holder for a chapter's name, a page count kept as a string and an untyped list of image
 * URLs, with no checks in its setters.
 */
package com.c.c;

import java.util.List;

/**
 * pageCount starts as the string "0" until set.
 */
public class ChapterModel {
	private String name;
	private String pageCount = "0";
	private List imageUrls;

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public void setImageUrls(List imageUrls) {
		this.imageUrls = imageUrls;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getImageUrls() {
		return imageUrls;
	}

}
