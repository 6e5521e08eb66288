/*
 * Rescales a non-null BigDecimal to scale zero, e.g. 12.00 to 12; null is returned unchanged.
 */
package com.pritedex.sw.model.util;

import java.math.BigDecimal;

public class BigDecimalSqlReturnType2MyBigDecimal {

	
	public static BigDecimal convert(BigDecimal valIn){
		if (valIn != null){
			return valIn.setScale(0);
		}
		return valIn;
	}
}
