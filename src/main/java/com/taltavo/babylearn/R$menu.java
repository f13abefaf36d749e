/*
 * IDs for the menu resources jian_pu and menu_study, under type byte 08.
 */
package com.taltavo.babylearn;

public final class R$menu {
    public static final int jian_pu=0x7f080000;
    public static final int menu_study=0x7f080001;
}
