package com.c.c;

import java.util.List;

/**
 * index starts as the string "0" until set.
 */
public class ChapterModel {
	private String name;
	private String index = "0";
	private List levels;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setLevels(List levels) {
		this.levels = levels;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getLevels() {
		return levels;
	}

}
