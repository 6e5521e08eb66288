/*
 * Reads and updates terminal-assignment records through stored procedures in the COMMON schema,
 * and can cache reads in an Ehcache cache. setDataSource builds one SimpleJdbcCall per procedure
 * with a fixed parameter list, so it must run before any read or update; setCache turns caching
 * on. The two by-terminal reads look in the cache first, call their procedure on a miss, turn the
 * output map into a TerminalAssign through the shared mapper, and store the result. The
 * serial-number read never touches the cache. Each update calls its procedure, checks the P_ERROR
 * output, and then evicts the active-assignment entry for the item's terminal id.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalAssignDao;
import com.pritedex.sw.model.entity.TerminalAssign;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TerminalAssignDaoSP implements TerminalAssignDao {

    /**
     * Stays false until setCache runs. While false, reads go straight to the procedures and
     * updates skip eviction.
     */
    boolean useCache = false;

    /**
     * Shared by the two by-terminal reads and all four updates. Every key starts with the runtime
     * class name, so entries from this DAO differ from other users of the same cache.
     */
    Cache cache;

    /**
     * Supplying a cache is the only way to set useCache, and nothing sets it back to false. This
     * setter therefore decides whether any caching happens at all.
     */
    public void setCache(Cache cache) {
        this.cache = cache;
        useCache = true;
    }

    /**
     * Each call is built once in setDataSource and reused by every request. Calling setDataSource
     * again replaces all seven calls.
     */
    private SimpleJdbcCall getTerminalAssignSimpleJdbcCall;
    private SimpleJdbcCall getInActiveTerminalAssignSimpleJdbcCall;
    private SimpleJdbcCall getTerminalAssignBySerialNoSimpleJdbcCall;
    private SimpleJdbcCall updateTerminalAssignSimpleJdbcCall;
    private SimpleJdbcCall updateTerminalAssignCommandSimpleJdbcCall;
    private SimpleJdbcCall updateTerminalAssignInitStatusSimpleJdbcCall;
    private SimpleJdbcCall updateTerminalAssignVersionSimpleJdbcCall;




    DataSource dataSource;

    /**
     * withoutProcedureColumnMetaDataAccess makes Spring use only the declared list instead of
     * reading the catalog. The names, order and JDBC types below must therefore match each
     * procedure exactly. An output added here is not read unless the mapper also reads it.
     */
    public void setDataSource(DataSource dataSource) {

        // P_ERROR comes first in every list and carries the status code the callers test. The
        // DECIMAL ids use MyDecimal2LongSqlReturnType and the status SMALLINTs use
        // MySmallInt2ShortSqlReturnType; the mapper casts these outputs to Long and Short. The
        // mapper never reads PO_MARKETING_APPROVAL, PO_TERMINAL_APPLICATION_ID or PO_MARKETER_ID.
        // Of the three reads, only this one declares PO_SHAPARAK_FLAG.
        this.getTerminalAssignSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGTAGTA1")
                .withoutProcedureColumnMetaDataAccess().declareParameters(new SqlParameter[] { new SqlOutParameter("P_ERROR",Types.INTEGER), new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL), new SqlOutParameter("PO_STATUS",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()), new SqlOutParameter("PO_INIT_STATUS",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()), new SqlOutParameter("PO_MARKETING_APPROVAL",Types.SMALLINT), new SqlOutParameter("PO_CREATE_DATE",Types.INTEGER), new SqlOutParameter("PO_FIRST_INIT_DATE",Types.INTEGER), new SqlOutParameter("PO_TERMINAL_ASSIGN_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_HARDWARE_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_ACCOUNT_NUMBER",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CONTRACT_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CUSTOMER_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CAST_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_TYPE_PRM",Types.DECIMAL,"", new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CUSTOMER_BRANCH_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_APPLICATION_ID",Types.DECIMAL), new SqlOutParameter("PO_MARKETER_ID",Types.DECIMAL), new SqlOutParameter("PO_TERMINAL_HARDWARE_SERIAL",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_IP",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_COMMAND",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_FIX_MESSAGE",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_SUPPORT_TEL_NO",Types.VARCHAR), new SqlOutParameter("PO_TMS_ID",Types.VARCHAR), new SqlOutParameter("PO_APPLICATION_NAME",Types.VARCHAR), new SqlOutParameter("PO_APPLICATION_VERSION",Types.VARCHAR), new SqlOutParameter("PO_CURRENT_APPLICATION_NAME",Types.VARCHAR), new SqlOutParameter("PO_CURRENT_APPLICATION_VERSION",Types.VARCHAR), new SqlOutParameter("PO_MAC_KEY",Types.CHAR), new SqlOutParameter("PO_MASTER_KEY",Types.CHAR), new SqlOutParameter("PO_PIN_BLOCK_KEY",Types.CHAR), new SqlOutParameter("PO_FIT_GROUP_ID",Types.INTEGER), new SqlOutParameter("PO_COMMAND_PARAMETER",Types.VARCHAR), new SqlOutParameter("PO_SHAPARAK_FLAG",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType())});
        // Same outputs as the active read, plus PO_INSERT_DATE and PO_LAST_EDIT_DATE, which the
        // mapper does not read. PO_SHAPARAK_FLAG is not declared, so the mapper's lookup of that
        // key finds no entry in this call's output.
        this.getInActiveTerminalAssignSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGTAIAA1")
                .withoutProcedureColumnMetaDataAccess().declareParameters(new SqlParameter[] { new SqlOutParameter("P_ERROR",Types.INTEGER), new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL), new SqlOutParameter("PO_STATUS",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()), new SqlOutParameter("PO_INIT_STATUS",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()), new SqlOutParameter("PO_MARKETING_APPROVAL",Types.SMALLINT), new SqlOutParameter("PO_CREATE_DATE",Types.INTEGER), new SqlOutParameter("PO_FIRST_INIT_DATE",Types.INTEGER), new SqlOutParameter("PO_TERMINAL_ASSIGN_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_HARDWARE_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_ACCOUNT_NUMBER",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CONTRACT_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CUSTOMER_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CAST_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_TYPE_PRM",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CUSTOMER_BRANCH_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_APPLICATION_ID",Types.DECIMAL), new SqlOutParameter("PO_MARKETER_ID",Types.DECIMAL), new SqlOutParameter("PO_TERMINAL_HARDWARE_SERIAL",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_IP",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_COMMAND",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_FIX_MESSAGE",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_SUPPORT_TEL_NO",Types.VARCHAR), new SqlOutParameter("PO_TMS_ID",Types.VARCHAR), new SqlOutParameter("PO_APPLICATION_NAME",Types.VARCHAR), new SqlOutParameter("PO_APPLICATION_VERSION",Types.VARCHAR), new SqlOutParameter("PO_CURRENT_APPLICATION_NAME",Types.VARCHAR), new SqlOutParameter("PO_CURRENT_APPLICATION_VERSION",Types.VARCHAR), new SqlOutParameter("PO_MAC_KEY",Types.CHAR), new SqlOutParameter("PO_MASTER_KEY",Types.CHAR), new SqlOutParameter("PO_PIN_BLOCK_KEY",Types.CHAR), new SqlOutParameter("PO_INSERT_DATE",Types.TIMESTAMP), new SqlOutParameter("PO_LAST_EDIT_DATE",Types.TIMESTAMP), new SqlOutParameter("PO_FIT_GROUP_ID",Types.INTEGER), new SqlOutParameter("PO_COMMAND_PARAMETER",Types.VARCHAR)});
        // Same output list as the inactive read. The only input is the hardware serial as VARCHAR
        // instead of a terminal id.
        this.getTerminalAssignBySerialNoSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGTABSN1")
                .withoutProcedureColumnMetaDataAccess().declareParameters(new SqlParameter[] { new SqlOutParameter("P_ERROR",Types.INTEGER), new SqlParameter("PI_TERMINAL_HARDWARE_SERIAL",Types.VARCHAR), new SqlOutParameter("PO_STATUS",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()), new SqlOutParameter("PO_INIT_STATUS",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()), new SqlOutParameter("PO_MARKETING_APPROVAL",Types.SMALLINT), new SqlOutParameter("PO_CREATE_DATE",Types.INTEGER), new SqlOutParameter("PO_FIRST_INIT_DATE",Types.INTEGER), new SqlOutParameter("PO_TERMINAL_ASSIGN_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_HARDWARE_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_ACCOUNT_NUMBER",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CONTRACT_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CUSTOMER_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CAST_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_TYPE_PRM",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_CUSTOMER_BRANCH_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_TERMINAL_APPLICATION_ID",Types.DECIMAL), new SqlOutParameter("PO_MARKETER_ID",Types.DECIMAL), new SqlOutParameter("PO_TERMINAL_HARDWARE_SERIAL",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_IP",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_COMMAND",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_FIX_MESSAGE",Types.VARCHAR), new SqlOutParameter("PO_TERMINAL_SUPPORT_TEL_NO",Types.VARCHAR), new SqlOutParameter("PO_TMS_ID",Types.VARCHAR), new SqlOutParameter("PO_APPLICATION_NAME",Types.VARCHAR), new SqlOutParameter("PO_APPLICATION_VERSION",Types.VARCHAR), new SqlOutParameter("PO_CURRENT_APPLICATION_NAME",Types.VARCHAR), new SqlOutParameter("PO_CURRENT_APPLICATION_VERSION",Types.VARCHAR), new SqlOutParameter("PO_MAC_KEY",Types.CHAR), new SqlOutParameter("PO_MASTER_KEY",Types.CHAR), new SqlOutParameter("PO_PIN_BLOCK_KEY",Types.CHAR), new SqlOutParameter("PO_INSERT_DATE",Types.TIMESTAMP), new SqlOutParameter("PO_LAST_EDIT_DATE",Types.TIMESTAMP), new SqlOutParameter("PO_FIT_GROUP_ID",Types.INTEGER), new SqlOutParameter("PO_COMMAND_PARAMETER",Types.VARCHAR)});
        // Takes the union of the inputs sent by the three narrower updates below. P_ERROR is its
        // only output.
        this.updateTerminalAssignSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SUTAUTA1")
                .withoutProcedureColumnMetaDataAccess().declareParameters(new SqlParameter[] { new SqlOutParameter("P_ERROR",Types.INTEGER), new SqlParameter("PI_INIT_STATUS",Types.SMALLINT), new SqlParameter("PI_FIRST_INIT_DATE",Types.INTEGER), new SqlParameter("PI_TERMINAL_ASSIGN_ID",Types.DECIMAL), new SqlParameter("PI_TERMINAL_COMMAND",Types.VARCHAR), new SqlParameter("PI_CURRENT_APPLICATION_NAME",Types.VARCHAR), new SqlParameter("PI_CURRENT_APPLICATION_VERSION",Types.VARCHAR)});
        // Changes only the command, for the row chosen by terminal assign id.
        this.updateTerminalAssignCommandSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SUTAUTC1")
                .withoutProcedureColumnMetaDataAccess().declareParameters(new SqlParameter[] { new SqlOutParameter("P_ERROR",Types.INTEGER), new SqlParameter("PI_TERMINAL_ASSIGN_ID",Types.DECIMAL), new SqlParameter("PI_TERMINAL_COMMAND",Types.VARCHAR)});
        // Changes only init status and first init date.
        this.updateTerminalAssignInitStatusSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SUTAUTI1")
                .withoutProcedureColumnMetaDataAccess().declareParameters(new SqlParameter[] { new SqlOutParameter("P_ERROR",Types.INTEGER), new SqlParameter("PI_INIT_STATUS",Types.SMALLINT), new SqlParameter("PI_FIRST_INIT_DATE",Types.INTEGER), new SqlParameter("PI_TERMINAL_ASSIGN_ID",Types.DECIMAL)});
        // Changes only the current application name and version.
        this.updateTerminalAssignVersionSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SUTAUTV1")
                .withoutProcedureColumnMetaDataAccess().declareParameters(new SqlParameter[] { new SqlOutParameter("P_ERROR",Types.INTEGER), new SqlParameter("PI_TERMINAL_ASSIGN_ID",Types.DECIMAL), new SqlParameter("PI_CURRENT_APPLICATION_NAME",Types.VARCHAR), new SqlParameter("PI_CURRENT_APPLICATION_VERSION",Types.VARCHAR)});

    }

    /**
     * Returns the active assignment for terminalId, or null when the procedure reports 100. A
     * cache hit returns before any database work. A miss calls SGTAGTA1, maps the outputs and
     * caches the result. A not-found answer is never cached, so it is asked of the database on
     * every call.
     */
    @Override
    public TerminalAssign getTerminalAssign(java.math.BigDecimal id , java.lang.Long terminalId) throws DataAccessException {
		
		TerminalAssign item = null;
        Element element;
        // The key is the runtime class name followed by the terminal id. For example, id 42 gives
        // "com.pritedex.sw.model.dao.sp.TerminalAssignDaoSP42". A null id gives a key ending in "null".
        String key = this.getClass().getName() + terminalId;

        // This lookup sits outside the try block, so an exception from the cache reaches the
        // caller as is, not wrapped in DataAccessException.
        if (useCache) {
            element = cache.get(key);

            if (element != null) {
                return (TerminalAssign) element.getObjectValue();
            }
        }

        MapSqlParameterSource inParameters = new MapSqlParameterSource();

        try {

            inParameters.addValue("PI_TERMINAL_ID",terminalId);

            // The returned map holds the out parameters under their declared names. The custom
            // return types have already converted the outputs that declare one.
            Map out = getTerminalAssignSimpleJdbcCall.execute(inParameters);
            // The comparisons below unbox this Integer. If P_ERROR came back absent, they throw
            // NullPointerException, which the catch wraps like any other failure.
            Integer errorType = (Integer) out.get("P_ERROR");
            // 100 means no row was found, and it is checked before the negative test. A positive
            // code other than 100 falls through and is mapped as a found row; for example, 5
            // returns an item.
            if (errorType == 100) {
                return null;
            }

            if (errorType < 0) {
                // Thrown inside the try, so the catch below wraps it. The caller sees a
                // DataAccessException whose cause reads, for example, "Calling SP COMMON.SGTAGTA1
                // has an error with error:-1".
                throw new CallSPException("Calling SP " + getTerminalAssignSimpleJdbcCall.getProcedureName() + " has an error with error:" + errorType, (short) 0);
            }

            item = terminalAssignMapBasedParameterizedRowMapper(out);

            // Stored under the same key checked above, so the next call for this terminal id
            // returns this object without calling the procedure.
            if (useCache) {
                cache.put(new Element(key, item));
            }

            return item;
        } catch (Exception e) {
            // Every failure inside the try leaves as a DataAccessException with code 0. This
            // covers the CallSPException above and cast errors raised by the mapper.
            throw new DataAccessException(e, (short) 0);
        }
		
    }

	/**
	 * Same flow as getTerminalAssign, against SGTAIAA1. The updates evict only the active key, so
	 * a cached inactive entry is not removed by any method here.
	 */
	@Override
    public TerminalAssign getInActiveTerminalAssign(java.math.BigDecimal id , java.lang.Long terminalId) throws DataAccessException {
		
		TerminalAssign item = null;
        Element element;
        // A key of its own, so an inactive row never answers getTerminalAssign for the terminal.
        String key = this.getClass().getName() + "-inActive-" + terminalId;

        // As in getTerminalAssign, the lookup runs outside the try, and a hit skips the procedure
        // entirely.
        if (useCache) {
            element = cache.get(key);

            if (element != null) {
                return (TerminalAssign) element.getObjectValue();
            }
        }

        MapSqlParameterSource inParameters = new MapSqlParameterSource();

        try {

            inParameters.addValue("PI_TERMINAL_ID",terminalId);

            Map out = getInActiveTerminalAssignSimpleJdbcCall.execute(inParameters);
            Integer errorType = (Integer) out.get("P_ERROR");
            // The same status rules apply: 100 returns null uncached, below zero fails, and
            // anything else is mapped.
            if (errorType == 100) {
                return null;
            }

            if (errorType < 0) {
                throw new CallSPException("Calling SP " + getInActiveTerminalAssignSimpleJdbcCall.getProcedureName() + " has an error with error:" + errorType, (short) 0);
            }

            item = terminalAssignMapBasedParameterizedRowMapper(out);

            // The result is cached under the inactive key built above.
            if (useCache) {
                cache.put(new Element(key, item));
            }

            return item;
        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
		
    }

	/**
	 * Looks up by hardware serial and never reads or writes the cache, so each call runs SGTABSN1.
	 * It returns null when the procedure reports 100.
	 */
	@Override
    public TerminalAssign getTerminalAssignBySerialNo(java.math.BigDecimal id , java.lang.String serialNo) throws DataAccessException {
		
		TerminalAssign item = null;
        MapSqlParameterSource inParameters = new MapSqlParameterSource();

        try {

            inParameters.addValue("PI_TERMINAL_HARDWARE_SERIAL",serialNo);

            Map out = getTerminalAssignBySerialNoSimpleJdbcCall.execute(inParameters);
            Integer errorType = (Integer) out.get("P_ERROR");
            // A positive code other than 100 is treated as success here too.
            if (errorType == 100) {
                return null;
            }

            if (errorType < 0) {
                throw new CallSPException("Calling SP " + getTerminalAssignBySerialNoSimpleJdbcCall.getProcedureName() + " has an error with error:" + errorType, (short) 0);
            }

            // The same mapper serves this call. Its extra timestamp outputs are ignored, and the
            // shaparak-flag lookup finds no entry.
            item = terminalAssignMapBasedParameterizedRowMapper(out);

            return item;
        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
		
    }

	/**
	 * Writes init status, first init date, command, and current application name and version for
	 * the row chosen by terminal assign id. Unlike the reads, any nonzero P_ERROR counts as a
	 * failure, including 100.
	 */
	@Override
    public void updateTerminalAssign(java.math.BigDecimal id , TerminalAssign item) throws DataAccessException {
		

        MapSqlParameterSource inParameters = new MapSqlParameterSource();

        try {

            // The values go in exactly as the getters return them. The parameter names must match
            // those declared for SUTAUTA1.
            inParameters.addValue("PI_INIT_STATUS",item.getInitStatus());
            inParameters.addValue("PI_FIRST_INIT_DATE",item.getFirstInitDate());
            inParameters.addValue("PI_TERMINAL_ASSIGN_ID",item.getTerminalAssignId());
            inParameters.addValue("PI_TERMINAL_COMMAND",item.getTerminalCommand());
            inParameters.addValue("PI_CURRENT_APPLICATION_NAME",item.getCurrentApplicationName());
            inParameters.addValue("PI_CURRENT_APPLICATION_VERSION",item.getCurrentApplicationVersion());

            Map out = updateTerminalAssignSimpleJdbcCall.execute(inParameters);
            Integer errorType = (Integer) out.get("P_ERROR");
            // The throw skips the eviction below, so after a failed update the cache keeps
            // whatever it held before.
            if (errorType != 0) {
                throw new CallSPException("Calling SP " + updateTerminalAssignSimpleJdbcCall.getProcedureName() + " has an error with error:" + errorType, (short) 0);
            }

            // The key uses the item's terminal id, not its assign id, and matches the key built in
            // getTerminalAssign. The item must carry the terminal id, or the wrong entry is
            // targeted; for example, terminal id 42 removes the key ending in 42.
            String key = this.getClass().getName() + item.getTerminalId();

            if (useCache) {
                try {
                    // Eviction makes the next getTerminalAssign for this terminal call the
                    // procedure and see the updated row.
                    cache.remove(key);
                } catch (Exception e) {
                    // If remove throws, the same key is overwritten with the caller's item
                    // instead. The next read then returns that object rather than the entry cached
                    // before the update.
                    cache.put(new Element(key, item));
                }
            }

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
		
    }

	/**
	 * Sends only the assign id and command to SUTAUTC1, then follows the same error check and
	 * eviction as updateTerminalAssign.
	 */
	@Override
    public void updateTerminalAssignCommand(java.math.BigDecimal id , TerminalAssign item) throws DataAccessException {
		

        MapSqlParameterSource inParameters = new MapSqlParameterSource();

        try {

            inParameters.addValue("PI_TERMINAL_ASSIGN_ID",item.getTerminalAssignId());
            inParameters.addValue("PI_TERMINAL_COMMAND",item.getTerminalCommand());

            Map out = updateTerminalAssignCommandSimpleJdbcCall.execute(inParameters);
            Integer errorType = (Integer) out.get("P_ERROR");
            // Any nonzero status, 100 included, fails and skips eviction.
            if (errorType != 0) {
                throw new CallSPException("Calling SP " + updateTerminalAssignCommandSimpleJdbcCall.getProcedureName() + " has an error with error:" + errorType, (short) 0);
            }

            // Built from the terminal id even though the procedure was keyed by assign id.
            String key = this.getClass().getName() + item.getTerminalId();

            if (useCache) {
                try {
                    // The same remove-or-overwrite fallback as in updateTerminalAssign.
                    cache.remove(key);
                } catch (Exception e) {
                    cache.put(new Element(key, item));
                }
            }

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
		
    }

	/**
	 * Sends init status, first init date and assign id to SUTAUTI1, then checks for errors and
	 * evicts as the other updates do.
	 */
	@Override
    public void updateTerminalAssignInitStatus(java.math.BigDecimal id , TerminalAssign item) throws DataAccessException {
		

        MapSqlParameterSource inParameters = new MapSqlParameterSource();

        try {

            inParameters.addValue("PI_INIT_STATUS",item.getInitStatus());
            inParameters.addValue("PI_FIRST_INIT_DATE",item.getFirstInitDate());
            inParameters.addValue("PI_TERMINAL_ASSIGN_ID",item.getTerminalAssignId());

            Map out = updateTerminalAssignInitStatusSimpleJdbcCall.execute(inParameters);
            Integer errorType = (Integer) out.get("P_ERROR");
            // Any nonzero status, 100 included, fails and skips eviction.
            if (errorType != 0) {
                throw new CallSPException("Calling SP " + updateTerminalAssignInitStatusSimpleJdbcCall.getProcedureName() + " has an error with error:" + errorType, (short) 0);
            }

            // Built from the terminal id even though the procedure was keyed by assign id.
            String key = this.getClass().getName() + item.getTerminalId();

            if (useCache) {
                try {
                    // The same remove-or-overwrite fallback as in the other updates.
                    cache.remove(key);
                } catch (Exception e) {
                    cache.put(new Element(key, item));
                }
            }

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
		
    }

	/**
	 * Sends the assign id and current application name and version to SUTAUTV1, then checks for
	 * errors and evicts as the other updates do.
	 */
	@Override
    public void updateTerminalAssignVersion(java.math.BigDecimal id , TerminalAssign item) throws DataAccessException {
		

        MapSqlParameterSource inParameters = new MapSqlParameterSource();

        try {

            inParameters.addValue("PI_TERMINAL_ASSIGN_ID",item.getTerminalAssignId());
            inParameters.addValue("PI_CURRENT_APPLICATION_NAME",item.getCurrentApplicationName());
            inParameters.addValue("PI_CURRENT_APPLICATION_VERSION",item.getCurrentApplicationVersion());

            Map out = updateTerminalAssignVersionSimpleJdbcCall.execute(inParameters);
            Integer errorType = (Integer) out.get("P_ERROR");
            // Any nonzero status, 100 included, fails and skips eviction.
            if (errorType != 0) {
                throw new CallSPException("Calling SP " + updateTerminalAssignVersionSimpleJdbcCall.getProcedureName() + " has an error with error:" + errorType, (short) 0);
            }

            // Built from the terminal id even though the procedure was keyed by assign id.
            String key = this.getClass().getName() + item.getTerminalId();

            if (useCache) {
                try {
                    // The same remove-or-overwrite fallback as in the other updates.
                    cache.remove(key);
                } catch (Exception e) {
                    cache.put(new Element(key, item));
                }
            }

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
		
    }


    /**
     * Builds a TerminalAssign from a read procedure's output map, and is shared by all three
     * reads. Each cast must match the Java type its declared out parameter yields, or a
     * ClassCastException is thrown, which the calling read wraps in DataAccessException. Keys a
     * procedure does not declare come back from the map lookup with no entry.
     */
    public TerminalAssign terminalAssignMapBasedParameterizedRowMapper(Map out) throws SQLException {

TerminalAssign item = new TerminalAssign();

        // The Short casts here and for PO_SHAPARAK_FLAG depend on the
        // MySmallInt2ShortSqlReturnType declared for those outputs.
        item.setStatus((Short) out.get("PO_STATUS"));
        item.setInitStatus((Short) out.get("PO_INIT_STATUS"));
        // PO_CREATE_DATE and PO_FIRST_INIT_DATE have no custom return type, so the cast relies on
        // the driver returning Integer for a JDBC INTEGER out parameter.
        item.setCreateDate((Integer) out.get("PO_CREATE_DATE"));
        item.setFirstInitDate((Integer) out.get("PO_FIRST_INIT_DATE"));
        // The Long casts for the id fields through PO_CUSTOMER_BRANCH_ID depend on the
        // MyDecimal2LongSqlReturnType declared for each of them.
        item.setTerminalAssignId((Long) out.get("PO_TERMINAL_ASSIGN_ID"));
        item.setTerminalId((Long) out.get("PO_TERMINAL_ID"));
        item.setTerminalHardWareId((Long) out.get("PO_TERMINAL_HARDWARE_ID"));
        item.setAccountNumber((Long) out.get("PO_ACCOUNT_NUMBER"));
        item.setContractId((Long) out.get("PO_CONTRACT_ID"));
        item.setCustomerId((Long) out.get("PO_CUSTOMER_ID"));
        item.setCastId((Long) out.get("PO_CAST_ID"));
        item.setTerminalTypePrm((Long) out.get("PO_TERMINAL_TYPE_PRM"));
        item.setCustomerBranchId((Long) out.get("PO_CUSTOMER_BRANCH_ID"));
        item.setTerminalHardWareSerial((String) out.get("PO_TERMINAL_HARDWARE_SERIAL"));
        item.setTerminalIp((String) out.get("PO_TERMINAL_IP"));
        item.setTerminalCommand((String) out.get("PO_TERMINAL_COMMAND"));
        item.setTerminalFixMessage((String) out.get("PO_TERMINAL_FIX_MESSAGE"));
        item.setTerminalSupportTelNo((String) out.get("PO_TERMINAL_SUPPORT_TEL_NO"));
        item.setTmsId((String) out.get("PO_TMS_ID"));
        item.setApplicationName((String) out.get("PO_APPLICATION_NAME"));
        item.setApplicationVersion((String) out.get("PO_APPLICATION_VERSION"));
        item.setCurrentApplicationName((String) out.get("PO_CURRENT_APPLICATION_NAME"));
        item.setCurrentApplicationVersion((String) out.get("PO_CURRENT_APPLICATION_VERSION"));
        // The key outputs are declared as CHAR and copied unchanged as strings.
        item.setMacKey((String) out.get("PO_MAC_KEY"));
        item.setMasterKey((String) out.get("PO_MASTER_KEY"));
        item.setPinBlockKey((String) out.get("PO_PIN_BLOCK_KEY"));
        // PO_FIT_GROUP_ID is declared INTEGER with no custom return type, so the same driver rule
        // as the date fields applies.
        item.setFitGroupId((Integer) out.get("PO_FIT_GROUP_ID"));
        item.setCommandParameter((String) out.get("PO_COMMAND_PARAMETER"));
        item.setShaparakFlag((Short) out.get("PO_SHAPARAK_FLAG"));

        return item;
		
    }

}
