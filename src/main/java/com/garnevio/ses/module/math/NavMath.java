/*
 * Static helpers for navigation display. They cover fixed-decimal rounding, great-circle distance
 * in metres, planar bearing between two points, folding angles into a signed range, spoken Chinese
 * text for decimal numbers, degree-minute-second text, knot to km/h conversion, and matching of
 * vessel avoidance rule strings. Rounding scales the value, applies Math.round and divides back,
 * so a half rounds toward positive infinity. The only shared state is the mutable EARTH_RADIUS,
 * which both distance overloads read. AdjustYYText relies on AdjustYYText1 and AdjustYYText2, and
 * both of those turn each digit into text through AdjustSubYYText. CheckSKCB tests each of its
 * conditions through CheckIsKZCB.
 */
package com.garnevio.ses.module.math;

public class NavMath {


    /**
     * Example: "3.14159" times 10000 is 31415.9, which rounds to 31416 and gives 3.1416.
     * Unparseable text throws NumberFormatException to the caller.
     */
    public static double round_four(String stra)
    {
        double a =  (double) Math.round(Double.parseDouble(stra)*10000);
        return a/10000;
    }
    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public static double round_four(Double a)
    {
        double b =  (double) Math.round(a*10000);
        return b/10000;
    }
    public static String round_four_string(String strb)
    {
        return String.valueOf((double)Math.round(Double.parseDouble(strb)*10000)/10000);
    }
    /**
     * Example: "2.346" becomes 234.6, rounds to 235 and returns "2.35". String.valueOf keeps no
     * trailing zeros, so "2.5" stays "2.5".
     */
    public static String round_two(String a)
    {
        return String.valueOf((double)Math.round(Double.parseDouble(a)*100)/100);
    }
    public static double round_two(double a)
    {
        return ((double) Math.round(a*100))/100;
    }

    public static String round_two_string(double a)
    {
        return String.valueOf((double)Math.round(a*100)/100);
    }
    public static String round_one_string(double a)
    {
        return String.valueOf((double)Math.round(a*10)/10);
    }

    /**
     * The product is a float, so Math.round(float) runs and returns an int before the division.
     */
    public static double round_one(float b)
    {
        return ((double)Math.round(b*10))/10;
    }
    public static double round_one(Double a)
    {
        return ((double)Math.round(a*10))/10;
    }

    public static double round_one(String a)
    {
        return ((double)Math.round(Double.parseDouble(a)*10))/10;
    }
    public static String round_one_string(String a)
    {
        return String.valueOf((double)Math.round(Double.parseDouble(a)*10)/10);
    }
    /**
     * Speeds below 10 round to a whole number, and larger speeds round to the nearest ten: 7.4
     * gives 7, 44 gives 40 and 46 gives 50. Non-numeric text gives -1, but null throws
     * NullPointerException from Double.parseDouble.
     */
    public static int get_ship_distance_ten(String shipspeed){
        try {
            Double speed = Double.parseDouble(shipspeed);
            return speed < 10 ? (int) Math.round(speed) : ((int) Math.round(speed / 10)) * 10;
        }catch (NumberFormatException e) {
            return -1;
        }
    }
    /**
     * The value is in metres. The field is public and not final, so changing it changes every
     * GetDistance result.
     */
    public static double EARTH_RADIUS = 6378137.000;
    public static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }
    /**
     * 该函数用于求两个坐标点之间的距离，以米为单位
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2)
    {
        // Applies the haversine formula to latitude and longitude in degrees, latitude first. The
        // result is floored rather than rounded to 0.1 m, so 1234.567 becomes 1234.5.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
        Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s * EARTH_RADIUS;
        s = Math.floor(s*10);
        s = s/10;
        return s;
    }

    /**
     * 求两个点之间的距离
     */
    public static double GetDistance(String a, String b, String c, String d){
        // After parsing, this is the same computation as the double overload. Any unparseable
        // argument throws NumberFormatException.
        double lat1 = Double.parseDouble(a);
        double lng1 = Double.parseDouble(b);
        double lat2 = Double.parseDouble(c);
        double lng2 = Double.parseDouble(d);
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a2 = radLat1 - radLat2;
        double b2 = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a2/2),2) +
                Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b2/2),2)));
        s = s * EARTH_RADIUS;
        s = Math.floor(s*10);
        s = s/10;
        return s;
    }

    /**
     * 求两个点之间的方向
     */
    public static double GetAngle_old(double x1, double y1, double x2, double y2) {//x1,y1目标点  x2,y2本船
        // Returns the direction of the vector from (x2,y2) to (x1,y1) in degrees,
        // counter-clockwise from the positive x axis, in the range 0 to 360; (0,0) to (1,1) gives
        // 45. When x1 equals x2, e becomes Infinity or NaN, but those cases return 90 or 270
        // before e is used. Equal points give 90.
        double pi = Math.PI;//180
        double e = Math.abs((y1- y2) / (x1 - x2));
        if (y1 > y2) {
            if (x1 > x2) {
                double h = Math.atan(e);
                double angle = (180 * h) / pi;
                return angle;
            } else if( x1 == x2){
                return 90;
            }else{
                double h = Math.atan(e);
                double angle = 180 - ((180 * h) / pi);
                return angle;
            }

        } else if(y1 == y2){
            if (x1 > x2) {
                return 0;
            }else if( x1 == x2){
                return 90;
            }else{
                return 180;
            }
        }else{
            if (x1 > x2) {

                double h = Math.atan(e);
                double angle = 360 - (180 * h) / pi;
                return angle;
            } else if( x1 == x2){
                return 270;
            }else{
                double h = Math.atan(e);
                double angle = ((180 * h) / pi)+180;
                return angle;
            }
        }

    }

    /**
     * Works like GetAngle_old, but the vector runs from (x1,y1) to (x2,y2). For (0,0) to (-1,-1),
     * atan of 1 is 45 in the last branch, which returns 225.
     */
    public static double GetAngle(double x1, double y1, double x2, double y2) {//x1,y1本船  x2,y2目标点

        double pi = Math.PI;//180
        double xy = Math.abs((y2-y1) / (x2- x1));
        if (y2 > y1) {
            if (x2 > x1) {
                double h = Math.atan(xy);
                double angle = (180 * h) / pi;
                return angle;
            }else if( x1 == x2){
                return 90;
            }else{
                double h = Math.atan(xy);
                return 180 - ((180 * h) / pi);
            }
        } else if (y1 == y2){
            if (x2 > x1) {
                return 0;
            }else if( x1 == x2){
                return 90;
            }else{
                return 180;
            }
        }else{
            if (x2 > x1) {
                double h = Math.atan(xy);
                return 360 - (180 * h) / pi;
            }else if( x1 == x2){
                return 270;
            }else{
                double h = Math.atan(xy);
                return ((180 * h) / pi)+180;
            }
        }

    }

    /**
     * 调整数字
     */
    public static String AdjustYYText(String text)
    {
        // Splits at the first dot only when the dot is not the first character: "12.5" gives 一十二
        // plus 点五. Text that starts with a dot goes whole to AdjustYYText1.
        if( text.indexOf(".") > 0 ) //有小数点
        {
            String text1 = text.substring(0, text.indexOf("."));
            String text2 = text.substring(text.indexOf("."));
            return AdjustYYText1(text1) +  AdjustYYText2(text2);
        }
        else
            return AdjustYYText1(text);
    }

    public static String AdjustYYText1(String text)
    {
        // Only integer parts of one to three digits are read; any other length gives an empty
        // string. Zeros are spoken by place: "100" gives 一百, "105" gives 一百零五 and "150" gives
        // 一百五十.
        if(text.length() == 3) //百位
        {
            if(text.substring(1, 3).equals("00"))
                return AdjustSubYYText(text.substring(0, 1)) + "百";
            else if(text.substring(1, 2).equals("0"))
                return AdjustSubYYText(text.substring(0, 1)) + "百零" + AdjustSubYYText(text.substring(2, 3));
            else if(text.substring(2, 3).equals("0"))
                return AdjustSubYYText(text.substring(0, 1)) + "百" + AdjustSubYYText(text.substring(1, 2)) + "十";
            else
                return AdjustSubYYText(text.substring(0, 1)) + "百" + AdjustSubYYText(text.substring(1, 2)) + "十" + AdjustSubYYText(text.substring(2, 3));
        }
        else if(text.length() == 2)  //十位
        {
            if(text.substring(1, 2).equals("0"))
                return AdjustSubYYText(text.substring(0, 1)) + "十";
            else
                return AdjustSubYYText(text.substring(0, 1)) + "十" + AdjustSubYYText(text.substring(1));
        }
        else if(text.length() == 1) //个位
        {
            return AdjustSubYYText(text);
        }
        else
            return "";
    }

    // 逐字符读出小数部分（含小数点）
    public static String AdjustYYText2(String text)
    {
        // The dot counts as a character, so at most two decimals are read: ".25" gives 点二五 and
        // ".125" gives an empty string.
        if(text.length() == 3)
        {
            return AdjustSubYYText(text.substring(0, 1)) + AdjustSubYYText(text.substring(1, 2)) + AdjustSubYYText(text.substring(2, 3));
        }
        else if(text.length() == 2)
        {
            return AdjustSubYYText(text.substring(0, 1)) + AdjustSubYYText(text.substring(1));
        }
        else if(text.length() == 1)
        {
            return AdjustSubYYText(text);
        }
        else
            return "";
    }

    public static String AdjustSubYYText(String text)
    {
        // Any other text, including a minus sign or more than one character, maps to an empty
        // string.
        if(text.equals("1"))
            return "一";
        else if(text.equals("2"))
            return "二";
        else if(text.equals("3"))
            return "三";
        else if(text.equals("4"))
            return "四";
        else if(text.equals("5"))
            return "五";
        else if(text.equals("6"))
            return "六";
        else if(text.equals("7"))
            return "七";
        else if(text.equals("8"))
            return "八";
        else if(text.equals("9"))
            return "九";
        else if(text.equals("0"))
            return "零";
        else if(text.equals("."))
            return "点";
        else
            return "";
    }
    public static Double getMapAngle(String angle){
        try {
            // Values above 180 are shifted down by 360 into a signed range, so 270 gives -90 and
            // 180 stays 180. Unparseable text gives 0, but null throws NullPointerException.
            Double a = Double.parseDouble(angle);
            if (a > 180){
                a = a - 360;
            }
            return a;
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
    public static float getMapAngle(float angle){
        if (angle > 180){
            angle = angle - 360;
        }
        return angle;
    }

    public static float addAngle(float a1,float a2){
        // A sum above 360 loses one full turn before folding: 300 plus 100 gives 40, 200 plus 100
        // gives -60, and exactly 360 folds to 0.
        if (a1 + a2 <= 360) {
            return getMapAngle(a1+a2);
        }else {
            return getMapAngle(a1+a2-360);
        }

    }
    public static float getFollowAngle(String angle){
        try {
            float flogValue;
            // Unlike getMapAngle, the cut includes 180, so 180 gives -180 and 200 gives -160.
            // Unparseable text returns -999.
            flogValue = Float.parseFloat(angle);
            float a = flogValue >= 180 ? 360 : 0;
            return (flogValue-a);
        } catch (NumberFormatException e) {
            return -999;
        }

    }
    public static float getFollowAngle(Double angle){
        try {
            float flogValue;
            // Folds the same way as the String overload. A null angle throws NullPointerException
            // from floatValue.
            flogValue = angle.floatValue();
            float a = flogValue >= 180 ? 360 : 0;
            return (flogValue-a);
        } catch (NumberFormatException e) {
            return -999;
        }

    }
    public static String DDtoDMS_photo(String strDDCoor)
    { //十进制格式定义为正数
        String result = strDDCoor;
        String part1 = "0.0";  //度格式不同不需要转换
        String part2;
        try	{

            // The input needs a dot. The fraction times 60 gives whole minutes, and the remaining
            // fraction times 60 gives seconds, truncated: "30.5" gives 30°30'0". On
            // NumberFormatException the input is returned unchanged.
            String [] coor = strDDCoor.toString().split("[.]");
            String HH = coor[0];
            part1 ="0."+coor[1];
            Double dmsDec;
            dmsDec = Double.parseDouble(part1);
            dmsDec *= 60;
            String [] dec = dmsDec.toString().split("[.]");
            String MM= dec[0];
            part2 = "0."+dec[1];
            dmsDec = Double.parseDouble(part2);
            dmsDec *= 60;
            dec = dmsDec.toString().split("[.]");
            String SS= dec[0];
            result =	HH +"°" + MM+"'"+SS +"\"";
        }
        catch(NumberFormatException e)	{
        }

        return result;
    }
    public static String Speedkilo(String strDDCoor)
    { //节转公里/小时
        String result = strDDCoor;
        try	{
            // Multiplies knots by 1.852 and rounds to a whole number: "10" gives 18.52 and returns
            // "19". Unparseable text is returned unchanged.
            Double speed = Double.parseDouble(strDDCoor);
            return result = String.valueOf(Math.round(speed*1.852));
        }
        catch(NumberFormatException e)	{
        }
         return result;
    }

    public static boolean get_min_angle(double angle1,double angle2){
        // Both angles fold into 0 to 180, so opposite directions count as the same line, and then
        // the gap folds into 0 to 90. The result is true when the gap exceeds 45. Examples: 10 and
        // 200 give a gap of 10, so false; 30 and 100 give 70, so true; 10 and 170 give 160, then
        // 20, so false.
        double tmp_angle1 = angle1 > 180 ? angle1 -180 : angle1 ;
        double tmp_angle2 = angle2 > 180 ? angle2 -180 : angle2 ;

        double min_angle = Math.abs(tmp_angle1 - tmp_angle2) ;

        tmp_angle1 = min_angle > 90 ? 180 - min_angle : min_angle;

        return tmp_angle1 > 45;
    }

    /**
     * 判断是否符合该船的避让规则
     * @param CBrule 船舶类型数据库保存的规则
     * @param js 船宽
     * @param ds 吨数
     * @param zc 船长
     * @param cx 船型
     * @return
     */
    public static  boolean CheckSKCB(String CBrule, Double js,Double ds,Double zc,String cx){
        // A rule holds alternatives split by | and, within each, conditions split by &, each
        // condition written as KEY,value,op. The first alternative whose conditions all pass
        // returns true. Once a condition fails, the later ones in that group are not evaluated.
        // Example: "CD,100,2&GL,500,0" holds when zc is at least 100 and ds at most 500.
        String [] sz_rule1 = CBrule.split("\\|");
        String [] sz_rule2;
        boolean flog = false;
        int a = sz_rule1.length;
        for (int i = 0; i < a; i++) {
            sz_rule2 = sz_rule1[i].split("\\&");
            flog = true;
            //两个规则限制判断
            for (int j = 0; j < sz_rule2.length; j++) {
                if (flog){
                    flog = CheckIsKZCB(sz_rule2[j].split(","),js, ds, zc, cx);
                }else {
                    flog = false;
                }
            }
            if (flog){
                return  flog;
            }
        }
        return flog;
    }

    /**
     * 判断是否符合该船的避让规则
     * @param a 判断条件 0:zd 1:zzd 2:gl 3:cd 4:cx ,0:小于  2:大于
     * @param js 船宽
     * @param ds 吨数
     * @param zc 船长
     * @param cx 船型
     * @return
     */
    public static boolean CheckIsKZCB(String [] a,Double js,Double ds,Double zc,String cx){
        // Op 2 tests greater-or-equal and op 0 tests less-or-equal; any other op gives false. ZD
        // and ZZD both test js, and a non-integer threshold throws NumberFormatException. CX is
        // true when a[1] contains cx, so an empty cx always matches.
        if (a.length != 3){
            return false;
        }
        switch (a[0]){
            case "ALL":
                return true;
            case "ZD":
                return a[2].equals("2") ? js >=Integer.parseInt(a[1]) : a[2].equals("0") && js <=Integer.parseInt(a[1]);
            case "ZZD":
                return a[2].equals("2") ? js >=Integer.parseInt(a[1]) : a[2].equals("0") && js <=Integer.parseInt(a[1]);
            case "GL":
                return a[2].equals("2") ? ds >=Integer.parseInt(a[1]) : a[2].equals("0") && ds <=Integer.parseInt(a[1]);
            case "CD":
                return a[2].equals("2") ? zc >=Integer.parseInt(a[1]) : a[2].equals("0") && zc <=Integer.parseInt(a[1]);
            case "CX":
                return a[1].indexOf(cx) >= 0;
            default:
                return false;
        }
    }
}
