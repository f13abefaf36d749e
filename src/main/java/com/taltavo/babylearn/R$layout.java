/*
 * Gives each of the 22 layout resources an int ID that calls such as Activity.setContentView or
 * LayoutInflater.inflate take. All share type byte 03 and run without gaps from 0x7f030000
 * (activity_book_sing) to 0x7f030015 (splash1), ordered by name.
 */
package com.taltavo.babylearn;

public final class R$layout {
    public static final int activity_book_sing=0x7f030000;
    public static final int activity_emigrated_model=0x7f030001;
    public static final int activity_guide=0x7f030002;
    public static final int activity_jian_ou=0x7f030003;
    public static final int activity_jian_pu_list=0x7f030004;
    public static final int activity_main_window=0x7f030005;
    public static final int activity_more=0x7f030006;
    public static final int activity_setting=0x7f030007;
    public static final int activity_start_play=0x7f030008;
    public static final int activity_study_mode=0x7f030009;
    public static final int fragment_frist=0x7f03000a;
    public static final int help=0x7f03000b;
    public static final int item_grid=0x7f03000c;
    public static final int list_view_item=0x7f03000d;
    public static final int mypopwindow=0x7f03000e;
    public static final int pop_eim=0x7f03000f;
    /**
     * pop_layout takes 0x10 ahead of its longer variants, and pop_window at 0x13 comes ahead of
     * pop_window2, since a prefix sorts first.
     */
    public static final int pop_layout=0x7f030010;
    public static final int pop_layout_jian_pu=0x7f030011;
    public static final int pop_layout_menu_study=0x7f030012;
    public static final int pop_window=0x7f030013;
    public static final int pop_window2=0x7f030014;
    public static final int splash1=0x7f030015;
}
