/*
 * Names the 89 raw resources, each an int ID that Resources.openRawResource or MediaPlayer.create
 * accept; the class only holds constants. Type byte 04 marks them all, and indexes run without
 * gaps from 0x7f040000 (a0) to 0x7f040058 (go). Most names are a letter from a to g plus a digit,
 * some with an m suffix, sorted by name so that each plain name sits directly before its m form.
 */
package com.taltavo.babylearn;

public final class R$raw {
    public static final int a0=0x7f040000;
    /**
     * In the a, c, d, f and g runs, each plain name's m form carries the next ID, for example a0
     * at 0x7f040000 and a0m at 0x7f040001.
     */
    public static final int a0m=0x7f040001;
    public static final int a1=0x7f040002;
    public static final int a1m=0x7f040003;
    public static final int a2=0x7f040004;
    public static final int a2m=0x7f040005;
    public static final int a3=0x7f040006;
    public static final int a3m=0x7f040007;
    public static final int a4=0x7f040008;
    public static final int a4m=0x7f040009;
    public static final int a5=0x7f04000a;
    public static final int a5m=0x7f04000b;
    public static final int a6=0x7f04000c;
    public static final int a6m=0x7f04000d;
    public static final int a7=0x7f04000e;
    public static final int a7m=0x7f04000f;
    /**
     * The b run has no m forms, so b0 to b7 take eight straight IDs, 0x10 to 0x17, right after the
     * a run's 16 entries end at 0x0f.
     */
    public static final int b0=0x7f040010;
    public static final int b1=0x7f040011;
    public static final int b2=0x7f040012;
    public static final int b3=0x7f040013;
    public static final int b4=0x7f040014;
    public static final int b5=0x7f040015;
    public static final int b6=0x7f040016;
    public static final int b7=0x7f040017;
    public static final int c1=0x7f040018;
    public static final int c1m=0x7f040019;
    public static final int c2=0x7f04001a;
    public static final int c2m=0x7f04001b;
    public static final int c3=0x7f04001c;
    public static final int c3m=0x7f04001d;
    public static final int c4=0x7f04001e;
    public static final int c4m=0x7f04001f;
    public static final int c5=0x7f040020;
    public static final int c5m=0x7f040021;
    public static final int c6=0x7f040022;
    public static final int c6m=0x7f040023;
    public static final int c7=0x7f040024;
    public static final int c7m=0x7f040025;
    /**
     * c8 has no c8m, so the c run holds 15 entries, 0x18 to 0x26, and d1 starts at 0x27.
     */
    public static final int c8=0x7f040026;
    public static final int d1=0x7f040027;
    public static final int d1m=0x7f040028;
    public static final int d2=0x7f040029;
    public static final int d2m=0x7f04002a;
    public static final int d3=0x7f04002b;
    public static final int d3m=0x7f04002c;
    public static final int d4=0x7f04002d;
    public static final int d4m=0x7f04002e;
    public static final int d5=0x7f04002f;
    public static final int d5m=0x7f040030;
    public static final int d6=0x7f040031;
    public static final int d6m=0x7f040032;
    public static final int d7=0x7f040033;
    public static final int d7m=0x7f040034;
    /**
     * Like b, the e run has no m forms: e1 to e7 take 0x35 to 0x3b, starting at digit 1 where the
     * a and b runs start at 0.
     */
    public static final int e1=0x7f040035;
    public static final int e2=0x7f040036;
    public static final int e3=0x7f040037;
    public static final int e4=0x7f040038;
    public static final int e5=0x7f040039;
    public static final int e6=0x7f04003a;
    public static final int e7=0x7f04003b;
    public static final int f1=0x7f04003c;
    public static final int f1m=0x7f04003d;
    public static final int f2=0x7f04003e;
    public static final int f2m=0x7f04003f;
    public static final int f3=0x7f040040;
    public static final int f3m=0x7f040041;
    public static final int f4=0x7f040042;
    public static final int f4m=0x7f040043;
    public static final int f5=0x7f040044;
    public static final int f5m=0x7f040045;
    public static final int f6=0x7f040046;
    public static final int f6m=0x7f040047;
    public static final int f7=0x7f040048;
    public static final int f7m=0x7f040049;
    public static final int g1=0x7f04004a;
    public static final int g1m=0x7f04004b;
    public static final int g2=0x7f04004c;
    public static final int g2m=0x7f04004d;
    public static final int g3=0x7f04004e;
    public static final int g3m=0x7f04004f;
    public static final int g4=0x7f040050;
    public static final int g4m=0x7f040051;
    public static final int g5=0x7f040052;
    public static final int g5m=0x7f040053;
    public static final int g6=0x7f040054;
    public static final int g6m=0x7f040055;
    public static final int g7=0x7f040056;
    public static final int g7m=0x7f040057;
    /**
     * go sorts after every g name because 'o' (0x6f) is above any digit, so it ends the table at
     * 0x58, index 88, the 89th entry.
     */
    public static final int go=0x7f040058;
}
