/* Stand-in for the GDT ad sizes. */
package com.qq.e.ads;

public enum AdSize {
	BANNER
}
