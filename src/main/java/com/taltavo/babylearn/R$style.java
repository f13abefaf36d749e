/*
 * IDs for two theme styles, AppBaseTheme and AppTheme, type 07.
 */
package com.taltavo.babylearn;

public final class R$style {
    public static final int AppBaseTheme=0x7f070000;
    public static final int AppTheme=0x7f070001;
}
