/*
 * Declares reads and updates of a TerminalAssign within one institution. A record can be looked up
 * by terminal id, by terminal id among inactive records, or by serial number, and the four update
 * methods each take the whole TerminalAssign object.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TerminalAssign;

import java.math.BigDecimal;

public interface TerminalAssignDao {

	public TerminalAssign getTerminalAssign(BigDecimal institutionId,
			Long terminalId) throws DataAccessException;
	
	public TerminalAssign getInActiveTerminalAssign(BigDecimal institutionId,
			Long terminalId) throws DataAccessException;
	
	public TerminalAssign getTerminalAssignBySerialNo(
			BigDecimal institutionId, String serialNo)
			throws DataAccessException;
	
	public void updateTerminalAssign(BigDecimal institutionId,
			TerminalAssign terminalAssign) throws DataAccessException;
	
	/**
	 * The Command, InitStatus and Version updates all receive the full object, so which fields
	 * each one writes is set by the implementation, not by this signature.
	 */
	public void updateTerminalAssignCommand(BigDecimal institutionId,
			TerminalAssign terminalAssign) throws DataAccessException ;
	
	public void updateTerminalAssignInitStatus(BigDecimal institutionId,
			TerminalAssign terminalAssign) throws DataAccessException;
	
	public void updateTerminalAssignVersion(BigDecimal institutionId,
			TerminalAssign terminalAssign) throws DataAccessException;

}
