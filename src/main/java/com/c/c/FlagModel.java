/*
 * Holds a key and a value as strings; toString prints flag and key but not value, and nothing in
 * the class assigns flag.
 */
package com.c.c;

public class FlagModel {
	private String flag;
	private String value;

	private String key;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return "FlagModel [flag=" + flag + ", key=" + key + "]";
	}

}
