/* Stand-in for a GDT ad request: only its refresh interval. */
package com.qq.e.ads;

public class AdRequest {
	private int refresh;

	public void setRefresh(int seconds) {
		refresh = seconds;
	}
}
