/*
 * Base class for one step in a chain of transaction handlers that all read and write a single
 * shared Map. Subclasses implement process(Map), and processChainHandler runs the configured
 * handlers over that map in order. If a handler fails, doReversal(map) turns the reversal flag
 * keys left in the map into Reversal or ChargeReversal records, inserted through SwitchFacade.
 * Records whose insert fails for any reason other than a data-integrity violation are also queued
 * on the jPOS space. The exception is then stored in the map and passed to the exception-handler
 * chain, which may rethrow it.
 */
package com.pritedex.sw.core.interfaces;

import com.aldaria.corebanking.channel.common.model.PSPVoucher;
import com.pritedex.sw.core.SwitchConstants;
import com.pritedex.sw.core.alarm.AlarmMessage;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ChargeReversal;
import com.pritedex.sw.model.entity.Parameter;
import com.pritedex.sw.model.entity.RawTransaction;
import com.pritedex.sw.model.entity.Reversal;
import com.pritedex.sw.model.entity.TPTransaction;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jpos.space.Space;
import org.jpos.space.SpaceFactory;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * Subclasses supply process(Map) and get the chain runner, the reversal helpers and alarm sending
 * from this class.
 */
public abstract class IHandler {

	protected Log log = LogFactory.getLog(getClass());

	// By default Exceptions should be thrown
	boolean throwException = true;

	/**
	 * Main chain, filled by setHandlers and run in array order by processChainHandler; it must be
	 * set before that method is called.
	 */
	protected IHandler[] handlers;

	/**
	 * Optional chain that runs only after a main handler fails; it sees the failure through the
	 * Exception-Class-* map entries.
	 */
	protected IHandler[] exceptionHandler;

	/**
	 * Initial maximum retry count stamped on every Reversal built here; try count always starts at
	 * 0.
	 */
	short reversalMaxTryCount = 5;

	/**
	 * Default priority for new reversals; the immediate-process overload replaces it with 0.
	 */
	short reversalPriority = 1;

	/**
	 * Service group compared against a Jam reversal's original group to choose the
	 * RelativeUnhandled parameter instead of Unhandled.
	 */
	Long POSRefundServiceGroupId = 9L;

	private boolean processReversal;

	/**
	 * Default jPOS space, shared by the alarm sender and the fallback queues for reversals that
	 * could not be inserted.
	 */
	Space space = SpaceFactory.getSpace();

	/**
	 * Singleton model whose SwitchFacade is fetched afresh in each reversal method.
	 */
	BPModel model = BPModel.getInstance();

	/**
	 * Service group recorded on the first reversal of a transfer pair; transferToServiceGroupId is
	 * used for the second.
	 */
	Long transferFromServiceGroupId = 41L;

	Long transferToServiceGroupId = 42L;

	public boolean isProcessReversal() {
		return processReversal;
	}

	protected IHandler() {
		processReversal = false;
	}

	public void setProcessReversal(boolean processReversal) {
		this.processReversal = processReversal;
	}

	/**
	 * Reads and updates the shared map; any exception it throws stops the chain and triggers
	 * reversal in processChainHandler.
	 */
	public abstract void process(Map map) throws Exception;

	public void setThrowException(boolean throwException) {
		this.throwException = throwException;
	}

	/**
	 * Copies the list into an array in iteration order; every element must be an IHandler or the
	 * cast throws ClassCastException.
	 */
	public void setHandlers(List list) {
		Iterator it = list.iterator();
		handlers = new IHandler[list.size()];
		int i = 0;
		while (it.hasNext()) {
			IHandler h = (IHandler) it.next();
			handlers[i] = h;
			i++;
		}
	}

	public void setExceptionHandler(List list) {
		Iterator it = list.iterator();
		exceptionHandler = new IHandler[list.size()];
		int i = 0;
		while (it.hasNext()) {
			IHandler h = (IHandler) it.next();
			exceptionHandler[i] = h;
			i++;
		}
	}

	/**
	 * Runs every handler on the same map, so values put by earlier handlers are visible to later
	 * ones.
	 */
	public void processChainHandler(Map map) throws Exception {
		int i = 0;
		try {
			for (i = 0; i < handlers.length; i++) {
				handlers[i].process(map);
			}
		} catch (Exception e) {
			// After the loop breaks, i still indexes the handler that threw, which is why the
			// following log line can name its class.
			BigDecimal internalReferenceId = (BigDecimal) map.get("Internal-Reference-Number");
			log.error("internalReferenceId = " + internalReferenceId + ", " + e);
			log.info("internalReferenceId = " + internalReferenceId + ", Inside process Reversal Internally, if any in class: " + handlers[i].getClass());
			log.info("internalReferenceId = " + internalReferenceId + ", map = " + map);
			try {
				// Reversals are attempted before exception handling, and any failure here is only
				// logged so that the original exception keeps priority.
				doReversal(map);
			} catch (Exception re) {
				log.error("internalReferenceId = " + internalReferenceId + ", " + re);
			}
			// Exceptions outside the three switch exception types are wrapped in IRuntimeException
			// with code 0. Exception handlers therefore always find one of those types under
			// Exception-Class-Object.
			if (e instanceof IException || e instanceof DataAccessException || e instanceof IRuntimeException) {
				map.put("Exception-Class-Object", e);
			} else {
				e = new IRuntimeException(e, (short) 0);
				map.put("Exception-Class-Object", e);
			}
			map.put("Exception-Class-Name", e.getClass().getName());
			map.put("Exception-Class", e.getClass());
			// The variable i is reused here, so after this point it no longer refers to the
			// failing main handler.
			if (exceptionHandler != null && exceptionHandler.length > 0) {
				try {
					for (i = 0; i < exceptionHandler.length; i++) {
						exceptionHandler[i].process(map);
					}
				} catch (Exception te) {
					log.error("internalReferenceId = " + internalReferenceId + ", exception occured in exception handler, e = " + te);
					throw te;
				}
			} else {
				// With no exception handlers configured, the stored exception is always rethrown,
				// whatever throwException says.
				throw (Exception) map.get("Exception-Class-Object");
			}
			// When exception handlers did run, the exception is rethrown only if throwException is
			// true, which is its default. Setting it to false lets a handled failure return
			// normally.
			if (throwException) {
				throw (Exception) map.get("Exception-Class-Object");
			}
		}
	}

	/**
	 * Scans the map for reversal flag keys and records one reversal per flag found. The record is
	 * built from the RawTransaction or TPTransaction in the map. A flag is removed only when its
	 * insert succeeds, so a failed one stays for a later call. Each insert error is caught and
	 * logged, and every path returns true.
	 */
	public boolean doReversal(Map map) {
		boolean sw = false;

		BigDecimal internalReferenceId = (BigDecimal) map.get("Internal-Reference-Number");
		
		RawTransaction rt = (RawTransaction) map.get("TransactionObject");
		
		// The log reference falls back to the raw transaction's own id when the map has no
		// Internal-Reference-Number entry.
		if (internalReferenceId == null && rt != null) {
			internalReferenceId = rt.getInternalRefrenceId();
		}

		// When both the card and the Shetab flags are set, only this block runs and the method
		// returns early. No other flag in the map is looked at in that case.
		if (map.containsKey("CardReversalFlag") && map.containsKey("ShetabReversalFlag")) {

			log.info(" Strange Case Happened ! ");
			TPTransaction tpTransaction = (TPTransaction) map.get("TPTransactionObject");
			
			// Reversals are recorded only when the TP transaction's service group is 42. For any
			// other group nothing is inserted, both flags stay in the map, and true is still
			// returned.
			if (tpTransaction.getServiceGroupId() == 42) {
				try {
					
					// The first six digits of the PAN decide which side gets which service. For
					// example, PAN 1234561111111111 gives 123456, which is not 610433. The
					// card-channel reversal then goes on the second PAN and the Shetab reversal on
					// the PAN. A PAN shorter than six digits throws here and lands in the catch
					// below.
					if (Integer.valueOf(String.valueOf(tpTransaction.getPan()).substring(0, 6)) != 610433) {

						log.info("PAN: Access - SecondPan: Shetab ");

						String terminalId = tpTransaction.getTerminalId();
						// The first record of the pair goes through doTransferToReversal, so it
						// always takes the RelativeUnhandled state and the from-group. The second
						// uses the ten-argument overload with the to-group.
						doTransferToReversal(tpTransaction.getInternalReferenceId(),
								new Long("0"), isIntegerRegex(terminalId) ? Long.valueOf(terminalId) : 0L, tpTransaction.getTransactionDate(),
								tpTransaction.getTransactionTime(), SwitchConstants.CARD_CHANNEL_REVERSAL_SERVICE_ID, "CardChannelReversalServiceName",
								tpTransaction.getAmount(), tpTransaction.getSecondPan(), transferFromServiceGroupId);
						
						doReversal(tpTransaction.getInternalReferenceId(),
								new Long("0"), isIntegerRegex(terminalId) ? Long.valueOf(terminalId) : 0L, tpTransaction.getTransactionDate(),
								tpTransaction.getTransactionTime(), SwitchConstants.SHETAB_REVERSAL_SERVICE_ID, "shetabReversalServiceName",
								tpTransaction.getAmount(), tpTransaction.getPan(), transferToServiceGroupId);
						
					} else {
						
						log.info("PAN: Shetab - SecondPan: Access ");

						String terminalId = tpTransaction.getTerminalId();
						doTransferToReversal(tpTransaction.getInternalReferenceId(),
								new Long("0"), isIntegerRegex(terminalId) ? Long.valueOf(terminalId) : 0L, tpTransaction.getTransactionDate(),
								tpTransaction.getTransactionTime(), SwitchConstants.SHETAB_REVERSAL_SERVICE_ID, "shetabReversalServiceName",
								tpTransaction.getAmount(), tpTransaction.getSecondPan(), transferFromServiceGroupId);
						
						doReversal(tpTransaction.getInternalReferenceId(),
								new Long("0"), isIntegerRegex(terminalId) ? Long.valueOf(terminalId) : 0L, tpTransaction.getTransactionDate(),
								tpTransaction.getTransactionTime(), SwitchConstants.CARD_CHANNEL_REVERSAL_SERVICE_ID, "CardChannelReversalServiceName",
								tpTransaction.getAmount(), tpTransaction.getPan(), transferToServiceGroupId);
					}
					
					sw = true;
					map.remove("CardReversalFlag");
					map.remove("ShetabReversalFlag");

				} catch (Exception e) {
					log.error("Can not Reverse Card Message with TP_Transaction: " + tpTransaction);
					log.error("Can not Reverse Card Message with RawTransaction: " + rt);
					log.error("internalReferenceId = " + internalReferenceId + ",  Can not Reverse Card Channel Message with Raw_Transaction: " + rt);
					log.error("internalReferenceId = " + internalReferenceId + ", " + e);
				}
			}
			log.info("internalReferenceId = " + internalReferenceId + ",  At least two reversal issued.");
			// Returns before the later flag blocks, so a Negin, Jam or charge flag set together
			// with this pair is left unprocessed.
			return true;
		}

		// Card Channel Reversal Message
		if (map.containsKey("CardReversalFlag")) {
			log.info("internalReferenceId = " + internalReferenceId + ",  Try to Reverse Card Channel Message.");
			TPTransaction tpTransaction = null;
			try {
				// For card-channel reversals the raw transaction is preferred. Only when it is
				// absent is the TP transaction used, with terminal-assign id 0 and a terminal id
				// parsed only if it is all digits.
				if (rt != null) {
					doReversal(rt.getInternalRefrenceId(),
							rt.getTerminalAssignId(), rt.getTerminalId(),
							rt.getRawTransactionDate(), rt.getRawTransactionTime(),
							SwitchConstants.CARD_CHANNEL_REVERSAL_SERVICE_ID,
							"CardChannelReversalServiceName", rt.getAmount(), rt.getPan(), rt.getServiceGroupId(), rt.getImmediateProcess());
				} else {
					tpTransaction = (TPTransaction) map.get("TPTransactionObject");

					String terminalId = tpTransaction.getTerminalId();
					doReversal(tpTransaction.getInternalReferenceId(),
							new Long("0"), isIntegerRegex(terminalId) ? Long.valueOf(terminalId) : 0L, tpTransaction.getTransactionDate(),
							tpTransaction.getTransactionTime(), SwitchConstants.CARD_CHANNEL_REVERSAL_SERVICE_ID, "CardChannelReversalServiceName",
							tpTransaction.getAmount(), tpTransaction.getPan(), tpTransaction.getServiceGroupId().longValue(), tpTransaction.getImmediateProcess());
				}
				sw = true;
				map.remove("CardReversalFlag");
			} catch (Exception e) {
				log.error("Can not Reverse Card Message with TP_Transaction: " + tpTransaction);
				log.error("Can not Reverse Card Message with RawTransaction: " + rt);
				log.error("internalReferenceId = " + internalReferenceId + ",  Can not Reverse Card Channel Message with Raw_Transaction: " + rt);
				log.error("internalReferenceId = " + internalReferenceId + ", " + e);
			}
		}
		// Negin Reversal Message
		if (map.containsKey("NeginReversalFlag")) {
			log.info("internalReferenceId = " + internalReferenceId + ", Try to Reverse Negin Message.");
			TPTransaction tpTransaction = null;
			try {
				if (rt != null) {
					doReversal(rt.getInternalRefrenceId(),
							rt.getTerminalAssignId(), rt.getTerminalId(),
							rt.getRawTransactionDate(), rt.getRawTransactionTime(),
							SwitchConstants.NEGIN_REVERSAL_SERVICE_ID,
							"NeginReversalServiceName", rt.getAmount(), rt.getPan(), rt.getServiceGroupId(), rt.getImmediateProcess());
				} else {
					tpTransaction = (TPTransaction) map.get("TPTransactionObject");

					String terminalId = tpTransaction.getTerminalId();
					doReversal(tpTransaction.getInternalReferenceId(),
							new Long("0"), isIntegerRegex(terminalId) ? Long.valueOf(terminalId) : 0L, tpTransaction.getTransactionDate(),
							tpTransaction.getTransactionTime(), SwitchConstants.NEGIN_REVERSAL_SERVICE_ID, "NeginReversalServiceName",
							tpTransaction.getAmount(), tpTransaction.getPan(), tpTransaction.getServiceGroupId().longValue(), tpTransaction.getImmediateProcess());
				}
				sw = true;
				map.remove("NeginReversalFlag");
			} catch (Exception e) {
				log.error("Can not Reverse Negin Message with TP_Transaction: " + tpTransaction);
				log.error("Can not Reverse Negin Message with RawTransaction: " + rt);
				log.error("internalReferenceId = " + internalReferenceId + ", Can not Reverse Negin Message with Raw_Transaction: " + rt);
				log.error("internalReferenceId = " + internalReferenceId + ", " + e);
			}
		}
		// Shetab Reversal Message
		TPTransaction tp = null;
		if (map.containsKey("ShetabReversalFlag")) {
			log.info("Try to Reverse Shetab Message.");
			try {
				// Unlike the card and Negin blocks, Shetab prefers the TP transaction and falls
				// back to the raw one. In both cases the terminal-assign id is 0.
				tp = (TPTransaction) map.get("TPTransactionObject");
				if (tp != null) {

					String terminalId = tp.getTerminalId();
					doReversal(tp.getInternalReferenceId(),
							new Long("0"), isIntegerRegex(terminalId) ? Long.valueOf(terminalId) : 0L, tp.getTransactionDate(),
							tp.getTransactionTime(), SwitchConstants.SHETAB_REVERSAL_SERVICE_ID, "shetabReversalServiceName",
							tp.getAmount(), tp.getPan(), tp.getServiceGroupId().longValue(), tp.getImmediateProcess());
				} else {
					doReversal(rt.getInternalRefrenceId(),
							new Long("0"), rt.getTerminalId(),
							rt.getRawTransactionDate(), rt.getRawTransactionTime(),
							SwitchConstants.SHETAB_REVERSAL_SERVICE_ID,
							"shetabReversalServiceName", rt.getAmount(), rt.getPan(), rt.getServiceGroupId(), rt.getImmediateProcess());
				}
				sw = true;
				map.remove("ShetabReversalFlag");
			} catch (Exception e) {
				log.error("Can not Reverse Shetab Message with TP_Transaction: " + tp);
				log.error("Can not Reverse Shetab Message with RawTransaction: " + rt);
				log.error(e);
			}
		}
		// Shaparak Reversal Message
		if (map.containsKey("ShaparakReversalFlag")) {
			log.info("Try to Reverse Shaparak Message.");
			try {
				tp = (TPTransaction) map.get("TPTransactionObject");
				if (tp != null) {
					String terminalId = tp.getTerminalId();
					long amount;
					// The Shaparak reversal amount falls back to the acquirer amount when the
					// transaction amount is null. The acquirer amount is then unboxed, so it must
					// not be null as well.
					if (tp.getAmount() == null) {
						amount = tp.getAcquirerAmount();
					} else {
						amount = tp.getAmount();
					}
					doReversal(tp.getInternalReferenceId(),
							new Long("0"), isIntegerRegex(terminalId) ? Long.valueOf(terminalId) : 0L, tp.getTransactionDate(),
							tp.getTransactionTime(), SwitchConstants.SHAPARAK_REVERSAL_SERVICE_ID, "shaparakReversalServiceName",
							amount, tp.getPan(),
							tp.getServiceGroupId().longValue(), tp.getImmediateProcess());
					
				} else {
					doReversal(rt.getInternalRefrenceId(),
							new Long("0"), rt.getTerminalId(),
							rt.getRawTransactionDate(), rt.getRawTransactionTime(),
							SwitchConstants.SHAPARAK_REVERSAL_SERVICE_ID,
							"shaparakReversalServiceName", rt.getAmount(), rt.getPan(), rt.getServiceGroupId(), rt.getImmediateProcess());
				}
				sw = true;
				map.remove("ShaparakReversalFlag");
			} catch (Exception e) {
				log.error("Can not Reverse Shaparak Message with TP_Transaction: " + tp);
				log.error("Can not Reverse Shaparak Message with RawTransaction: " + rt);
				log.error(e);
			}
		}
		// Downstream Reversal Message
		if (map.containsKey("DownstreamReversalFlag")) {
			log.info("Try to Reverse Downstream Message.");
			try {
				// Downstream reversals have no raw-transaction fallback, so a missing
				// TPTransactionObject throws here and is logged.
				tp = (TPTransaction) map.get("TPTransactionObject");
				String terminalId = tp.getTerminalId();
				doReversal(tp.getInternalReferenceId(),
						new Long("0"), isIntegerRegex(terminalId) ? Long.valueOf(terminalId) : 0L, tp.getTransactionDate(),
						tp.getTransactionTime(), SwitchConstants.DOWNSTREAM_REVERSAL_SERVICE_ID, "downstreamReversalServiceName",
						tp.getAmount(), tp.getPan(),
						new Long(tp.getServiceGroupId().longValue()), tp.getImmediateProcess());
				sw = true;
				map.remove("DownstreamReversalFlag");
			} catch (Exception e) {
				log.error("Can not Reverse Downstream Message with TP_Transaction: " + tp);
				log.error(e);
			}
		}
		if (map.containsKey("JamReversalFlag")) {
			log.info("internalReferenceId = " + internalReferenceId + ", Try to Reverse Jam Message.");
			try {
				// Jam reversals use the overload without immediateProcess, so their priority is
				// always reversalPriority.
				doReversal(rt.getInternalRefrenceId(),
						rt.getTerminalAssignId(), rt.getTerminalId(),
						rt.getRawTransactionDate(), rt.getRawTransactionTime(),
						SwitchConstants.JAM_REVERSAL_SERVICE_ID,
						"JamReversalServiceName", rt.getAmount(), rt.getPan(), rt.getServiceGroupId());
				sw = true;
				map.remove("JamReversalFlag");
			} catch (Exception e) {
				log.error("internalReferenceId = " + internalReferenceId + ", Can not Reverse Jam Message with Raw_Transaction: " + rt);
				log.error("internalReferenceId = " + internalReferenceId + ", " + e);
			}
		}

		if (map.containsKey("ChargeReversalFlag")) {

			// The voucher under jamChargeObject supplies every field of the charge reversal except
			// the handled state.
			PSPVoucher charge = (PSPVoucher) map.get("jamChargeObject");
			log.info("internalReferenceId = " + internalReferenceId + ",  Try to Reverse Jam Charge Message.");
			try {
				doChargeReversal(rt.getInternalRefrenceId(), charge);
				sw = true;
				map.remove("ChargeReversalFlag");
			} catch (Exception e) {
				// a duplicate charge reversal is already stored, so the flag is cleared
				if (e instanceof DataAccessException) {
					if (((DataAccessException) e).getException() instanceof DataIntegrityViolationException) {
						map.remove("ChargeReversalFlag");
					}
				}
				log.error("internalReferenceId = " + internalReferenceId + ",  PSPVoucher = " + charge);
				log.error("internalReferenceId = " + internalReferenceId + ", " + e);
			}
		}

		// The log reference here is read directly from the raw transaction, which must therefore
		// be present.
		if (map.containsKey("FuelSubsidyReversalFlag")) {
			log.info("internalReferenceId = " + rt.getInternalRefrenceId() + ", Try to Reverse Fuel Subsidy Message.");
			try {
				doReversal(rt.getInternalRefrenceId(),
						rt.getTerminalAssignId(), rt.getTerminalId(),
						rt.getRawTransactionDate(), rt.getRawTransactionTime(),
						SwitchConstants.FUEL_SUBSIDY_REVERSAL_SERVICE_ID,
						"fuelSubsidyReversalServiceName", rt.getAmount(), rt.getPan(), rt.getServiceGroupId());
				sw = true;
				map.remove("FuelSubsidyReversalFlag");
			} catch (Exception e) {
				log.error("internalReferenceId = " + internalReferenceId + ",  Can not Reverse Fuel Subsidy Message with Raw_Transaction: " + rt);
				log.error("internalReferenceId = " + internalReferenceId + ", " + e);
			}
		}

		if (sw) {
			log.info("internalReferenceId = " + internalReferenceId + ",  At least one reversal issued.");
		}

		// Callers cannot tell from the result whether anything was recorded. Only the flags
		// removed from the map show which reversals succeeded.
		return true;

	}

	/**
	 * Builds a Reversal whose handled state comes from the Unhandled parameter looked up for the
	 * reference id in group 17, and inserts it with insertReversal.
	 */
	public void doReversal(BigDecimal internalReferenceId, Long terminalAssignId, Long terminalId, Integer rawTransactionDate, String rawTransactionTime, Long serviceId,
			String serviceName) {

		SwitchFacade facade = model.getSwitchFacade();
		Parameter parameter = facade.getParameter(internalReferenceId, new Integer(17), "Unhandled");

		Reversal re = new Reversal();

		// The parameter value is parsed into a Short, so it must hold a whole number in Short
		// range or the constructor throws.
		re.setHandled(new Short(parameter.getValue()));
		re.setHandledPrm(parameter.getParameterId());
		re.setInternalRefrenceId(internalReferenceId);
		re.setMaxTryCount(reversalMaxTryCount);
		re.setPriority(reversalPriority);
		re.setRawTransactionDate(rawTransactionDate);
		re.setRawTransactionTime(rawTransactionTime);

		re.setTerminalAssignId(terminalAssignId);
		re.setTerminalId(terminalId);
		re.setTryCount(new Short("0"));
		re.setServiceId(serviceId);
		re.setServiceName(serviceName);
		// An integrity violation is not queued, as the row is taken to exist. Any other
		// DataAccessException, or any other exception, places the same Reversal on
		// internalQueuedReversal in the space. In every case the exception is then rethrown.
		try {
			facade.insertReversal(internalReferenceId, re);
		} catch (Exception e) {
			if (e instanceof DataAccessException) {
				if (((DataAccessException) e).getException() instanceof DataIntegrityViolationException) {
				} else {
					putInternalReversal(re);
				}
			} else {
				putInternalReversal(re);
				e = new IRuntimeException(e, (short) 0);
			}
			throw (IRuntimeException) e;
		}

	}

	/**
	 * Same as the seven-argument form, but it also stores amount, PAN and original service group
	 * and inserts through insertReversal2.
	 */
	public void doReversal(BigDecimal internalReferenceId, Long terminalAssignId, Long terminalId, Integer rawTransactionDate,
			String rawTransactionTime, Long serviceId, String serviceName, Long amount, Long pan, Long serviceGroupId) {

		SwitchFacade facade = model.getSwitchFacade();
		Parameter unhandledParameter = facade.getParameter(internalReferenceId, new Integer(17), "Unhandled");
		Parameter relativeUnhandledParameter = facade.getParameter(internalReferenceId, new Integer(17), "RelativeUnhandled");
		
		Reversal re = new Reversal();

		re.setHandled(new Short(unhandledParameter.getValue()));
		re.setHandledPrm(unhandledParameter.getParameterId());
		
		// Example: a Jam reversal whose original group is 9 gets the RelativeUnhandled state; a
		// Jam reversal from any other group, or a null group, keeps Unhandled.
		if(serviceId.equals(SwitchConstants.JAM_REVERSAL_SERVICE_ID) && serviceGroupId != null && serviceGroupId.equals(POSRefundServiceGroupId)){
			re.setHandled(new Short(relativeUnhandledParameter.getValue()));
			re.setHandledPrm(relativeUnhandledParameter.getParameterId());			
		}
		
		re.setInternalRefrenceId(internalReferenceId);
		re.setMaxTryCount(reversalMaxTryCount);
		re.setPriority(reversalPriority);
		re.setRawTransactionDate(rawTransactionDate);
		re.setRawTransactionTime(rawTransactionTime);

		re.setTerminalAssignId(terminalAssignId);
		re.setTerminalId(terminalId);
		re.setTryCount(new Short("0"));
		re.setServiceId(serviceId);
		re.setServiceName(serviceName);

		// Null amount, PAN or service group is skipped rather than set, so those Reversal fields
		// keep whatever value they start with.
		if(amount != null)
			re.setAmount(amount);
		
		if(pan != null)
			re.setPan(pan);
		
		if(serviceGroupId != null)
			re.setOriginalServiceGroupId(serviceGroupId);
		
		try {
			facade.insertReversal2(internalReferenceId, re);
		} catch (Exception e) {
			if (e instanceof DataAccessException) {
				if (((DataAccessException) e).getException() instanceof DataIntegrityViolationException) {
				} else {
					putInternalReversal(re);
				}
			} else {
				putInternalReversal(re);
				e = new IRuntimeException(e, (short) 0);
			}
			throw (IRuntimeException) e;
		}

	}
	
	/**
	 * Same as the ten-argument form, plus the immediate-process switch that only changes priority.
	 */
	public void doReversal(BigDecimal internalReferenceId, Long terminalAssignId, Long terminalId, Integer rawTransactionDate,
			String rawTransactionTime, Long serviceId, String serviceName, Long amount, Long pan, Long serviceGroupId, Boolean immediateProcess) {

		SwitchFacade facade = model.getSwitchFacade();
		Parameter unhandledParameter = facade.getParameter(internalReferenceId, new Integer(17), "Unhandled");
		Parameter relativeUnhandledParameter = facade.getParameter(internalReferenceId, new Integer(17), "RelativeUnhandled");
		
		Reversal re = new Reversal();

		re.setHandled(new Short(unhandledParameter.getValue()));
		re.setHandledPrm(unhandledParameter.getParameterId());
		
		if(serviceId.equals(SwitchConstants.JAM_REVERSAL_SERVICE_ID) && serviceGroupId != null && serviceGroupId.equals(POSRefundServiceGroupId)){
			re.setHandled(new Short(relativeUnhandledParameter.getValue()));
			re.setHandledPrm(relativeUnhandledParameter.getParameterId());			
		}
		
		re.setInternalRefrenceId(internalReferenceId);
		re.setMaxTryCount(reversalMaxTryCount);
		re.setPriority(reversalPriority);
		
		// immediateProcess is unboxed here, so a null value throws NullPointerException before
		// anything is inserted. When it is true, the priority becomes 0 instead of 1.
		if (immediateProcess)
			re.setPriority((short) 0);
		
		re.setRawTransactionDate(rawTransactionDate);
		re.setRawTransactionTime(rawTransactionTime);

		re.setTerminalAssignId(terminalAssignId);
		re.setTerminalId(terminalId);
		re.setTryCount(new Short("0"));
		re.setServiceId(serviceId);
		re.setServiceName(serviceName);

		if(amount != null)
			re.setAmount(amount);
		
		if(pan != null)
			re.setPan(pan);
		
		if(serviceGroupId != null)
			re.setOriginalServiceGroupId(serviceGroupId);
		
		try {
			facade.insertReversal2(internalReferenceId, re);
		} catch (Exception e) {
			if (e instanceof DataAccessException) {
				if (((DataAccessException) e).getException() instanceof DataIntegrityViolationException) {
				} else {
					putInternalReversal(re);
				}
			} else {
				putInternalReversal(re);
				e = new IRuntimeException(e, (short) 0);
			}
			throw (IRuntimeException) e;
		}

	}	
	
	/**
	 * Used only for the first reversal of a card-and-Shetab transfer pair. It always takes the
	 * RelativeUnhandled state regardless of service id or group, and is otherwise like the
	 * ten-argument doReversal.
	 */
	public void doTransferToReversal(BigDecimal internalReferenceId, Long terminalAssignId, Long terminalId, Integer rawTransactionDate,
			String rawTransactionTime, Long serviceId, String serviceName, Long amount, Long pan, Long serviceGroupId) {

		SwitchFacade facade = model.getSwitchFacade();
		facade.getParameter(internalReferenceId, new Integer(17), "Unhandled");
		Parameter relativeUnhandledParameter = facade.getParameter(internalReferenceId, new Integer(17), "RelativeUnhandled");

		Reversal re = new Reversal();

		re.setHandled(new Short(relativeUnhandledParameter.getValue()));
		re.setHandledPrm(relativeUnhandledParameter.getParameterId());

		re.setInternalRefrenceId(internalReferenceId);
		re.setMaxTryCount(reversalMaxTryCount);
		re.setPriority(reversalPriority);
		re.setRawTransactionDate(rawTransactionDate);
		re.setRawTransactionTime(rawTransactionTime);

		re.setTerminalAssignId(terminalAssignId);
		re.setTerminalId(terminalId);
		re.setTryCount(new Short("0"));
		re.setServiceId(serviceId);
		re.setServiceName(serviceName);

		if (amount != null)
			re.setAmount(amount);

		if (pan != null)
			re.setPan(pan);

		if (serviceGroupId != null)
			re.setOriginalServiceGroupId(serviceGroupId);

		try {
			
			facade.insertReversal2(internalReferenceId, re);

		} catch (Exception e) {
			if (e instanceof DataAccessException) {
				if (((DataAccessException) e).getException() instanceof DataIntegrityViolationException) {
				} else {
					putInternalReversal(re);
				}
			} else {
				putInternalReversal(re);
				e = new IRuntimeException(e, (short) 0);
			}
			throw (IRuntimeException) e;
		}

	}	

	/**
	 * Builds a ChargeReversal from the voucher. Only the parameter lookup and the insert call use
	 * the given reference id; the stored internal reference id is taken from the voucher's switch
	 * trace number.
	 */
	public void doChargeReversal(BigDecimal internalReferenceId, PSPVoucher charge) {
		ChargeReversal cr = new ChargeReversal();

		SwitchFacade facade = model.getSwitchFacade();
		Parameter parameter = facade.getParameter(internalReferenceId, new Integer(17), "Unhandled");

		cr.setHandled(new Short(parameter.getValue()));
		cr.setHandledPrm(parameter.getParameterId());

		// The voucher's amount, trace number, PAN, date and terminal id are converted to numeric
		// types. A value the conversion cannot parse throws here, before anything is inserted or
		// queued.
		cr.setAmount(new Long(charge.getCreditAmount()));

		cr.setInternalRefrenceId(new BigDecimal(charge.getSwitchTraceNo()));
		cr.setPan(new Long(charge.getPan()));
		cr.setProductCode(charge.getProductCode());
		cr.setProductGroup(charge.getCompanyCode());
		cr.setRawTransactionDate(new Integer(charge.getSwitchDate()));
		cr.setRawTransactionTime(charge.getSwitchTime());
		cr.setTerminalId(new Long(charge.getTerminalId()));

		try {

			// Failures are handled as for reversals, except that the fallback queue key is
			// internalQueuedChargeReversal.
			facade.insertChargeReversal(internalReferenceId, cr);

		} catch (Exception e) {
			if (e instanceof DataAccessException) {
				if (((DataAccessException) e).getException() instanceof DataIntegrityViolationException) {
				} else {
					putInternalChargeReversal(cr);
				}
			} else {
				putInternalChargeReversal(cr);
				e = new IRuntimeException(e, (short) 0);
			}
			throw (IRuntimeException) e;
		}
	}

	/**
	 * Writes the alarm to the space under its own key with a lease of timeout milliseconds, after
	 * which the entry expires if nobody has taken it.
	 */
	public void sendAlarm(AlarmMessage alarm, long timeout) {
		if (space == null)
			space = SpaceFactory.getSpace();
		space.out(alarm.getKey(), alarm, timeout);
	}

	/**
	 * Fallback queue for reversals that could not be inserted. Entries written with out(key,
	 * value) carry no lease and stay until taken.
	 */
	private void putInternalReversal(Reversal re) {
		log.info("Put Internal Reversal = " + re);
		space.out("internalQueuedReversal", re);
	}

	private void putInternalChargeReversal(ChargeReversal cr) {
		log.info("Put Internal Charge Reversal = " + cr);
		space.out("internalQueuedChargeReversal", cr);
	}
	

	/**
	 * True only for one or more ASCII digits. An empty string gives false and a null argument
	 * throws. A digit string too long for a long still passes, and the Long.valueOf calls that
	 * rely on this check then throw NumberFormatException.
	 */
	public static boolean isIntegerRegex(final String intNumb) {
		return intNumb.matches("^[0-9]+$");
	}
}
