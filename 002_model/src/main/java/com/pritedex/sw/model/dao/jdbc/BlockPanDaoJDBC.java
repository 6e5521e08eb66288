package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.BlockPanDao;

import java.math.BigDecimal;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

/**
 * The check is true when at least one active (STATUS = 1) row exists for the pan.
 */
public class BlockPanDaoJDBC extends SimpleJdbcDaoSupport implements BlockPanDao
{

	@Override
	public Boolean isAnyBlockedPan(BigDecimal internalRefrenceId, Long pan) throws DataAccessException
	{
    	// BLOCK_PAN has no schema prefix, so it resolves against the connection's default schema.
    	String sql = " SELECT count(*) "
				+ " FROM  BLOCK_PAN "
				+ " WHERE  PAN = ? "
				+ " AND STATUS = 1 "
				+ " WITH UR ";

		try
		{
			// if no blocked pan we should have zero for count result
			if (getSimpleJdbcTemplate().queryForInt(sql, pan) > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			// should never get here but just in case
			if (e instanceof EmptyResultDataAccessException)
			{
				return false;
			}
			throw new DataAccessException(e, (short) 0);
		}

	}

}
