/*
 * Does decimal arithmetic on doubles through BigDecimal and converts quantities between the units
 * named by PulluteUnitEnum. Each double operand is turned into a BigDecimal through
 * Double.toString, so it keeps its shortest decimal form. The unit methods compare the unit string
 * with enum names and otherwise return num unchanged, so a null or unknown unit leaves the value
 * as it is.
 */
package com.garnevio.ses.utils;

import com.garnevio.ses.domain.cj.PulluteUnitEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static String addDouble(double v1, double v2) {
        // Using the string form avoids binary noise: 0.1 plus 0.2 gives "0.3" here, not
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).toString();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static String subDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).toString();
    }

    /**
     * 提供精确的除法运算
     */
    public static String divDoulbe(String v1 , String v2){
        BigDecimal bv1 = new BigDecimal(v1);
        BigDecimal bv2 = new BigDecimal(v2);
        // The result has six decimals with half-down rounding, e.g. "1" / "3" gives "0.333333"; a
        // zero divisor throws ArithmeticException.
        return bv1.divide(bv2,6,BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * 提供除法法运算
     * @return 一个数除以另一个数得到的值
     */
    public static double divNumberDoulbe(double v1, double v2){
        BigDecimal bv1 = new BigDecimal(Double.toString(v1));
        BigDecimal bv2 = new BigDecimal(Double.toString(v2));
        // The result has four decimals, e.g. 1 / 3 gives 0.3333; getstandardQuantity uses this to
        // turn 2500 kg into 2.5.
        return bv1.divide(bv2, 4, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double addDoubleToDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double subDoubleToDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }



    public static void main(String[] args) {
        BigDecimal b1 = new BigDecimal("0.99999922000001");
        double a=b1.doubleValue();
        System.out.println(a);
    }

    public static double getstandardQuantity(double num ,String unit){
        // Only a KG unit is converted, by dividing by 1000; cubic metres, tons and any other unit
        // return num unchanged.
        if(!PulluteUnitEnum.CUBIC_METRE.getName().equals(unit) &&
                !PulluteUnitEnum.TON.getName().equals(unit)){
            if(PulluteUnitEnum.KG.getName().equals(unit)){
                return divNumberDoulbe(num,1000);
            }else {
                return  num;
            }
        }else {
            return  num;
        }
    }

    /**
     * 津补单位换算
     */
    public static double allowanceTransNum (double num ,String unit){
        if(PulluteUnitEnum.KG.getName().equals(unit)){
            // new BigDecimal(num) takes the exact binary value of num, and the product is rounded
            // half-even to three decimals, e.g. 1.5 becomes 1500.000 and is returned as 1500.0.
            return new BigDecimal(num).multiply(new BigDecimal(1000)).setScale(3, RoundingMode.HALF_EVEN).doubleValue();
        }else {
            //吨和立方米不换算
            return  num;
        }
    }


    public static double showAllowanceTonNormal(double num ,String unit){
        // Tons are multiplied by 1000 in plain double arithmetic, so 2.5 gives 2500.0.
        if(PulluteUnitEnum.TON.getName().equals(unit)){
            //吨转千克
            return  num*1000;
        }else {
            //千克和立方米不换算
            return  num;
        }
    }
}
