/*
 * One level entry with a display title, file path, play order and a passed flag stored as a
 * string.
 */
package com.c.c;

/**
 * The grid reads title and passed; passed is "true" or "false".
 */
public class ItemModel {
	/**
	 * Written only through setOrder; the class has no getter for it.
	 */
	private int order;
	private String title;
	private String filePath;
	private String passed;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getPassed() {
		return passed;
	}

	public void setPassed(String passed) {
		this.passed = passed;
	}

}
