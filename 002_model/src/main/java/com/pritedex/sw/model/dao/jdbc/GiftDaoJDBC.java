/*
 * Reads the gifts created on a given date and decrements a gift's stock count in the GIFT table
 * through SimpleJdbcTemplate. Neither method catches exceptions, so Spring's unchecked data access
 * exceptions reach the caller unwrapped. GiftRowMapper turns each row into a Gift.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.GiftDao;
import com.pritedex.sw.model.entity.Gift;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class GiftDaoJDBC extends SimpleJdbcDaoSupport implements GiftDao {

	@Override
	public List<Gift> getGiftByDateList(final BigDecimal internalReferenceId, final Long createDate,final Short posId) throws DataAccessException {

		List<Gift> result = null;
		final String SQL = " SELECT  * " +
						   " FROM GIFT " +
						   " WHERE CREATE_DATE = ? " +
						   " WITH UR ";

		final GiftRowMapper mapper = new GiftRowMapper();

		// No matching rows give an empty list, not null. The ArrayList copy hands the caller a
		// list it can modify.
		final List<Gift> list = this.getSimpleJdbcTemplate().query(SQL, mapper, createDate);
		result =  new ArrayList<Gift>(list);

		return result;
	}

	@Override
	public void decreaseGiftCount(final BigDecimal internalReferenceId, final Long giftId) throws DataAccessException {
		
		// The decrement runs in the database as one statement, so it does not read the count
		// first. An unknown GIFT_ID changes no rows.
		final String SQL = " UPDATE GIFT " + 
						   " SET COUNT = COUNT - 1 " +
						   " WHERE GIFT_ID = ? ;";
		
		this.getSimpleJdbcTemplate().update(SQL,giftId);
		
	}

	/**
	 * Maps one GIFT row; SQL NULL in the numeric columns becomes 0.
	 */
	class GiftRowMapper implements ParameterizedRowMapper<Gift> {

		@Override
		public Gift mapRow(final ResultSet rs, final int rowNum) throws SQLException {

			final Gift gift = new Gift();
			gift.setGiftId(rs.getLong("GIFT_ID"));
			gift.setCreateDate(rs.getLong("CREATE_DATE"));
			gift.setDescription(rs.getString("DESCRIPTION"));
			gift.setCount(rs.getLong("COUNT"));
			gift.setAmount(rs.getLong("AMOUNT"));
			gift.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			gift.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			gift.setTermId(rs.getLong("TERM_ID"));

			return gift;
		}
	}


}
