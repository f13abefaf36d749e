/*
 * Maps each drawable resource name to the int ID that Android calls such as Resources.getDrawable
 * or ImageView.setImageResource accept; the class only holds constants and has no state. The IDs
 * follow the platform's packed form 0xPPTTEEEE: 0x7f is the app package, 02 is the type byte
 * shared by every entry here, and the low 16 bits are a running index. Entries run without gaps
 * from 0x7f020000 (ad_bg) to 0x7f0200ab (zuori), 172 in all, in ASCII name order.
 */
package com.taltavo.babylearn;

/**
 * These are compile-time constants, so Java inlines their values into referencing code; refer to
 * drawables by these names and not by hard-coded hex, since a name's index depends on how many
 * names sort before it.
 */
public final class R$drawable {
    /**
     * Index 0 goes to ad_bg because it sorts first among the 172 names.
     */
    public static final int ad_bg=0x7f020000;
    public static final int advanced=0x7f020001;
    /**
     * again, again1, again1click and againclick sit at indexes 2 to 5: after the shared prefix,
     * the end of the name sorts first, then '1' (0x31), then 'c' (0x63).
     */
    public static final int again=0x7f020002;
    public static final int again1=0x7f020003;
    public static final int again1click=0x7f020004;
    public static final int againclick=0x7f020005;
    public static final int auth_follow_cb_chd=0x7f020006;
    public static final int auth_follow_cb_unc=0x7f020007;
    public static final int auth_title_back=0x7f020008;
    /**
     * The back names show that '_' (0x5f) sorts before lowercase letters: back_draw, back_ground
     * and back_ground_b take 0x0a to 0x0c, ahead of backclick at 0x0d and background at 0x0e.
     */
    public static final int back=0x7f020009;
    public static final int back_draw=0x7f02000a;
    public static final int back_ground=0x7f02000b;
    public static final int back_ground_b=0x7f02000c;
    public static final int backclick=0x7f02000d;
    public static final int background=0x7f02000e;
    public static final int bearpinpai=0x7f02000f;
    public static final int bg=0x7f020010;
    public static final int bigbord=0x7f020011;
    public static final int bizhi2=0x7f020012;
    public static final int black_down=0x7f020013;
    public static final int black_up=0x7f020014;
    public static final int bord=0x7f020015;
    public static final int btn_back_nor=0x7f020016;
    public static final int btn_cancel_back=0x7f020017;
    public static final int chaungguanmodel=0x7f020018;
    public static final int danzi=0x7f020019;
    public static final int drop_not=0x7f02001a;
    public static final int drop_note=0x7f02001b;
    public static final int drop_note_b=0x7f02001c;
    public static final int edittext_back=0x7f02001d;
    public static final int ensure=0x7f02001e;
    public static final int ensure1=0x7f02001f;
    /**
     * f_arrow_down and f_arrow_up come before the ff_arrow pair for the same reason, '_' below
     * 'f', giving 0x20 and 0x21 before 0x22 and 0x23.
     */
    public static final int f_arrow_down=0x7f020020;
    public static final int f_arrow_up=0x7f020021;
    public static final int ff_arrow_down=0x7f020022;
    public static final int ff_arrow_up=0x7f020023;
    public static final int fun=0x7f020024;
    public static final int go=0x7f020025;
    public static final int good=0x7f020026;
    public static final int gray_point=0x7f020027;
    public static final int guan_qia_draw=0x7f020028;
    public static final int heijian=0x7f020029;
    public static final int hong=0x7f02002a;
    public static final int huang=0x7f02002b;
    public static final int hui=0x7f02002c;
    public static final int icon=0x7f02002d;
    public static final int img_cancel=0x7f02002e;
    public static final int jiandu2=0x7f02002f;
    public static final int jianpumodel=0x7f020030;
    public static final int jiaocheng=0x7f020031;
    public static final int jindu=0x7f020032;
    public static final int jindudian=0x7f020033;
    public static final int jizhong1=0x7f020034;
    public static final int jizhong2=0x7f020035;
    public static final int lan=0x7f020036;
    public static final int lanhuacao=0x7f020037;
    public static final int left_arrow=0x7f020038;
    public static final int left_arrow_up=0x7f020039;
    public static final int lock_red=0x7f02003a;
    /**
     * The logo_ names form one run of 32 consecutive IDs, 0x7f02003b through 0x7f02005a; its
     * bounds depend only on which names are present, so look each logo up by its own constant
     * rather than by an offset from the first.
     */
    public static final int logo_douban=0x7f02003b;
    public static final int logo_dropbox=0x7f02003c;
    public static final int logo_email=0x7f02003d;
    public static final int logo_evernote=0x7f02003e;
    public static final int logo_facebook=0x7f02003f;
    public static final int logo_flickr=0x7f020040;
    public static final int logo_foursquare=0x7f020041;
    public static final int logo_googleplus=0x7f020042;
    public static final int logo_instagram=0x7f020043;
    public static final int logo_kaixin=0x7f020044;
    public static final int logo_line=0x7f020045;
    public static final int logo_linkedin=0x7f020046;
    public static final int logo_mingdao=0x7f020047;
    public static final int logo_neteasemicroblog=0x7f020048;
    public static final int logo_pinterest=0x7f020049;
    public static final int logo_qq=0x7f02004a;
    public static final int logo_qzone=0x7f02004b;
    public static final int logo_renren=0x7f02004c;
    public static final int logo_shortmessage=0x7f02004d;
    public static final int logo_sinaweibo=0x7f02004e;
    public static final int logo_sohumicroblog=0x7f02004f;
    public static final int logo_sohusuishenkan=0x7f020050;
    public static final int logo_tencentweibo=0x7f020051;
    public static final int logo_tumblr=0x7f020052;
    public static final int logo_twitter=0x7f020053;
    public static final int logo_vkontakte=0x7f020054;
    public static final int logo_wechat=0x7f020055;
    public static final int logo_wechatfavorite=0x7f020056;
    public static final int logo_wechatmoments=0x7f020057;
    public static final int logo_yixin=0x7f020058;
    public static final int logo_yixinmoments=0x7f020059;
    public static final int logo_youdao=0x7f02005a;
    /**
     * lv and lv1 to lv22 take 23 IDs, 0x7f02005b to 0x7f020071, in string order rather than
     * numeric order: lv1 is 0x5c, lv10 to lv19 follow at 0x5d to 0x66, lv2 is 0x67, and lv9 comes
     * last at 0x71. The number in a name therefore cannot be turned into an ID by adding it to
     * lv's value; mapping a number n to its lv drawable needs an explicit table or a name lookup
     * such as Resources.getIdentifier.
     */
    public static final int lv=0x7f02005b;
    public static final int lv1=0x7f02005c;
    public static final int lv10=0x7f02005d;
    public static final int lv11=0x7f02005e;
    public static final int lv12=0x7f02005f;
    public static final int lv13=0x7f020060;
    public static final int lv14=0x7f020061;
    public static final int lv15=0x7f020062;
    public static final int lv16=0x7f020063;
    public static final int lv17=0x7f020064;
    public static final int lv18=0x7f020065;
    public static final int lv19=0x7f020066;
    public static final int lv2=0x7f020067;
    public static final int lv20=0x7f020068;
    public static final int lv21=0x7f020069;
    public static final int lv22=0x7f02006a;
    public static final int lv3=0x7f02006b;
    public static final int lv4=0x7f02006c;
    public static final int lv5=0x7f02006d;
    public static final int lv6=0x7f02006e;
    public static final int lv7=0x7f02006f;
    public static final int lv8=0x7f020070;
    public static final int lv9=0x7f020071;
    public static final int moremodel=0x7f020072;
    public static final int navigator_bg=0x7f020073;
    public static final int next=0x7f020074;
    public static final int next_draw=0x7f020075;
    public static final int nextclick=0x7f020076;
    public static final int overviewbar=0x7f020077;
    public static final int pin=0x7f020078;
    public static final int qing=0x7f020079;
    public static final int qizi=0x7f02007a;
    public static final int que_ding_draw=0x7f02007b;
    public static final int r_arrow_down=0x7f02007c;
    public static final int r_arrow_up=0x7f02007d;
    public static final int right_arrow=0x7f02007e;
    public static final int right_arrow_up=0x7f02007f;
    public static final int rr_arrow_down=0x7f020080;
    public static final int rr_arrow_up=0x7f020081;
    public static final int sad=0x7f020082;
    public static final int satisfy=0x7f020083;
    public static final int satisfyied=0x7f020084;
    public static final int scrollbar=0x7f020085;
    public static final int seekbar=0x7f020086;
    public static final int settings_bg=0x7f020087;
    /**
     * share, share1, share_draw, share_vp_back and sharemodel take 0x88 to 0x8c in byte order: end
     * of name first, then '1' (0x31), then '_' (0x5f), then 'm' (0x6d).
     */
    public static final int share=0x7f020088;
    public static final int share1=0x7f020089;
    public static final int share_draw=0x7f02008a;
    public static final int share_vp_back=0x7f02008b;
    public static final int sharemodel=0x7f02008c;
    public static final int song_icn=0x7f02008d;
    public static final int splash=0x7f02008e;
    /**
     * The seven ssdk_ entries occupy one run, 0x8f through 0x95.
     */
    public static final int ssdk_auth_title_back=0x7f02008f;
    public static final int ssdk_back_arr=0x7f020090;
    public static final int ssdk_logo=0x7f020091;
    public static final int ssdk_oks_ptr_ptr=0x7f020092;
    public static final int ssdk_oks_shake_to_share_back=0x7f020093;
    public static final int ssdk_oks_yaoyiyao=0x7f020094;
    public static final int ssdk_title_div=0x7f020095;
    public static final int studymodel=0x7f020096;
    /**
     * The digits in sy_68302711636 only set its sort position, after studymodel and before
     * tanzoumodel.
     */
    public static final int sy_68302711636=0x7f020097;
    public static final int tanzoumodel=0x7f020098;
    public static final int tiankongzhicheng=0x7f020099;
    public static final int title_back=0x7f02009a;
    public static final int title_middle=0x7f02009b;
    public static final int title_shadow=0x7f02009c;
    public static final int tonghua=0x7f02009d;
    public static final int top=0x7f02009e;
    public static final int top_title=0x7f02009f;
    public static final int tu=0x7f0200a0;
    public static final int unlock_red=0x7f0200a1;
    public static final int vertical_line=0x7f0200a2;
    public static final int white_down=0x7f0200a3;
    public static final int white_jian=0x7f0200a4;
    public static final int white_point=0x7f0200a5;
    public static final int white_up=0x7f0200a6;
    public static final int xuan_ze_guan_qia_draw=0x7f0200a7;
    public static final int yanhua=0x7f0200a8;
    public static final int yueliang=0x7f0200a9;
    public static final int zi=0x7f0200aa;
    /**
     * zuori closes the table at index 0xab, which is 171, so counting from index 0 gives 172
     * entries.
     */
    public static final int zuori=0x7f0200ab;
}
