/*
 * Helpers that parse numeric strings into BigDecimal, add, subtract or multiply them, or apply a
 * discount to a price, and return the result as a string rounded half-up to two decimal places.
 * Two more helpers return the sign of a numeric string, and parse a string to double with a
 * fallback of 0.
 */
package com.elvezo.fighting_social_benefits.utils;

import java.math.BigDecimal;

public class DecimalUtil {
	
	 
	/**
	 * 两个浮点数据相加
	 */
	public static String add2(String d1, String d2){
		
		BigDecimal bigD1=new BigDecimal(d1);
		BigDecimal bigD2=new BigDecimal(d2);
		
		// Rounding is applied only to the exact sum, so "1.005" plus "0" gives "1.01"; a null or
		// non-numeric argument throws from the BigDecimal constructor before this line.
		BigDecimal result=bigD1.add(bigD2).setScale(2,BigDecimal.ROUND_HALF_UP);
		
		return result.toString();
	}
	
	/**
	 * 两个浮点数据相减
	 */
	public static String subtract2(String d1, String d2){
		
		BigDecimal bigD1=new BigDecimal(d1);
		BigDecimal bigD2=new BigDecimal(d2);
		
		BigDecimal result=bigD1.subtract(bigD2).setScale(2,BigDecimal.ROUND_HALF_UP);
		
		return result.toString();
	}

	/**
	 * 两个浮点数据相乘
	 */
	public static String multiply2(String d1, String d2){
		
		BigDecimal bigD1=new BigDecimal(d1);
		BigDecimal bigD2=new BigDecimal(d2);

		BigDecimal result=bigD1.multiply(bigD2).setScale(2,BigDecimal.ROUND_HALF_UP);
		
		return result.toString();
	}

    /**
     * 如果参数小于零 返回-1，如果等于零 返回0,如果大于零 返回1
     */
	public static int signum(String d){
		
		BigDecimal bigD1=new BigDecimal(d);
		
		// compareTo returns only -1, 0 or 1 and ignores scale, so "0.00" and "-0" both give 0.
		return bigD1.compareTo(BigDecimal.ZERO);
	}
	
	/**
	 * 把金额文字转成数字，空值或不是数字时为0
	 */
	public static double parse(String d){
		try {
			return Double.parseDouble(d);
		} catch (NullPointerException | NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 对商品价格乘以折扣，都转化成字符串处理，省却double和float的运算问题
	 */
	public static String discount(String price, String discount){
		
		Double discount2 = Double.parseDouble(discount);
		
		// The discount is on a ten-point scale: "8.5" becomes roughly 0.85, so a price of "100"
		// gives "85.00" after rounding.
		Double temp = discount2*0.1;

		BigDecimal bigD1=new BigDecimal(String.valueOf(temp));
		BigDecimal bigD2=new BigDecimal(price);
		

		BigDecimal result=bigD1.multiply(bigD2).setScale(2,BigDecimal.ROUND_HALF_UP);
		
		return result.toString();		
	}
}
