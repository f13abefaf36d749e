/*
 * IDs for two dimension resources, both under type byte 06.
 */
package com.taltavo.babylearn;

public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f060000;
    public static final int activity_vertical_margin=0x7f060001;
}
