/*
 * Holds ten drawable resource ids in one static array; an icon's index is its place in the list, 0
 * to 9.
 */
package com.garnevio.ses.module.amap;

import com.garnevio.ses.R;

public class CommonResource {
    public static int markers[]={R.drawable.dw_blue_a,R.drawable.dw_cyan_b,R.drawable.dw_yellow_c,R.drawable.dw_lg_d,R.drawable.dw_green_e,R.drawable.dw_red_f,R.drawable.dw_gold_g,R.drawable.dw_gray_h,R.drawable.dw_dark_blue_i,R.drawable.dw_blue_camera};
}
