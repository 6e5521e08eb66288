/*
 * Spring SqlReturnType that reads a procedure out parameter as a long, whatever its declared SQL
 * type.
 */
package com.pritedex.sw.model.util;

import java.sql.CallableStatement;
import java.sql.SQLException;

import org.springframework.jdbc.core.SqlReturnType;

public class MyDecimal2LongSqlReturnType implements SqlReturnType {

	@Override
	public Object getTypeValue(CallableStatement cs, int index, int sqlType,
			String typeName) throws SQLException {
		// JDBC getLong yields 0 for SQL NULL, so a null arrives as 0L.
		return cs.getLong(index);
	}

}
