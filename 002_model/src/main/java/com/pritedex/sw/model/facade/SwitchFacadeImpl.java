/*
 * Gives the switch's processing code a single object through which it reaches its data layer. Its
 * data operations generally pass their arguments, in the same order and unchanged, to one DAO held
 * in a field, and return whatever that DAO returns. Nothing at this level checks, converts, caches
 * or combines results, so a call's behaviour on a missing row, a null or a bad value is decided by
 * the DAO it reaches. The DAO references are the only state, and all callers of an instance share
 * them. Each reference is set through its own public setter, and that setter has to run before any
 * operation that uses the DAO, or the operation throws NullPointerException.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.AccountDao;
import com.pritedex.sw.model.dao.AdditionalDataDao;
import com.pritedex.sw.model.dao.BankIinDao;
import com.pritedex.sw.model.dao.BlockPanDao;
import com.pritedex.sw.model.dao.CastDao;
import com.pritedex.sw.model.dao.ChannelLogDao;
import com.pritedex.sw.model.dao.ChannelParameterDao;
import com.pritedex.sw.model.dao.ChannelParameterLogDao;
import com.pritedex.sw.model.dao.ChargeChannelMessageDao;
import com.pritedex.sw.model.dao.ChargeReversalDao;
import com.pritedex.sw.model.dao.CommissionDao;
import com.pritedex.sw.model.dao.CommissionMapDao;
import com.pritedex.sw.model.dao.CommissionRoleDao;
import com.pritedex.sw.model.dao.CommissionSettleDao;
import com.pritedex.sw.model.dao.CustomerBranchDao;
import com.pritedex.sw.model.dao.CustomerContactDao;
import com.pritedex.sw.model.dao.CustomerDao;
import com.pritedex.sw.model.dao.ExtendedTransactionDao;
import com.pritedex.sw.model.dao.FuelBlockedPanDao;
import com.pritedex.sw.model.dao.FuelCardBindingDao;
import com.pritedex.sw.model.dao.FuelChannelMessageDao;
import com.pritedex.sw.model.dao.FuelEPurseTransactionDao;
import com.pritedex.sw.model.dao.FuelSubsidyDao;
import com.pritedex.sw.model.dao.GeneralServiceDao;
import com.pritedex.sw.model.dao.GiftDao;
import com.pritedex.sw.model.dao.IsoChannelMessageDao;
import com.pritedex.sw.model.dao.IsoChannelRequestDao;
import com.pritedex.sw.model.dao.IsoChannelResponseDao;
import com.pritedex.sw.model.dao.JamChannelRequestDao;
import com.pritedex.sw.model.dao.JamChannelResponseDao;
import com.pritedex.sw.model.dao.LocationDao;
import com.pritedex.sw.model.dao.LotteryTermDao;
import com.pritedex.sw.model.dao.ManualSettlementDao;
import com.pritedex.sw.model.dao.ParameterDao;
import com.pritedex.sw.model.dao.PosInstallPanDao;
import com.pritedex.sw.model.dao.PosInstallUserDao;
import com.pritedex.sw.model.dao.RawTransactionDao;
import com.pritedex.sw.model.dao.RefrenceNumberDao;
import com.pritedex.sw.model.dao.ReversalDao;
import com.pritedex.sw.model.dao.ServiceGroupDao;
import com.pritedex.sw.model.dao.SettlementDao;
import com.pritedex.sw.model.dao.SwitchCommandDao;
import com.pritedex.sw.model.dao.TerminalAssignDao;
import com.pritedex.sw.model.dao.TerminalAuthorityDao;
import com.pritedex.sw.model.dao.TerminalFitDao;
import com.pritedex.sw.model.dao.TerminalIpDao;
import com.pritedex.sw.model.dao.TerminalMonitoringDao;
import com.pritedex.sw.model.dao.TerminalMonitoringDetailDao;
import com.pritedex.sw.model.dao.TerminalParametersDao;
import com.pritedex.sw.model.dao.TerminalServiceAccountDao;
import com.pritedex.sw.model.dao.TerminalServiceDao;
import com.pritedex.sw.model.dao.TerminalSettlementDao;
import com.pritedex.sw.model.dao.TpTransactionDao;
import com.pritedex.sw.model.dao.TpTransactionRequestDao;
import com.pritedex.sw.model.dao.TpTransactionResponseDao;
import com.pritedex.sw.model.dao.UserIpDao;
import com.pritedex.sw.model.dao.WebServiceChannelMessageDao;
import com.pritedex.sw.model.dao.WebServiceChannelReportDao;
import com.pritedex.sw.model.dao.WinnerListDao;
import com.pritedex.sw.model.dao.WinnerPanDao;
import com.pritedex.sw.model.dao.WorkingDayDao;
import com.pritedex.sw.model.entity.Account;
import com.pritedex.sw.model.entity.AdditionalData;
import com.pritedex.sw.model.entity.BankIin;
import com.pritedex.sw.model.entity.Cast;
import com.pritedex.sw.model.entity.ChannelLog;
import com.pritedex.sw.model.entity.ChannelParameter;
import com.pritedex.sw.model.entity.ChannelParameterLog;
import com.pritedex.sw.model.entity.ChargeChannelMessage;
import com.pritedex.sw.model.entity.ChargeReversal;
import com.pritedex.sw.model.entity.Commission;
import com.pritedex.sw.model.entity.CommissionMap;
import com.pritedex.sw.model.entity.CommissionRole;
import com.pritedex.sw.model.entity.CommissionSettle;
import com.pritedex.sw.model.entity.Customer;
import com.pritedex.sw.model.entity.CustomerBranch;
import com.pritedex.sw.model.entity.CustomerContact;
import com.pritedex.sw.model.entity.ExtendedTransaction;
import com.pritedex.sw.model.entity.FuelBlockedPan;
import com.pritedex.sw.model.entity.FuelCardBinding;
import com.pritedex.sw.model.entity.FuelChannelMessage;
import com.pritedex.sw.model.entity.FuelEPurseTransaction;
import com.pritedex.sw.model.entity.GeneralService;
import com.pritedex.sw.model.entity.Gift;
import com.pritedex.sw.model.entity.IsoChannelMessage;
import com.pritedex.sw.model.entity.IsoChannelRequest;
import com.pritedex.sw.model.entity.IsoChannelResponse;
import com.pritedex.sw.model.entity.JamChannelRequest;
import com.pritedex.sw.model.entity.JamChannelResponse;
import com.pritedex.sw.model.entity.Location;
import com.pritedex.sw.model.entity.ManualSettlement;
import com.pritedex.sw.model.entity.Parameter;
import com.pritedex.sw.model.entity.PosInstallPan;
import com.pritedex.sw.model.entity.PosInstallUser;
import com.pritedex.sw.model.entity.RawTransaction;
import com.pritedex.sw.model.entity.RefrenceNumber;
import com.pritedex.sw.model.entity.Reversal;
import com.pritedex.sw.model.entity.ServiceGroup;
import com.pritedex.sw.model.entity.Settlement;
import com.pritedex.sw.model.entity.SwitchCommand;
import com.pritedex.sw.model.entity.TPTransaction;
import com.pritedex.sw.model.entity.TerminalAssign;
import com.pritedex.sw.model.entity.TerminalMonitoring;
import com.pritedex.sw.model.entity.TerminalMonitoringDetail;
import com.pritedex.sw.model.entity.TerminalParameters;
import com.pritedex.sw.model.entity.TerminalService;
import com.pritedex.sw.model.entity.TerminalServiceAccount;
import com.pritedex.sw.model.entity.TerminalSettlement;
import com.pritedex.sw.model.entity.TpTransactionRequest;
import com.pritedex.sw.model.entity.TpTransactionResponse;
import com.pritedex.sw.model.entity.WebServiceChannelMessage;
import com.pritedex.sw.model.entity.WebServiceChannelReport;
import com.pritedex.sw.model.entity.WinnerList;
import com.pritedex.sw.model.entity.WinnerPan;
import com.pritedex.sw.model.entity.WorkingDay;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements SwitchFacade purely by composition, with one reference per DAO type and no other
 * fields. The setters write plain fields without synchronization. If a field is set after other
 * threads have started using the instance, the Java memory model gives those threads no guarantee
 * of seeing the new value.
 */
public class SwitchFacadeImpl implements SwitchFacade {

  /**
   * The fields have no access modifier, so code elsewhere in this package can read or replace them
   * directly without the setters. This one is used only by the two
   * newGetAndUpdateRefNoWithCachPeriod overloads.
   */
  RefrenceNumberDao refrenceNumberDao;
  /**
   * Backs the four raw transaction operations: insert, the two lookups by internal reference id
   * and channel type, and the bill payment check.
   */
  RawTransactionDao rawTransactionDao;
  TerminalAssignDao terminalAssignDao;
  ServiceGroupDao serviceGroupDao;
  GeneralServiceDao generalServiceDao;
  /**
   * Backs six operations: the message insert, the internal reference id search, the two
   * reference-id message lookups, the offline duplicate check and the POS transfer authorization
   * lookup.
   */
  IsoChannelMessageDao isoChannelMessageDao;
  ReversalDao reversalDao;
  /**
   * Serves fourteen operations, from single and list inserts to the unsettled-list readers, the
   * retry id pair and getMaxSettlementID.
   */
  SettlementDao settlementDao;
  TerminalServiceDao terminalServiceDao;
  CommissionDao commissionDao;
  CommissionRoleDao commissionRoleDao;
  CommissionSettleDao commissionSettleDao;
  ParameterDao parameterDao;
  FuelChannelMessageDao fuelChannelMessageDao;
  FuelCardBindingDao fuelCardBindingDao;
  CustomerDao customerDao;
  AccountDao accountDao;
  CustomerBranchDao customerBranchDao;
  CustomerContactDao customerContactDao;
  PosInstallUserDao posInstallUserDao;
  TerminalServiceAccountDao terminalServiceAccountDao;
  ChargeReversalDao chargeReversalDao;
  AdditionalDataDao additionalDataDao;
  ChargeChannelMessageDao chargeChannelMessageDao;
  /**
   * The most used reference in this class: twenty operations, covering the order-id, bill-id,
   * session and try-count checks, go through it.
   */
  WebServiceChannelMessageDao webServiceChannelMessageDao;
  TerminalAuthorityDao terminalAuthorityDao;
  GiftDao giftDao;
  WinnerListDao winnerListDao;
  WinnerPanDao winnerPanDao;
  BlockPanDao blockPanDao;
  LotteryTermDao lotteryTermDao;
  TerminalIpDao terminalIpDao;
  WebServiceChannelReportDao webServiceChannelReportDao;
  /**
   * Backs seven operations: two lookups by channel type, both cut-off calls, the key update, the
   * sign-off status update and the Shaparak key update.
   */
  ChannelParameterDao channelParameterDao;
  ChannelLogDao channelLogDao;
  /**
   * The field is spelled fuelEpurseTransactionDao, while its type is FuelEPurseTransactionDao;
   * code in this package must use the field spelling.
   */
  FuelEPurseTransactionDao fuelEpurseTransactionDao;
  BankIinDao bankIinDao;
  FuelSubsidyDao fuelSubsidyDao;
  JamChannelRequestDao jamChannelRequestDao;
  JamChannelResponseDao jamChannelResponseDao;
  WorkingDayDao workingDayDao;
  /**
   * Used by nine operations, including the combined insert that also returns a TerminalAssign.
   */
  IsoChannelRequestDao isoChannelRequestDao;
  IsoChannelResponseDao isoChannelResponseDao;
  TpTransactionDao tpTransactionDao;
  CommissionMapDao commissionMapDao;
  FuelBlockedPanDao fuelBlockedPanDao;
  TerminalFitDao terminalFitDao;
  TpTransactionRequestDao tpTransactionRequestDao;
  TpTransactionResponseDao tpTransactionResponseDao;
  SwitchCommandDao switchCommandDao;
  ChannelParameterLogDao channelParameterLogDao;
  TerminalSettlementDao terminalSettlementDao;
  ExtendedTransactionDao extendedTransactionDao;
  UserIpDao userIpDao;
  CastDao castDao;
  LocationDao locationDao;
  PosInstallPanDao posInstallPanDao;
  ManualSettlementDao manualSettlementDao;
  TerminalParametersDao terminalParametersDao;
  TerminalMonitoringDao terminalMonitoringDao;
  TerminalMonitoringDetailDao terminalMonitoringDetailDao;

  /**
   * Like every setter here, this is a plain assignment with no null check. Passing null makes
   * insertTpTransaction and getTpTransactionByInternalRefrenceId throw NullPointerException later,
   * when they are called.
   */
  public void setTpTransactionDao(TpTransactionDao tpTransactionDao) {
    this.tpTransactionDao = tpTransactionDao;
  }

  /**
   * @param fuelSubsidyDao the fuelSubsidyDao to set
   */
  public void setFuelSubsidyDao(FuelSubsidyDao fuelSubsidyDao) {
    // If this is never called, all three fuel subsidy operations fail with NullPointerException.
    this.fuelSubsidyDao = fuelSubsidyDao;
  }

  /**
   * One unset or null reference here breaks all seven channel parameter operations, including both
   * cut-off methods.
   */
  public void setChannelParameterDao(ChannelParameterDao channelParameterDao) {
    this.channelParameterDao = channelParameterDao;
  }

  /**
   * @param webServiceChannelReportDao the webServiceChannelReportDao to set
   */
  public void setWebServiceChannelReportDao(
      WebServiceChannelReportDao webServiceChannelReportDao) {
    this.webServiceChannelReportDao = webServiceChannelReportDao;
  }

  /**
   * @param terminalIpDao the terminalIpDao to set
   */
  public void setTerminalIpDao(TerminalIpDao terminalIpDao) {
    this.terminalIpDao = terminalIpDao;
  }

  /**
   * @param lotteryTermDao the lotteryTermDao to set
   */
  public void setLotteryTermDao(LotteryTermDao lotteryTermDao) {
    this.lotteryTermDao = lotteryTermDao;
  }

  /**
   * @param blockPanDao the blockPanDao to set
   */
  public void setBlockPanDao(BlockPanDao blockPanDao) {
    this.blockPanDao = blockPanDao;
  }

  /**
   * @param winnerPanDao the winnerPanDao to set
   */
  public void setWinnerPanDao(WinnerPanDao winnerPanDao) {
    this.winnerPanDao = winnerPanDao;
  }

  /**
   * @param winnerListDao the winnerListDao to set
   */
  public void setWinnerListDao(WinnerListDao winnerListDao) {
    this.winnerListDao = winnerListDao;
  }

  /**
   * @param giftDao the giftDao to set
   */
  public void setGiftDao(GiftDao giftDao) {
    this.giftDao = giftDao;
  }

  /**
   * @param terminalAuthorityDao the terminalAuthorityDao to set
   */
  public void setTerminalAuthorityDao(TerminalAuthorityDao terminalAuthorityDao) {
    this.terminalAuthorityDao = terminalAuthorityDao;
  }

  /**
   * @param webServiceChannelMessageDao the webServiceChannelMessageDao to set
   */
  public void setWebServiceChannelMessageDao(
      WebServiceChannelMessageDao webServiceChannelMessageDao) {
    // Every web-service message check below reads this field, so it has to be set before any of
    // them is used.
    this.webServiceChannelMessageDao = webServiceChannelMessageDao;
  }

  /**
   * @param chargeChannelMessageDao the chargeChannelMessageDao to set
   */
  public void setChargeChannelMessageDao(
      ChargeChannelMessageDao chargeChannelMessageDao) {
    this.chargeChannelMessageDao = chargeChannelMessageDao;
  }

  /**
   * @param additionalDataDao the additionalDataDao to set
   */
  public void setAdditionalDataDao(AdditionalDataDao additionalDataDao) {
    this.additionalDataDao = additionalDataDao;
  }

  /**
   * @param chargeReversalDao the chargeReversalDao to set
   */
  public void setChargeReversalDao(ChargeReversalDao chargeReversalDao) {
    this.chargeReversalDao = chargeReversalDao;
  }

  /**
   * @param terminalServiceAccountDao the terminalServiceAccountDao to set
   */
  public void setTerminalServiceAccountDao(
      TerminalServiceAccountDao terminalServiceAccountDao) {
    this.terminalServiceAccountDao = terminalServiceAccountDao;
  }

  /**
   * @param posInstallUserDao the posInstallUserDao to set
   */
  public void setPosInstallUserDao(PosInstallUserDao posInstallUserDao) {
    this.posInstallUserDao = posInstallUserDao;
  }

  /**
   * @param customerContactDao the customerContactDao to set
   */
  public void setCustomerContactDao(CustomerContactDao customerContactDao) {
    this.customerContactDao = customerContactDao;
  }

  /**
   * @param customerBranchDao the customerBranchDao to set
   */
  public void setCustomerBranchDao(CustomerBranchDao customerBranchDao) {
    this.customerBranchDao = customerBranchDao;
  }

  /**
   * @param accountDao the accountDao to set
   */
  public void setAccountDao(AccountDao accountDao) {
    this.accountDao = accountDao;
  }

  /**
   * @param customerDao the customerDao to set
   */
  public void setCustomerDao(CustomerDao customerDao) {
    this.customerDao = customerDao;
  }

  /**
   * @param reversalDao the reversalDao to set
   */
  public void setReversalDao(ReversalDao reversalDao) {
    this.reversalDao = reversalDao;
  }

  /**
   * @param generalServiceDao the generalServiceDao to set
   */
  public void setGeneralServiceDao(GeneralServiceDao generalServiceDao) {
    this.generalServiceDao = generalServiceDao;
  }

  /**
   * @param refrenceNumberDao the refrenceNumberDao to set
   */
  public void setRefrenceNumberDao(RefrenceNumberDao refrenceNumberDao) {
    this.refrenceNumberDao = refrenceNumberDao;
  }

  /**
   * @param terminalServiceDao the terminalServiceDao to set
   */
  public void setTerminalServiceDao(TerminalServiceDao terminalServiceDao) {
    this.terminalServiceDao = terminalServiceDao;
  }

  /**
   * @param commissionDao the commissionDao to set
   */
  public void setCommissionDao(CommissionDao commissionDao) {
    this.commissionDao = commissionDao;
  }

  /**
   * @param commissionRoleDao the commissionRoleDao to set
   */
  public void setCommissionRoleDao(CommissionRoleDao commissionRoleDao) {
    this.commissionRoleDao = commissionRoleDao;
  }

  /**
   * @param settlementDao the settlementDao to set
   */
  public void setSettlementDao(SettlementDao settlementDao) {
    // A later call replaces the earlier reference outright; operations already running keep using
    // whichever reference they read.
    this.settlementDao = settlementDao;
  }

  /**
   * @param rawTransactionDao the rawTransactionDao to set
   */
  public void setRawTransactionDao(RawTransactionDao rawTransactionDao) {
    this.rawTransactionDao = rawTransactionDao;
  }

  /**
   * @param terminalAssignDao the terminalAssignDao to set
   */
  public void setTerminalAssignDao(TerminalAssignDao terminalAssignDao) {
    this.terminalAssignDao = terminalAssignDao;
  }

  /**
   * @param commissionSettleDao the commissionSettleDao to set
   */
  public void setCommissionSettleDao(CommissionSettleDao commissionSettleDao) {
    this.commissionSettleDao = commissionSettleDao;
  }

  /**
   * @param serviceGroupDao the serviceGroupDao to set
   */
  public void setServiceGroupDao(ServiceGroupDao serviceGroupDao) {
    this.serviceGroupDao = serviceGroupDao;
  }

  /**
   * @param parameterDao the parameterDao to set
   */
  public void setParameterDao(ParameterDao parameterDao) {
    this.parameterDao = parameterDao;
  }

  /**
   * @param isoChannelMessageDao the isoChannelMessageDao to set
   */
  public void setIsoChannelMessageDao(IsoChannelMessageDao isoChannelMessageDao) {
    // Shared by the insert and the lookup methods of ISO messages, so all of them work against the
    // same DAO instance.
    this.isoChannelMessageDao = isoChannelMessageDao;
  }

  /**
   * @param fuelChannelMessageDao the fuelChannelMessageDao to set
   */
  public void setFuelChannelMessageDao(
      FuelChannelMessageDao fuelChannelMessageDao) {
    this.fuelChannelMessageDao = fuelChannelMessageDao;
  }

  /**
   * @param fuelCardBindingDao the fuelCardBindingDao to set
   */
  public void setFuelCardBindingDao(FuelCardBindingDao fuelCardBindingDao) {
    this.fuelCardBindingDao = fuelCardBindingDao;
  }

  /**
   * @param posInstallPanDao the posInstallPanDao to set
   */
  public void setPosInstallPanDao(PosInstallPanDao posInstallPanDao) {
    this.posInstallPanDao = posInstallPanDao;
  }

  /**
   * @param manualSettlementDao the manualSettlementDao to set
   */
  public void setManualSettlementDao(ManualSettlementDao manualSettlementDao) {
    this.manualSettlementDao = manualSettlementDao;
  }

  /**
   * @param terminalParametersDao the terminalParametersDao to set
   */
  public void setTerminalParametersDao(TerminalParametersDao terminalParametersDao) {
    this.terminalParametersDao = terminalParametersDao;
  }

  /**
   * @param terminalMonitoringDao the terminalMonitoringDao to set
   */
  public void setTerminalMonitoringDao(TerminalMonitoringDao terminalMonitoringDao) {
    this.terminalMonitoringDao = terminalMonitoringDao;
  }

  /**
   * @param terminalMonitoringDetailDao the terminalMonitoringDetailDao to set
   */
  public void setTerminalMonitoringDetailDao(TerminalMonitoringDetailDao terminalMonitoringDetailDao) {
    this.terminalMonitoringDetailDao = terminalMonitoringDetailDao;
  }

  /**
   * This overload picks the reference number by a numeric type. The cache period is a primitive
   * long, so a null Long from a caller fails with NullPointerException while unboxing, before the
   * DAO is reached.
   */
  public RefrenceNumber newGetAndUpdateRefNoWithCachPeriod(BigDecimal institutionId, Long refenceNumberType, long chachePeriod) throws DataAccessException {
    return refrenceNumberDao.newGetAndUpdateRefNoWithCachPeriod(institutionId, refenceNumberType, chachePeriod);
  }

  /**
   * This overload passes an existing RefrenceNumber object instead of a type id. Java chooses
   * between the two overloads by the static type of the second argument. An uncast null literal
   * there matches both and does not compile.
   */
  public RefrenceNumber newGetAndUpdateRefNoWithCachPeriod(BigDecimal institutionId, RefrenceNumber refrenceNumber, long cachePeriod) throws DataAccessException {
    return refrenceNumberDao.newGetAndUpdateRefNoWithCachPeriod(institutionId, refrenceNumber, cachePeriod);
  }

  public void updateRefrenceNumber(RefrenceNumber refrenceNumber) throws DataAccessException {
  }

  /**
   * Nothing is returned, so a failure reaches the caller only as an exception thrown by the DAO.
   */
  public void insertRawTransaction(BigDecimal institutionId, RawTransaction rawTransaction) throws DataAccessException {
    rawTransactionDao.insertRawTransaction(institutionId, rawTransaction);
  }

  /**
   * Looks up a row by institution, internal reference id and channel type.
   */
  public RawTransaction getRawTransaction(BigDecimal institutionId, BigDecimal internalRefrenceId, Short channeltype) throws DataAccessException {
    return rawTransactionDao.getRawTransaction(institutionId, internalRefrenceId, channeltype);
  }

  /**
   * Takes the same three keys as getRawTransaction but calls a different DAO method. Which row
   * each returns when several match is decided there, not here.
   */
  public RawTransaction getRawTransactionDesc(BigDecimal institutionId, BigDecimal internalRefrenceId, Short channeltype) throws DataAccessException {
    return rawTransactionDao.getRawTransactionDesc(institutionId, internalRefrenceId, channeltype);
  }

  /**
   * The result is a Boolean wrapper passed straight through. If the DAO yields null, a caller that
   * unboxes it in a condition gets NullPointerException.
   */
  public Boolean isBillPaymentIdPaid(BigDecimal institutionId, Long billId, Long paymentId) throws DataAccessException {
    return rawTransactionDao.isBillPaymentIdPaid(institutionId, billId, paymentId);
  }

  /**
   * This lookup, the inactive variant and the serial-number variant all go to terminalAssignDao,
   * so they read through the same DAO.
   */
  public TerminalAssign getTerminalAssign(BigDecimal institutionId, Long terminalId) throws DataAccessException {
    return terminalAssignDao.getTerminalAssign(institutionId, terminalId);
  }

  public TerminalAssign getInActiveTerminalAssign(BigDecimal institutionId, Long terminalId) throws DataAccessException {
    return terminalAssignDao.getInActiveTerminalAssign(institutionId, terminalId);
  }

  /**
   * The serial number string is passed exactly as given, so any trimming or case handling must
   * happen in the DAO.
   */
  public TerminalAssign getTerminalAssignBySerialNo(BigDecimal institutionId, String serialNo) throws DataAccessException {
    return terminalAssignDao.getTerminalAssignBySerialNo(institutionId, serialNo);
  }

  /**
   * Passes the whole TerminalAssign object. The updateTerminalAssignCommand, InitStatus and
   * Version methods further down take the same object type but call separate DAO methods.
   */
  public void updateTerminalAssign(BigDecimal institutionId, TerminalAssign terminalAssign) throws DataAccessException {
    terminalAssignDao.updateTerminalAssign(institutionId, terminalAssign);
  }

  /**
   * Takes a Long group id, while getSwitchCommandByServiceGroupId further down takes the group as
   * a Short.
   */
  public ServiceGroup getServiceGroup(BigDecimal institutionId, Long serviceGroupId) throws DataAccessException {
    return serviceGroupDao.getServiceGroup(institutionId, serviceGroupId);

  }

  /**
   * A service is addressed here by the pair of group id and service id.
   * getGeneralServiceByGeneralServiceId reaches the same DAO with a single id instead.
   */
  public GeneralService getGeneralService(BigDecimal institutionId, Long serviceGroupId, Long serviceId) throws DataAccessException {
    return generalServiceDao.getGeneralService(institutionId, serviceGroupId, serviceId);
  }

  public GeneralService getGeneralServiceByGeneralServiceId(BigDecimal institutionId, Long generalServiceId) throws DataAccessException {
    return generalServiceDao.getGeneralServiceByGeneralServiceId(institutionId, generalServiceId);

  }

  /**
   * The ISO message insert and the reference-id and duplicate lookups further down share
   * isoChannelMessageDao.
   */
  public void insertIsoChannelMessage(BigDecimal institutionId, IsoChannelMessage isoChannelMessage) throws DataAccessException {
    isoChannelMessageDao.insertIsoChannelMessage(institutionId, isoChannelMessage);
  }

  /**
   * insertReversal and insertReversal2 take identical arguments and differ only in the DAO method
   * they call. getUnreversedList and getUnreversedList2 follow the same pattern.
   */
  public void insertReversal(BigDecimal institutionId, Reversal reversal) throws DataAccessException {
    reversalDao.insertReversal(institutionId, reversal);
  }

  public void insertReversal2(BigDecimal institutionId, Reversal reversal) throws DataAccessException {
    reversalDao.insertReversal2(institutionId, reversal);
  }

  /**
   * The amount is an Integer here, while several other lookups use Long. An amount above
   * Integer.MAX_VALUE (2147483647) cannot be passed through this call.
   */
  public BigDecimal getInternalRefrenceIdFromISOChannelMessage(BigDecimal institutionId, String pan, Long terminalId, Long traceNumber, Integer amount, Short transactionType, String reference_id) throws DataAccessException {
    return isoChannelMessageDao.getInternalRefrenceIdFromISOChannelMessage(institutionId, pan, terminalId, traceNumber, amount, transactionType, reference_id);
  }

  /**
   * Single-row insert. insertSettlementList hands a whole list to the DAO in one call, and what
   * happens on an empty or null list is left to the DAO.
   */
  public void insertSettlement(BigDecimal institutionId, Settlement settlement) throws DataAccessException {
    settlementDao.insertSettlement(institutionId, settlement);
  }

  public void insertSettlementList(BigDecimal institutionId, List<Settlement> settlements) throws DataAccessException {
    settlementDao.insertSettlementList(institutionId, settlements);
  }

  /**
   * Returns a raw List, so the element type is not fixed by the signature. Callers cast elements
   * themselves, and a wrong cast fails only at run time with ClassCastException.
   */
  public List getUnsettledList(BigDecimal institutionId, Integer recordLimit) throws DataAccessException {
    return settlementDao.getUnsettledList(institutionId, recordLimit);
  }

  /**
   * The BigDecimal delay rate is forwarded untouched. This method and
   * getUnsettledListWithDelay4Others take identical arguments and differ only in the DAO method
   * reached.
   */
  public List getUnsettledListWithDelay4Shaparak(BigDecimal institutionId, Integer recordLimit, BigDecimal delayrate) throws DataAccessException {
    return settlementDao.getUnsettledListWithDelay4Shaparak(institutionId, recordLimit, delayrate);
  }

  public List getUnsettledListWithDelay4Others(BigDecimal institutionId, Integer recordLimit, BigDecimal delayrate) throws DataAccessException {
    return settlementDao.getUnsettledListWithDelay4Others(institutionId, recordLimit, delayrate);
  }

  /**
   * The key is the settlement's message id as a BigDecimal, not one of the Long ids used by the
   * retry methods further down.
   */
  public Settlement getSettlementStatus(BigDecimal institutionId, BigDecimal message_id) throws DataAccessException {
    return settlementDao.getSettlementStatus(institutionId, message_id);
  }

  /**
   * Updates a whole settlement object. updateUnsuccessfulSettlementRecordsHandledStatus instead
   * marks rows by a list of ids.
   */
  public void updateSettlement(BigDecimal institutionId, Settlement settlement) throws DataAccessException {
    settlementDao.updateSettlement(institutionId, settlement);
  }

  /**
   * This method and getISOChannelMessageByOriginalRefrenceId both take the BigDecimal in the same
   * position. Only the DAO method called, plus the extra reference_id string in the second,
   * separates the original-id search from this one.
   */
  public IsoChannelMessage getISOChannelMessageByInternalRefrenceId(BigDecimal institutionId, String pan, BigDecimal internalRefrenceId, Short channelType) throws DataAccessException {
    return isoChannelMessageDao.getISOChannelMessageByInternalRefrenceId(institutionId, pan, internalRefrenceId, channelType);
  }

  public IsoChannelMessage getISOChannelMessageByOriginalRefrenceId(BigDecimal institutionId, String pan, BigDecimal internalRefrenceId, Short channelType, String reference_id) throws DataAccessException {
    return isoChannelMessageDao.getISOChannelMessageByOriginalRefrenceId(institutionId, pan, internalRefrenceId, channelType, reference_id);
  }

  public void updateReversal(BigDecimal institutionId, Reversal reversal) throws DataAccessException {
    reversalDao.updateReversal(institutionId, reversal);
  }

  /**
   * Returns Long ids rather than Reversal objects. That matches the list type accepted by
   * updateUnsuccessfulReversalRecordsHandledStatus.
   */
  public List<Long> retrieveUnsuccessfulReversalRecords(BigDecimal institutionId, Integer recordLimit) throws DataAccessException {
    return reversalDao.retrieveUnsuccessfulReversalRecords(institutionId, recordLimit);
  }

  /**
   * The return type is a primitive boolean, so callers always get true, false or an exception,
   * never null.
   */
  public boolean updateUnsuccessfulReversalRecordsHandledStatus(BigDecimal institutionId, List<Long> list) throws DataAccessException {
    return reversalDao.updateUnsuccessfulReversalRecordsHandledStatus(institutionId, list);
  }

  /**
   * getTerminalServiceWithoutStatusCheck at the end of the class takes the same three arguments
   * but calls a different DAO method.
   */
  public TerminalService getTerminalService(BigDecimal institutionId, Long terminalId, Long serviceId) throws DataAccessException {
    return terminalServiceDao.getTerminalService(institutionId, terminalId, serviceId);
  }

  /**
   * Whether a terminal with no services yields an empty list or null is decided by the DAO.
   */
  public List<TerminalService> getTerminalServiceList(BigDecimal institutionId, Long terminalId) throws DataAccessException {
    return terminalServiceDao.getTerminalServiceList(institutionId, terminalId);
  }

  /**
   * Commission, role and settle rows are addressed by a growing key: commissionId alone here, then
   * with roleId, then with roleId and settleId. Each level has its own DAO.
   */
  public Commission getCommission(BigDecimal institutionId, Long commissionId) throws DataAccessException {
    return commissionDao.getCommission(institutionId, commissionId);
  }

  public CommissionRole getCommissionRole(BigDecimal institutionId, Long commissionId, Long roleId) throws DataAccessException {
    return commissionRoleDao.getCommissionRole(institutionId, commissionId, roleId);
  }

  /**
   * getCommissionSettleList further down reaches the same DAO by internal reference id instead of
   * this three-part key.
   */
  public CommissionSettle getCommissionSettle(BigDecimal institutionId, Long commissionId, Long roleId, Long settleId) throws DataAccessException {
    return commissionSettleDao.getCommissionSettle(institutionId, commissionId, roleId, settleId);
  }

  /**
   * Looks up a parameter by type and string key. getParameterByParameterId and
   * getParameterValueByGroupIdAndKey read through the same DAO; the last returns only the value
   * string.
   */
  public Parameter getParameter(BigDecimal institutionId, Integer parameterType, String key) throws DataAccessException {
    return parameterDao.getParameter(institutionId, parameterType, key);
  }

  /**
   * Fuel channel messages follow the same insert-then-lookup pattern as ISO messages, on their own
   * DAO. The fuel PAN is a Long here, while the ISO message lookups take the PAN as a String.
   */
  public void insertFuelChannelMessage(BigDecimal institutionId, FuelChannelMessage fuelChannelMessage) throws DataAccessException {
    fuelChannelMessageDao.insertFuelChannelMessage(institutionId, fuelChannelMessage);
  }

  /**
   * The argument order differs from getInternalRefrenceIdFromISOChannelMessage: channel type and
   * transaction type come before the terminal id here. Both are Shorts, so swapping the two would
   * still compile.
   */
  public BigDecimal getInternalRefrenceIdFromFuelChannelMessage(BigDecimal institutionId, Long fuelPan, Short channelType, Short transactionType, Long terminalId, Long traceNumber, Integer amount, String reference_id) throws DataAccessException {
    return fuelChannelMessageDao.getInternalRefrenceIdFromFuelChannelMessage(institutionId, fuelPan, channelType, transactionType, terminalId, traceNumber, amount, reference_id);
  }

  public FuelChannelMessage getFuelChaneelMessageByInternalRefrenceID(BigDecimal institutionId, BigDecimal internalRefrenceId) throws DataAccessException {
    return fuelChannelMessageDao.getFuelChaneelMessageByInternalRefrenceID(institutionId, internalRefrenceId);
  }

  public void insertFuelCardBinding(BigDecimal institutionId, FuelCardBinding fuelCardBinding) throws DataAccessException {
    fuelCardBindingDao.insertFuelCardBinding(institutionId, fuelCardBinding);
  }

  /**
   * Binding rows are read by fuel PAN. The insert and update around this method take the whole
   * FuelCardBinding object.
   */
  public FuelCardBinding getFuelCardBinding(BigDecimal institutionId, Long fuelPan) throws DataAccessException {
    return fuelCardBindingDao.getFuelCardBinding(institutionId, fuelPan);
  }

  public void updateFuelCardBinding(BigDecimal institutionId, FuelCardBinding fuelCardBinding) throws DataAccessException {
    fuelCardBindingDao.updateFuelCardBinding(institutionId, fuelCardBinding);
  }

  public Customer getCustomer(BigDecimal institutionId, Long customerId) throws DataAccessException {
    return customerDao.getCustomer(institutionId, customerId);
  }

  public Account getAccount(BigDecimal institutionId, Long accountId) throws DataAccessException {
    return accountDao.getAccount(institutionId, accountId);
  }

  /**
   * Returns a full Account from accountDao, looked up by terminal id rather than by account id.
   */
  public Account getTerminalPayerIdByTerminalId(BigDecimal institutionId, Long terminalId) throws DataAccessException {
    return accountDao.getTerminalPayerIdByTerminalId(institutionId, terminalId);
  }

  /**
   * Uses the same DAO as getParameter, keyed by the numeric parameter id instead of type and key.
   */
  public Parameter getParameterByParameterId(BigDecimal institutionId, Long parameterId) throws DataAccessException {
    return parameterDao.getParameterByParameterId(institutionId, parameterId);
  }

  /**
   * Checks for duplicates by terminal, trace number, PAN, rrn, stan and amount.
   * isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponse takes the identical argument list
   * but asks isoChannelRequestDao instead.
   */
  public Boolean isOfflineMessageDuplicate(BigDecimal institutionId, Long terminalId, Integer traceNumber, String pan, String rrn, String stan, Long amount) throws DataAccessException {
    return isoChannelMessageDao.isOfflineMessageDuplicate(institutionId, terminalId, traceNumber, pan, rrn, stan, amount);
  }

  /**
   * A contact is addressed by customer, branch and contact id together, while
   * getCustomerBranchById needs only the branch id.
   */
  public CustomerContact getCustomerContact(BigDecimal institutionId, Long customerId, Long branchId, Long contactId) throws DataAccessException {
    return customerContactDao.getCustomerContact(institutionId, customerId, branchId, contactId);
  }

  public CustomerBranch getCustomerBranchById(BigDecimal institutionId, Long branchId) throws DataAccessException {
    return customerBranchDao.getCustomerBranchById(institutionId, branchId);
  }

  /**
   * Username and password are forwarded as given, and the DAO alone decides whether a user
   * matches. getPosInstallUserByUsername further down looks up by username alone.
   */
  public PosInstallUser getPosInstallUserByUsernamePassword(BigDecimal institutionId, String username, String password) throws DataAccessException {
    return posInstallUserDao.getPosInstallUserByUsernamePassword(institutionId, username, password);
  }

  /**
   * Returns a typed list of account rows for one terminal and service pair. An empty result is
   * whatever the DAO produces.
   */
  public List<TerminalServiceAccount> getTerminalServiceAccountByTerminalServiceIdList(BigDecimal institutionId, Long terminalId, Long serviceId) throws DataAccessException {
    return terminalServiceAccountDao.getTerminalServiceAccountByTerminalServiceIdList(institutionId, terminalId, serviceId);
  }

  /**
   * Charge reversals have their own set of methods that mirror the ISO reversal ones: insert,
   * fetch unreversed, update, fetch failed ids, and mark those ids handled.
   */
  public void insertChargeReversal(BigDecimal institutionId, ChargeReversal chargeReversal) throws DataAccessException {
    chargeReversalDao.insertChargeReversal(institutionId, chargeReversal);

  }

  /**
   * recordLimit is an Integer here but a Long in getUnreversedList. A null limit is handed to the
   * DAO as is.
   */
  public List<ChargeReversal> getChargeUnreversedList(BigDecimal institutionId, Integer recordLimit) throws DataAccessException {
    return chargeReversalDao.getChargeUnreversedList(institutionId, recordLimit);
  }

  public void updateChargeReversal(BigDecimal institutionId, ChargeReversal chargeReversal) throws DataAccessException {
    chargeReversalDao.updateChargeReversal(institutionId, chargeReversal);
  }

  /**
   * Returns Long ids in the same form that updateUnsuccessfulChargeReversalRecordsHandledStatus
   * accepts.
   */
  public List<Long> retrieveUnsuccessfulChargeReversalRecords(BigDecimal institutionId, Integer recordLimit) throws DataAccessException {
    return chargeReversalDao.retrieveUnsuccessfulChargeReversalRecords(institutionId, recordLimit);
  }

  public boolean updateUnsuccessfulChargeReversalRecordsHandledStatus(BigDecimal institutionId, List<Long> list) throws DataAccessException {
    return chargeReversalDao.updateUnsuccessfulChargeReversalRecordsHandledStatus(institutionId, list);
  }

  public void insertAdditionalData(BigDecimal institutionId, AdditionalData additionalData) throws DataAccessException {
    additionalDataDao.insertAdditionalData(institutionId, additionalData);
  }

  public void insertChargeChannelMessage(BigDecimal institutionId, ChargeChannelMessage chargeChannelMessage) throws DataAccessException {
    chargeChannelMessageDao.insertChargeChannelMessage(institutionId, chargeChannelMessage);
  }

  /**
   * Charge messages are read back either by internal or by original reference id. Both take an
   * Integer transaction type, not the Short used by the ISO lookups.
   */
  public ChargeChannelMessage getChargeChannelMessageByInternalReferenceId(BigDecimal institutionId, BigDecimal internal_reference_id, Integer transactionType) throws DataAccessException {
    return chargeChannelMessageDao.getChargeChannelMessageByInternalReferenceId(institutionId, internal_reference_id, transactionType);
  }

  public ChargeChannelMessage getChargeChannelMessageByOriginalReferenceId(BigDecimal institutionId, BigDecimal original_reference_id, Integer transactionType) throws DataAccessException {
    return chargeChannelMessageDao.getChargeChannelMessageByOriginalReferenceId(institutionId, original_reference_id, transactionType);
  }

  /**
   * Declares no exception, so anything the DAO throws from here must be unchecked. Terminal and
   * parent bill ids are Integers, unlike the Long ids used elsewhere in this group.
   */
  public List<WebServiceChannelMessage> getSecondWSShouldbeReveresed(BigDecimal institutionId, Integer terminalId, Integer parrentBillId) {
    return webServiceChannelMessageDao.getSecondWSShouldbeReveresed(institutionId, terminalId, parrentBillId);
  }

  /**
   * Passes the try count and the session length in minutes through together. How either is used is
   * up to the DAO.
   */
  public List<WebServiceChannelMessage> getWSShouldbeReveresed(BigDecimal institutionId, Integer terminalId, Integer billId, Integer paymentId, Integer channelType, Integer tryCount, Short sessionMinute) throws DataAccessException {
    return webServiceChannelMessageDao.getWSShouldbeReveresed(institutionId, terminalId, billId, paymentId, channelType, tryCount, sessionMinute);
  }

  public void insertWebServiceChannelMessage(BigDecimal institutionId, WebServiceChannelMessage webServiceChannelMessage) throws DataAccessException {
    webServiceChannelMessageDao.insertWebServiceChannelMessage(institutionId, webServiceChannelMessage);
  }

  /**
   * Validity check keyed by internal reference id within one terminal and transaction type. It
   * returns a Boolean wrapper that may be null.
   */
  public Boolean isMessageValidByInternalRefrenceId(BigDecimal institutionId, Short transactionType, Long terminalId, BigDecimal internalRefrenceId) throws DataAccessException {
    return webServiceChannelMessageDao.isMessageValidByInternalRefrenceId(institutionId, transactionType, terminalId, internalRefrenceId);
  }

  /**
   * Searches by bill id, payment id and a terminal id.
   * getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId narrows the same search with
   * an internal reference id and transaction type.
   */
  public WebServiceChannelMessage getWebServiceChannelMessageByBillIdPaymentId(BigDecimal institutionId, Short billEncodingId, Long billId, Long paymentId, Long jETerminalId) throws DataAccessException {
    return webServiceChannelMessageDao.getWebServiceChannelMessageByBillIdPaymentId(institutionId, billEncodingId, billId, paymentId, jETerminalId);
  }

  /**
   * The order-id methods from here down come in pairs, one keyed by orderId and one by
   * originalOrderId. Both ids are Long and sit in the same position, so choosing the method, not
   * the argument, decides which id is matched.
   */
  public WebServiceChannelMessage getSuccessfulMessageByOriginalOrderId(BigDecimal institutionId, Long terminalId, Long originalOrderId, Short messageType, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.getSuccessfulMessageByOriginalOrderId(institutionId, terminalId, originalOrderId, messageType, channelType);
  }

  public WebServiceChannelMessage getSuccessfulMessageByOrderId(BigDecimal institutionId, Long terminalId, Long orderId, Short messageType, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.getSuccessfulMessageByOrderId(institutionId, terminalId, orderId, messageType, channelType);
  }

  /**
   * The duplicate and existence checks return Boolean wrappers straight from the DAO.
   */
  public Boolean isDuplicatedMessageByOrderId(BigDecimal institutionId, Long terminalId, Long orderId, Short messageType, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.isDuplicatedMessageByOrderId(institutionId, terminalId, orderId, messageType, channelType);
  }

  public Boolean isDuplicatedMessageByOriginalOrderId(BigDecimal institutionId, Long terminalId, Long originalOrderId, Short messageType, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.isDuplicatedMessageByOriginalOrderId(institutionId, terminalId, originalOrderId, messageType, channelType);
  }

  public Boolean isExistedSuccessfulMessageByOrderId(BigDecimal institutionId, Long terminalId, Long orderId, Short messageType, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.isExistedSuccessfulMessageByOrderId(institutionId, terminalId, orderId, messageType, channelType);
  }

  /**
   * The two isExistedSuccessfulMessageByOriginalOrderId methods have the same parameter types.
   * They differ only in whether the BigDecimal is matched as an internal or an original reference
   * id.
   */
  public Boolean isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(BigDecimal institutionId, Long terminalId, Long originalOrderId, BigDecimal internalRefrenceId, Short messageType, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(institutionId, terminalId, originalOrderId, internalRefrenceId, messageType, channelType);
  }

  public Boolean isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceId(BigDecimal institutionId, Long terminalId, Long originalOrderId, BigDecimal originalRefrenceId, Short messageType, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceId(institutionId, terminalId, originalOrderId, originalRefrenceId, messageType, channelType);
  }

  /**
   * The first of two isMessageSessionExpired overloads, with six parameters, matching by order id.
   * sessionMinutes is a primitive int, so it cannot be null.
   */
  public Boolean isMessageSessionExpired(BigDecimal institutionId, Long terminalId, Long orderId, Short messageType, int sessionMinutes, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.isMessageSessionExpired(institutionId, terminalId, orderId, messageType, sessionMinutes, channelType);
  }

  /**
   * The encrypted reference string is passed on unchanged; nothing in this method decrypts it.
   */
  public WebServiceChannelMessage getPayRequestByEncryptedRefrenceId(BigDecimal institutionId, String encryptedRefrenceId) throws DataAccessException {
    return webServiceChannelMessageDao.getPayRequestByEncryptedRefrenceId(institutionId, encryptedRefrenceId);
  }

  /**
   * Returns only a branch name string, and it is fetched through the web-service message DAO
   * rather than customerBranchDao.
   */
  public String getCustomerBranchNameByTerminalId(BigDecimal institutionId, Long terminalId) throws DataAccessException {
    return webServiceChannelMessageDao.getCustomerBranchNameByTerminalId(institutionId, terminalId);
  }

  /**
   * The first isTryCountExceeded overload, with six parameters, keyed by order id. The limit
   * arrives from the caller as the Short tolranceCount.
   */
  public Boolean isTryCountExceeded(BigDecimal institutionId, Long terminalId, Long orderId, Short messageType, Short channelType, Short tolranceCount) throws DataAccessException {
    return webServiceChannelMessageDao.isTryCountExceeded(institutionId, terminalId, orderId, messageType, channelType, tolranceCount);
  }

  /**
   * The second isMessageSessionExpired overload. Java tells the two apart by their eight versus
   * six parameters. This one matches by bill id, payment id and internal reference id.
   */
  public Boolean isMessageSessionExpired(BigDecimal institutionId, Long terminalId, Long billId, Long paymentId, BigDecimal internalRefrenceId, Short messageType, int sessionMinutes, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.isMessageSessionExpired(institutionId, terminalId, billId, paymentId, internalRefrenceId, messageType, sessionMinutes, channelType);
  }

  /**
   * The payment id is a BigDecimal here but a Long in the other bill-and-payment methods.
   * jemessageid is forwarded right after terminalId.
   */
  public Boolean isExistedSuccessfulMessageByBillIdAndPaymentId(BigDecimal institutionId, Long terminalId, Long jemessageid, Long billId, BigDecimal paymentIid, Short messageType, Short channelType) throws DataAccessException {
    return webServiceChannelMessageDao.isExistedSuccessfulMessageByBillIdAndPaymentId(institutionId, terminalId, jemessageid, billId, paymentIid, messageType, channelType);
  }

  /**
   * The second isTryCountExceeded overload, with eight parameters. Its final Short tow sits where
   * the six-parameter overload passes its tolerance count.
   */
  public Boolean isTryCountExceeded(BigDecimal institutionId, Long terminalId, Long billId, Long paymentId, BigDecimal internalRefrenceId, Short messageType, Short channelType, Short tow) throws DataAccessException {
    return webServiceChannelMessageDao.isTryCountExceeded(institutionId, terminalId, billId, paymentId, internalRefrenceId, messageType, channelType, tow);
  }

  /**
   * The narrowest bill lookup: it adds an internal reference id and a Short transaction_type to
   * the keys used by getWebServiceChannelMessageByBillIdPaymentId.
   */
  public WebServiceChannelMessage getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId(BigDecimal institutionId, Short billEncodingId, Long billId, Long paymentId, Long JETerminalId, BigDecimal internalRefrenceId, Short transaction_type) throws DataAccessException {
    return webServiceChannelMessageDao.getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId(institutionId, billEncodingId, billId, paymentId, JETerminalId, internalRefrenceId, transaction_type);
  }

  /**
   * Credentials are only forwarded here; terminalAuthorityDao decides. A separate IP check for
   * terminals goes through terminalIpDao further down.
   */
  public Boolean isTerminalAuthorized(BigDecimal institutionId, Long terminalId, String username, String password) throws DataAccessException {
    return terminalAuthorityDao.isTerminalAuthorized(institutionId, terminalId, username, password);
  }

  /**
   * Gift lookups and decreaseGiftCount both go to giftDao.
   */
  public List<Gift> getGiftByDateList(BigDecimal institutionId, Long terminalId, Short transactionType) throws DataAccessException {
    return giftDao.getGiftByDateList(institutionId, terminalId, transactionType);
  }

  /**
   * The decrease is a single DAO call; this method adds no check of its own before it.
   */
  public void decreaseGiftCount(BigDecimal institutionId, Long id) throws DataAccessException {
    giftDao.decreaseGiftCount(institutionId, id);
  }

  /**
   * Insert, update and most winner lookups go through winnerListDao. getWinnerPanByPan and the PAN
   * insert and update use winnerPanDao instead.
   */
  public void insertWinnerList(BigDecimal institutionId, WinnerList winnerList) throws DataAccessException {
    winnerListDao.insertWinnerList(institutionId, winnerList);
  }

  public void updateWinnerList(BigDecimal institutionId, WinnerList winnerList) throws DataAccessException {
    winnerListDao.updateWinnerList(institutionId, winnerList);
  }

  public Boolean isAlreadyHaveGift(BigDecimal institutionId, BigDecimal internalReferenceId) throws DataAccessException {
    return winnerListDao.isAlreadyHaveGift(institutionId, internalReferenceId);
  }

  public WinnerList getWinnerListByInternalRefId(BigDecimal institutionId, BigDecimal internalReferenceId) throws DataAccessException {
    return winnerListDao.getWinnerListByInternalRefId(institutionId, internalReferenceId);
  }

  /**
   * terminalId is a Short in the winner list methods, so terminal ids above 32767 cannot be passed
   * here, unlike the Long terminal ids used elsewhere.
   */
  public WinnerList getWinnerList(BigDecimal institutionId, Long drawId, Integer transactionType, Short terminalId) throws DataAccessException {
    return winnerListDao.getWinnerList(institutionId, drawId, transactionType, terminalId);
  }

  public boolean isWinnerListExist(BigDecimal institutionId, Long drawId, Integer transactionType, Short terminalId) throws DataAccessException {
    return winnerListDao.isWinnerListExist(institutionId, drawId, transactionType, terminalId);
  }

  /**
   * Returns a Long wrapper that stays null if the DAO returns null. The Short argument is
   * forwarded as the sequence number.
   */
  public Long getMaxSeqNumber4Today(BigDecimal institutionId, Integer transactionType, Short sequenceNumber) throws DataAccessException {
    return winnerListDao.getMaxSeqNumber4Today(institutionId, transactionType, sequenceNumber);
  }

  /**
   * Returns a Boolean, not a WinnerPan. The DAO decides it from the numeric PAN, panCountLimit and
   * the Short terminal id.
   */
  public Boolean getWinnerPanByPan(BigDecimal institutionId, Long pan, Integer panCountLimit, Short terminalId) throws DataAccessException {
    return winnerPanDao.getWinnerPanByPan(institutionId, pan, panCountLimit, terminalId);
  }

  public Long getUnassingedWinnerListCount(BigDecimal institutionId, Integer transactionType, Short terminalId) throws DataAccessException {
    return winnerListDao.getUnassingedWinnerListCount(institutionId, transactionType, terminalId);
  }

  public void insertWinnerPan(BigDecimal institutionId, WinnerPan winnerPan) throws DataAccessException {
    winnerPanDao.insertWinnerPan(institutionId, winnerPan);
  }

  public void updateWinnerPan(BigDecimal institutionId, WinnerPan winnerPan) throws DataAccessException {
    winnerPanDao.updateWinnerPan(institutionId, winnerPan);
  }

  /**
   * Checks a numeric PAN through blockPanDao. Fuel cards use the separate fuelBlockedPanDao
   * methods further down.
   */
  public Boolean isAnyBlockedPan(BigDecimal institutionId, Long pan) throws DataAccessException {
    return blockPanDao.isAnyBlockedPan(institutionId, pan);

  }

  /**
   * Takes only the institution id and returns whatever single Long the DAO produces, null
   * included.
   */
  public Long getActiveTermId(BigDecimal institutionId) throws DataAccessException {
    return lotteryTermDao.getActiveTermId(institutionId);
  }

  /**
   * The IP string is passed on as given; the address is not parsed or normalised here.
   */
  public Boolean isValidTerminalByTerminalIdTermianlIp(BigDecimal institutionId, Long terminalId, String ip) throws DataAccessException {
    return terminalIpDao.isValidTerminalByTerminalIdTermianlIp(institutionId, terminalId, ip);

  }

  public void insertWebServiceChannelReport(BigDecimal institutionId, WebServiceChannelReport webServiceChannelReport) throws DataAccessException {
    webServiceChannelReportDao.insertWebServiceChannelReport(institutionId, webServiceChannelReport);
  }

  /**
   * Returns the typed report list for one terminal. Its content and order come from the DAO.
   */
  public List<WebServiceChannelReport> getAllWebServiceChannelReportsByTerminalId(BigDecimal institutionId, Long terminalId) throws DataAccessException {
    return webServiceChannelReportDao.getAllWebServiceChannelReportsByTerminalId(institutionId, terminalId);
  }

  /**
   * Declares no exception. getChannelParameterByChannelTypeWithouthCache takes the same arguments
   * but calls a different DAO method and declares the project's exception.
   */
  public ChannelParameter getChannelParameterByChannelType(BigDecimal institutionId, Short channelType) {
    return channelParameterDao.getChannelParameterByChannelType(institutionId, channelType);
  }

  /**
   * Returns a primitive boolean. Here amount is a Long and invoiceNumber a String;
   * doCutOffShaparak has them the other way round, with amount a String and invoiceNumber a Long.
   */
  public boolean doCutOff(BigDecimal institutionId, Short channelType, Long terminalId, String batchNumber, String invoiceNumber, Long amount) {
    return channelParameterDao.doCutOff(institutionId, channelType, terminalId, batchNumber, invoiceNumber, amount);
  }

    /**
     * @param channelLogDao the channelLogDao to set
     */

  public void setChannelLogDao(ChannelLogDao channelLogDao) {
    this.channelLogDao = channelLogDao;
  }

  /**
   * Declares Spring's org.springframework.dao.DataAccessException. It extends RuntimeException, so
   * this throws clause does not oblige callers to catch anything.
   */
  public ChannelLog getChannelLog(BigDecimal institutionId, Long Id) throws org.springframework.dao.DataAccessException {
    return channelLogDao.getChannelLog(institutionId, Id);
  }

  /**
   * Like getChannelLog, this declares Spring's unchecked exception rather than the project's
   * DataAccessException.
   */
  public void insertChannelLog(BigDecimal institutionId, ChannelLog channelLog) throws org.springframework.dao.DataAccessException {
    channelLogDao.insertChannelLog(institutionId, channelLog);
  }

    /**
     * @param fuelEpurseTransactionDao the fuelEpurseTransactionDao to set
     */
  public void setFuelEpurseTransactionDao(FuelEPurseTransactionDao fuelEpurseTransactionDao) {
    this.fuelEpurseTransactionDao = fuelEpurseTransactionDao;
  }

  /**
   * Writes through the field spelled fuelEpurseTransactionDao; this is the only method that uses
   * it.
   */
  public void insertFuelEPurseTransaction(BigDecimal institutionId, FuelEPurseTransaction fuelEPurseTransaction) throws DataAccessException {
    fuelEpurseTransactionDao.insertFuelEPurseTransaction(institutionId, fuelEPurseTransaction);
  }

    /**
     * @param bankIinDao the bankIinDao to set
     */
  public void setBankIinDao(BankIinDao bankIinDao) {
    this.bankIinDao = bankIinDao;
  }

  /**
   * The only lookup here without an institution id. Rows are found by IIN and brand type alone,
   * and the method declares Spring's unchecked exception.
   */
  public BankIin getBankIinByIinAndCardType(Long iin, String brandType) throws org.springframework.dao.DataAccessException {
    return bankIinDao.getBankIinByIinAndCardType(iin, brandType);
  }

  /**
   * Returns a primitive boolean; fuelSubsidyDao alone decides whether the charge applies.
   */
  public boolean updateFuelSubsidy4FuelSubsidyChargeRequest(BigDecimal institutionId, Long fuelPan, Long amount) throws DataAccessException {
    return fuelSubsidyDao.updateFuelSubsidy4FuelSubsidyChargeRequest(institutionId, fuelPan, amount);
  }

  /**
   * Returns an int rather than a boolean, passed straight from the DAO. The internal reference id
   * is passed along with the PAN and amount.
   */
  public int updateFuelSubsidy4FuelSubsidyChargeReverseRequest(BigDecimal institutionId, Long fuelPan, Long amount, BigDecimal internalReferenceId) throws DataAccessException {
    return fuelSubsidyDao.updateFuelSubsidy4FuelSubsidyChargeReverseRequest(institutionId, fuelPan, amount, internalReferenceId);
  }

  /**
   * Returns the available amount as a Long wrapper, so a null from the DAO reaches the caller as
   * null.
   */
  public Long getFuelSubsidyAvailableAmountByFuelPan(BigDecimal institutionId, Long fuelPan) throws DataAccessException {
    return fuelSubsidyDao.getFuelSubsidyAvailableAmountByFuelPan(institutionId, fuelPan);
  }

  /**
   * @param jamChannelRequestDao the jamChannelRequestDao to set
   */
  public void setJamChannelRequestDao(JamChannelRequestDao jamChannelRequestDao) {
    this.jamChannelRequestDao = jamChannelRequestDao;
  }

  /**
   * Jam channel requests and responses are stored by separate DAOs. The request DAO also serves
   * both request lookups below.
   */
  public void insertJamChannelRequest(BigDecimal institutionId, JamChannelRequest jamChannelRequest) throws DataAccessException {
    jamChannelRequestDao.insertJamChannelRequest(institutionId, jamChannelRequest);
  }

  /**
   * @param jamChannelResponseDao the jamChannelResponseDao to set
   */
  public void setJamChannelResponseDao(JamChannelResponseDao jamChannelResponseDao) {
    this.jamChannelResponseDao = jamChannelResponseDao;
  }

  public void insertJamChannelResponse(BigDecimal institutionId, JamChannelResponse jamChannelResponse) throws DataAccessException {
    jamChannelResponseDao.insertJamChannelResponse(institutionId, jamChannelResponse);
  }

  public JamChannelRequest getJamChannelRequestByIntRefId(BigDecimal institutionId, BigDecimal internalRefrenceId, String referenceId) throws DataAccessException {
    return jamChannelRequestDao.getJamChannelRequestByIntRefId(institutionId, internalRefrenceId, referenceId);
  }

  /**
   * Takes the same first three arguments as getJamChannelRequestByIntRefId, plus an original
   * reference id string.
   */
  public JamChannelRequest getJamChannelRequestByOrgRefId(BigDecimal institutionId, BigDecimal internalRefrenceId, String referenceId, String originalReferenceId) throws DataAccessException {
    return jamChannelRequestDao.getJamChannelRequestByOrgRefId(institutionId, internalRefrenceId, referenceId, originalReferenceId);
  }

  /**
   * Has no institution id. Rows are addressed by channel parameter id and terminal id, and both
   * keys plus batch, invoice and state are written in one DAO call. Declares no exception.
   */
  public void updateChannelParameterKeys(BigDecimal channelparameterId, Long terminalId, String key1, String key2, String batchNumber, String invoiceNumber, Short state) {
    channelParameterDao.updateChannelParameterKeys(channelparameterId, terminalId, key1, key2, batchNumber, invoiceNumber, state);
  }

  /**
   * @param workingDayDao the workingDayDao to set
   */
  public void setWorkingDayDao(WorkingDayDao workingDayDao) {
    this.workingDayDao = workingDayDao;
  }

  /**
   * workingDate is a String, so its format must match whatever the DAO compares it against.
   */
  public WorkingDay getWorkingDayByChannelParameterIdAndWorkingDate(BigDecimal institutionId, Long channelParameterId, String workingDate) throws DataAccessException {
    return workingDayDao.getWorkingDayByChannelParameterIdAndWorkingDate(institutionId, channelParameterId, workingDate);
  }

  /**
   * Stores a batch id, while updateWorkingDayCutOver below stores a state. Both are keyed by the
   * working day id.
   */
  public void updateWorkingDayCurrentState(BigDecimal institutionId, Long workingDayId, Short batchId) throws DataAccessException {
    workingDayDao.updateWorkingDayCurrentState(institutionId, workingDayId, batchId);
  }

  /**
   * @param isoChannelRequestDao the isoChannelRequestDao to set
   */
  public void setIsoChannelRequestDao(IsoChannelRequestDao isoChannelRequestDao) {
    // This DAO serves nine operations, including the ATM lookups and the combined insert that
    // returns a TerminalAssign.
    this.isoChannelRequestDao = isoChannelRequestDao;
  }

  /**
   * @param isoChannelResponseDao the isoChannelResponseDao to set
   */
  public void setIsoChannelResponseDao(
      IsoChannelResponseDao isoChannelResponseDao) {
    // Used by three operations: the response insert, the POS transfer authorization lookup and the
    // Short response lookup.
    this.isoChannelResponseDao = isoChannelResponseDao;
  }

  public void insertIsoChannelRequest(BigDecimal institutionId, IsoChannelRequest isoChannelRequest) throws DataAccessException {
    isoChannelRequestDao.insertIsoChannelRequest(institutionId, isoChannelRequest);
  }

  public void insertIsoChannelResponse(BigDecimal institutionId, IsoChannelResponse isoChannelResponse) throws DataAccessException {
    isoChannelResponseDao.insertIsoChannelResponse(institutionId, isoChannelResponse);
  }

  /**
   * traceNumber is a primitive long, so a null Long from a caller fails with NullPointerException
   * at the call. No exception is declared.
   */
  public IsoChannelResponse getPosTransferAuthorizationBaseOnIsoChannelReqRes(BigDecimal institutionId, Long terminalId, Long amount, long traceNumber) {
    return isoChannelResponseDao.getPosTransferAuthorizationBaseOnIsoChannelReqRes(institutionId, terminalId, amount, traceNumber);
  }

  /**
   * Checks for duplicates over nine values, including the channel parameter id; the amount is an
   * Integer.
   */
  public Boolean isIsoChannelRequestDuplicated(BigDecimal institutionId, Long terminalId, Integer traceNumber, String pan, Integer amount, Long billId, Short transactionType, BigDecimal channelParameterId, String reference_id) throws DataAccessException {
    return isoChannelRequestDao.isIsoChannelRequestDuplicated(institutionId, terminalId, traceNumber, pan, amount, billId, transactionType, channelParameterId, reference_id);
  }

  /**
   * Serves the same kind of search as getInternalRefrenceIdFromISOChannelMessage, but reads
   * isoChannelRequestDao and adds account_id at the end. The sixth-position Short is a channel
   * type here and a transaction type in the message version.
   */
  public BigDecimal getInternalRefrenceIdFromISOChannelRequest(BigDecimal institutionId, String pan, Long terminalId, Long traceNumber, Integer amount, Short channelType, String reference_id, String account_id) throws DataAccessException {
    return isoChannelRequestDao.getInternalRefrenceIdFromISOChannelRequest(institutionId, pan, terminalId, traceNumber, amount, channelType, reference_id, account_id);
  }

  public WorkingDay getWorkingDayById(BigDecimal institutionId, Long workingDayId) throws DataAccessException {
    return workingDayDao.getWorkingDayById(institutionId, workingDayId);
  }

  /**
   * Writes a working day state, where updateWorkingDayCurrentState writes a batch id.
   */
  public void updateWorkingDayCutOver(BigDecimal institutionId, Long workingDayId, Short workingDayState) throws DataAccessException {
    workingDayDao.updateWorkingDayCutOver(institutionId, workingDayId, workingDayState);
  }

  public void insertTpTransaction(BigDecimal institutionId, TPTransaction tpTransaction) throws DataAccessException {
    tpTransactionDao.insertTpTransaction(institutionId, tpTransaction);
  }

  /**
   * The internal reference id comes first and the institution id second, the reverse of most
   * methods. Both are BigDecimal, so swapping them still compiles.
   */
  public TPTransaction getTpTransactionByInternalRefrenceId(BigDecimal internalRefrenceId, BigDecimal institutionId, Short transactionType) throws DataAccessException {
    return tpTransactionDao.getTpTransactionByInternalRefrenceId(internalRefrenceId, institutionId, transactionType);

  }

  /**
   * @param commissionMapDao the commissionMapDao to set
   */
  public void setCommissionMapDao(CommissionMapDao commissionMapDao) {
    this.commissionMapDao = commissionMapDao;
  }

  /**
   * The amount range bounds are Strings and the commission id is a Short. Nothing is converted
   * here, so the DAO's matching rules decide how a range is compared.
   */
  public CommissionMap getCommissionMap(BigDecimal institutionId, Short commissionId, Short terminalType, Short serviceType, String amountRangeFrom, String amountRangeTo) throws DataAccessException {
    return commissionMapDao.getCommissionMap(institutionId, commissionId, terminalType, serviceType, amountRangeFrom, amountRangeTo);
  }

  public List<CommissionSettle> getCommissionSettleList(BigDecimal institutionId, BigDecimal internalRefrenceId) throws DataAccessException {
    return commissionSettleDao.getCommissionSettleList(institutionId, internalRefrenceId);
  }

  /**
   * repeatCount comes right after the institution id, ahead of the PAN (a Long here) and the
   * amount.
   */
  public IsoChannelMessage getPosTransferAuthorizationMessage(BigDecimal institutionId, Long repeatCount, Long pan, Long amount) throws DataAccessException {
    return isoChannelMessageDao.getPosTransferAuthorizationMessage(institutionId, repeatCount, pan, amount);
  }

  /**
   * recordLimit is a Long here, but an Integer in the charge-reversal and settlement variants.
   */
  public List<Reversal> getUnreversedList(BigDecimal institutionId, Long recordLimit) throws DataAccessException {
    return reversalDao.getUnreversedList(institutionId, recordLimit);
  }

  public List<Reversal> getUnreversedList2(BigDecimal institutionId, Long recordLimit) throws DataAccessException {
    return reversalDao.getUnreversedList2(institutionId, recordLimit);
  }

  public PosInstallUser getPosInstallUserByUsername(BigDecimal institutionId, String username) throws DataAccessException {
    return posInstallUserDao.getPosInstallUserByUsername(institutionId, username);
  }

  /**
   * @param fuelBlockedPanDao the fuelBlockedPanDao to set
   */
  public void setFuelBlockedPanDao(FuelBlockedPanDao fuelBlockedPanDao) {
    this.fuelBlockedPanDao = fuelBlockedPanDao;
  }

  /**
   * Returns the whole blocked-PAN row. isFuelPanBlockedCheckStatus below answers with a Boolean
   * for the same fuel PAN.
   */
  public FuelBlockedPan getFuelBlockedPanByFuelPan(BigDecimal institutionId, Long fuelPan) throws DataAccessException {
    return fuelBlockedPanDao.getFuelBlockedPanByFuelPan(institutionId, fuelPan);
  }

  public Boolean isFuelPanBlockedCheckStatus(BigDecimal institutionId, Long fuelPan) throws DataAccessException {
    return fuelBlockedPanDao.isFuelPanBlockedCheckStatus(institutionId, fuelPan);
  }

  /**
   * @param terminalFitDao the terminalFitDao to set
   */
  public void setTerminalFitDao(TerminalFitDao terminalFitDao) {
    this.terminalFitDao = terminalFitDao;
  }

  /**
   * Returns a primitive boolean. terminalId is an Integer and transactionType a Long, so callers
   * holding other numeric types must convert first.
   */
  public boolean isTransactionPermittedBaseOnFIT(BigDecimal institutionId, Integer terminalId, Long transactionType, Integer previousActiveWdId, String pan) throws DataAccessException {
    return terminalFitDao.isTransactionPermittedBaseOnFIT(institutionId, terminalId, transactionType, previousActiveWdId, pan);
  }

  /**
   * Takes the same arguments as isOfflineMessageDuplicate but reaches isoChannelRequestDao instead
   * of isoChannelMessageDao.
   */
  public Boolean isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponse(BigDecimal institutionId, Long terminalId, Integer traceNumber, String pan, String rrn, String stan, Long amount) throws DataAccessException {
    return isoChannelRequestDao.isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponse(institutionId, terminalId, traceNumber, pan, rrn, stan, amount);
  }

  /**
   * @param tpTransactionRequestDao the tpTransactionRequestDao to set
   */
  public void setTpTransactionRequestDao(
      TpTransactionRequestDao tpTransactionRequestDao) {
    this.tpTransactionRequestDao = tpTransactionRequestDao;
  }

  /**
   * @param tpTransactionResponseDao the tpTransactionResponseDao to set
   */
  public void setTpTransactionResponseDao(
      TpTransactionResponseDao tpTransactionResponseDao) {
    this.tpTransactionResponseDao = tpTransactionResponseDao;
  }

  public void insertTpTransactionRequest(BigDecimal institutionId, TpTransactionRequest tpTransactionRequest) throws DataAccessException {
    tpTransactionRequestDao.insertTpTransactionRequest(institutionId, tpTransactionRequest);
  }

  /**
   * The institution id comes second, as in getTpTransactionByInternalRefrenceId.
   */
  public TpTransactionRequest getTpTransactionRequestByInternalRefrenceId(BigDecimal internalRefrenceId, BigDecimal institutionId) throws DataAccessException {
    return tpTransactionRequestDao.getTpTransactionRequestByInternalRefrenceId(internalRefrenceId, institutionId);
  }

  public void insertTpTransactionResponse(BigDecimal institutionId, TpTransactionResponse tpTransactionResponse) throws DataAccessException {
    tpTransactionResponseDao.insertTpTransactionResponse(institutionId, tpTransactionResponse);
  }

  /**
   * Same reversed order as the request lookup: internal reference id first, then institution id.
   */
  public TpTransactionResponse getTpTransactionResponseByInternalRefrenceId(BigDecimal internalRefrenceId, BigDecimal institutionId) throws DataAccessException {
    return tpTransactionResponseDao.getTpTransactionResponseByInternalRefrenceId(internalRefrenceId, institutionId);
  }

  /**
   * The three partial updates take the same TerminalAssign argument but each calls its own DAO
   * method. Which fields are written depends on the method chosen, not on the object.
   */
  public void updateTerminalAssignCommand(BigDecimal institutionId, TerminalAssign terminalAssignDto) throws DataAccessException {
    terminalAssignDao.updateTerminalAssignCommand(institutionId, terminalAssignDto);
  }

  public void updateTerminalAssignInitStatus(BigDecimal institutionId, TerminalAssign terminalAssignDto) throws DataAccessException {
    terminalAssignDao.updateTerminalAssignInitStatus(institutionId, terminalAssignDto);
  }

  public void updateTerminalAssignVersion(BigDecimal institutionId, TerminalAssign terminalAssignDto) throws DataAccessException {
    terminalAssignDao.updateTerminalAssignVersion(institutionId, terminalAssignDto);
  }

  /**
   * @param switchCommandDao the switchCommandDao to set
   */
  public void setSwitchCommandDao(SwitchCommandDao switchCommandDao) {
    this.switchCommandDao = switchCommandDao;
  }

  public void updateSwitchCommand(BigDecimal institutionId, SwitchCommand switchCommandDto) throws DataAccessException {
    switchCommandDao.updateSwitchCommand(institutionId, switchCommandDto);
  }

  /**
   * Returns the typed list of switch commands for one channel type.
   */
  public List<SwitchCommand> getSwitchCommandsByChannelType(BigDecimal institutionId, Short channelType) throws DataAccessException {
    return switchCommandDao.getSwitchCommandsByChannelType(institutionId, channelType);
  }

  /**
   * @param channelParameterLogDao the channelParameterLogDao to set
   */
  public void setChannelParameterLogDao(
      ChannelParameterLogDao channelParameterLogDao) {
    this.channelParameterLogDao = channelParameterLogDao;
  }

  public void insertChannelParameterLog(BigDecimal institutionId, ChannelParameterLog channelParameterLogDto) throws DataAccessException {
    channelParameterLogDao.insertChannelParameterLog(institutionId, channelParameterLogDto);
  }

  /**
   * Takes the same arguments as getChannelParameterByChannelType, but declares the project's
   * exception and calls a separate DAO method.
   */
  public ChannelParameter getChannelParameterByChannelTypeWithouthCache(BigDecimal institutionId, Short channelType) throws DataAccessException {
    return channelParameterDao.getChannelParameterByChannelTypeWithouthCache(institutionId, channelType);
  }

  /**
   * Existence check for a refund's original transaction, with a primitive boolean result.
   */
  public boolean isRefundOriginalTransactionExist(BigDecimal institutionId, BigDecimal originalRefrenceId, Long terminalId) throws DataAccessException {
    return isoChannelRequestDao.isRefundOriginalTransactionExist(institutionId, originalRefrenceId, terminalId);
  }

  public void insertSwitchCommand(BigDecimal institutionId, SwitchCommand switchCommandDto) throws DataAccessException {
    switchCommandDao.insertSwitchCommand(institutionId, switchCommandDto);
  }

  /**
   * serviceGroup is a Short here, while getServiceGroup takes a Long group id.
   */
  public SwitchCommand getSwitchCommandByServiceGroupId(BigDecimal institutionId, Short serviceGroup) throws DataAccessException {
    return switchCommandDao.getSwitchCommandByServiceGroupId(institutionId, serviceGroup);
  }

  /**
   * Takes only the institution id; the DAO defines which commands count as unhandled.
   */
  public List<SwitchCommand> getUnhandledSwitchCommands(BigDecimal institutionId) throws DataAccessException {
    return switchCommandDao.getUnhandledSwitchCommands(institutionId);
  }

  public WorkingDay getPreviousWorkingDayById(BigDecimal institutionId, Long workingDayId) throws DataAccessException {
    return workingDayDao.getPreviousWorkingDayById(institutionId, workingDayId);
  }

  /**
   * Marks a single reversal by its BigDecimal id. updateUnsuccessfulReversalRecordsHandledStatus
   * takes a list of Long ids instead.
   */
  public void updateReversalhandled(BigDecimal institutionId, BigDecimal Id) throws DataAccessException {
    reversalDao.updateReversalhandled(institutionId, Id);
  }

  public IsoChannelRequest getIsoChannelRequestByInternalRefrenceNumber(BigDecimal institutionId, BigDecimal Id) throws DataAccessException {
    return isoChannelRequestDao.getIsoChannelRequestByInternalRefrenceNumber(institutionId, Id);
  }

  /**
   * Returns a Short from the response DAO rather than a response object, and declares no
   * exception.
   */
  public Short getIsoChannelResponseByInternalRefrenceNumber(BigDecimal institutionId, BigDecimal Id) {
    return isoChannelResponseDao.getIsoChannelResponseByInternalRefrenceNumber(institutionId, Id);
  }

  /**
   * The ATM variant matches by transaction number, stan and a date string instead of terminal id
   * and trace number. It declares no exception.
   */
  public BigDecimal getInternalRefrenceIdFromISOChannelRequest4ATM(BigDecimal institutionId, String pan, Long tranactionNumber, Long stan, Integer amount, String transactionDate, String reference_id) {
    return isoChannelRequestDao.getInternalRefrenceIdFromISOChannelRequest4ATM(institutionId, pan, tranactionNumber, stan, amount, transactionDate, reference_id);
  }

    /**
     * @param extendedTransactionDao the extendedTransactionDao to set
     */

  public void setExtendedTransactionDao(
      ExtendedTransactionDao extendedTransactionDao) {
    this.extendedTransactionDao = extendedTransactionDao;
  }

  /**
   * Returns a list, so a single internal reference id can yield several extended rows.
   */
  public List<ExtendedTransaction> getExtendedTransactionByInternalRefrenceID(BigDecimal institutionId, BigDecimal Id) throws DataAccessException {
    return extendedTransactionDao.getExtendedTransactionByInternalRefrenceID(institutionId, Id);
  }

  public void insertExtendedTransaction(BigDecimal institutionId, ExtendedTransaction extendedTransaction) throws DataAccessException {
    extendedTransactionDao.insertExtendedTransaction(institutionId, extendedTransaction);
  }

    /**
     * @param terminalSettlementDao the terminalSettlementDao to set
     */

  public void setTerminalSettlementDao(
      TerminalSettlementDao terminalSettlementDao) {
    this.terminalSettlementDao = terminalSettlementDao;
  }

  public void insertTerminalSettlement(BigDecimal institutionId, TerminalSettlement terminalSettlement) throws DataAccessException {
    terminalSettlementDao.insertTerminalSettlement(institutionId, terminalSettlement);
  }

  public void updateTerminalSettlement(BigDecimal institutionId, TerminalSettlement terminalSettlement) throws DataAccessException {
    terminalSettlementDao.updateTerminalSettlement(institutionId, terminalSettlement);
  }

  /**
   * The delay is an Integer here, unlike the BigDecimal delay rate of the WithDelay methods. The
   * result is a raw List.
   */
  public List getUnsettledListJaamChannel(BigDecimal institutionId, Integer delay) throws DataAccessException {
    return settlementDao.getUnsettledListJaamChannel(institutionId, delay);
  }

  public List getUnsettledListCardChannel(BigDecimal institutionId, Integer delay) throws DataAccessException {
    return settlementDao.getUnsettledListCardChannel(institutionId, delay);
  }

  /**
   * Returns a raw List from terminalSettlementDao, so callers cast its elements themselves.
   */
  public List getUnhandledTerminalSettlementList(BigDecimal institutionId, Integer delay) throws DataAccessException {
    return terminalSettlementDao.getUnhandledTerminalSettlementList(institutionId, delay);
  }

  /**
   * The queue readers take only the institution id and no record limit.
   */
  public List<Reversal> getReversalQueue(BigDecimal institutionId) throws DataAccessException {
    return reversalDao.getReversalQueue(institutionId);
  }

  public List<Settlement> getSettlementQueue(BigDecimal institutionId) throws DataAccessException {
    return settlementDao.getSettlementQueue(institutionId);
  }

  /**
   * @param userIpDao the userIpDao to set
   */
  public void setUserIpDao(UserIpDao userIpDao) {
    this.userIpDao = userIpDao;
  }

  /**
   * Maps an IP string to a user id. The Long stays null if the DAO returns null.
   */
  public Long getUserId(BigDecimal institutionId, String IpAddress) throws DataAccessException {
    return userIpDao.getUserId(institutionId, IpAddress);
  }

  /**
   * Returns just the value string, keyed by groupId where getParameter uses a parameter type.
   */
  public String getParameterValueByGroupIdAndKey(BigDecimal institutionId, Integer groupId, String KeyTag) throws DataAccessException {
    return parameterDao.getParameterValueByGroupIdAndKey(institutionId, groupId, KeyTag);
  }

  public void updateParameter(BigDecimal institutionId, Parameter parameterDto) throws DataAccessException {
    parameterDao.updateParameter(institutionId, parameterDto);
  }

  /**
   * Takes the same seven arguments as getInternalRefrenceIdFromISOChannelRequest4ATM, but returns
   * the whole request row and declares the project's exception.
   */
  public IsoChannelRequest getOrignalISOChannelRequest4ATMReversal(BigDecimal institutionId, String pan, Long tranactionNumber, Long stan, Integer amount, String transactionDate, String reference_id) throws DataAccessException {
    return isoChannelRequestDao.getOrignalISOChannelRequest4ATMReversal(institutionId, pan, tranactionNumber, stan, amount, transactionDate, reference_id);
  }

  /**
   * A single DAO call both stores the request and yields a TerminalAssign.
   * internal_reference_day_id is passed in second position.
   */
  public TerminalAssign insertIsoChannelRequestAndGetTerminalAssign(BigDecimal institutionId, Long internal_reference_day_id, IsoChannelRequest isoChannelRequest) throws DataAccessException {
    return isoChannelRequestDao.insertIsoChannelRequestAndGetTerminalAssign(institutionId, internal_reference_day_id, isoChannelRequest);
  }

  public void updateChannelParameterSignOffStatus(BigDecimal institutionId, ChannelParameter channelParameter) throws DataAccessException {
    channelParameterDao.updateChannelParameterSignOffStatus(institutionId, channelParameter);
  }

  /**
   * Writes the Shaparak keys from the whole ChannelParameter object. updateChannelParameterKeys
   * takes the key strings as separate arguments.
   */
  public void updateChannelParameterShaparakKeys(BigDecimal institutionId, ChannelParameter channelParameter) throws DataAccessException {
    channelParameterDao.updateChannelParameterShaparakKeys(institutionId, channelParameter);
  }

  /**
   * Has no institution id; the channel parameter id comes first. The invoice number is a Long and
   * the working day id a Short.
   */
  public boolean doCutOffShaparak(BigDecimal channelParameterId, Short channelType, Long terminalId, String amount, String batchNumber, Long invoiceNumber, Short workingDayId) throws DataAccessException {
    return channelParameterDao.doCutOffShaparak(channelParameterId, channelType, terminalId, amount, batchNumber, invoiceNumber, workingDayId);
  }

  /**
   * @param castDao the castDao to set
   */
  public void setCastDao(CastDao castDao) {
    this.castDao = castDao;
  }

  public Cast getCastById(BigDecimal institutionId, Long castId) throws DataAccessException {
    return castDao.getCastById(institutionId, castId);
  }

  public void setLocationDao(LocationDao locationDao) {
    this.locationDao = locationDao;
  }

  public Location getLocationById(BigDecimal institutionId, Long locationId) throws DataAccessException {
    return locationDao.getLocationById(institutionId, locationId);
  }

  /**
   * The Shaparak counterpart of the Integer-delay unsettled lists; it also returns a raw List.
   */
  public List getUnsettledListShaparakChannel(BigDecimal institutionId, Integer delay) throws DataAccessException {
    return settlementDao.getUnsettledListShaparakChannel(institutionId, delay);
  }

  /**
   * The settlement retry pair mirrors the reversal and charge-reversal ones: Long ids come out
   * here and go back into the method below.
   */
  public List<Long> retrieveUnsuccessfulSettlementRecords(BigDecimal institutionId, Integer recordLimit) throws DataAccessException {
    return settlementDao.retrieveUnsuccessfulSettlementRecords(institutionId, recordLimit);
  }

  public boolean updateUnsuccessfulSettlementRecordsHandledStatus(BigDecimal institutionId, List<Long> list) throws DataAccessException {
    return settlementDao.updateUnsuccessfulSettlementRecordsHandledStatus(institutionId, list);
  }

  /**
   * Takes no institution id, so the maximum is whatever the DAO computes without that scope.
   */
  public java.math.BigDecimal getMaxSettlementID() throws DataAccessException {
    return settlementDao.getMaxSettlementID();
  }

  public PosInstallPan getPosInstallPanByPosInstallUserId(BigDecimal institutionId, Long posInstallUserId) throws DataAccessException {
    return posInstallPanDao.getPosInstallPanByPosInstallUserId(institutionId, posInstallUserId);
  }

  /**
   * The manual TP and IM lists differ in their Integer argument: a delay here, a record limit in
   * getUnsettledManualTransactionForIM.
   */
  public List getUnsettledManualTransactionForTP(BigDecimal institutionId, Integer delay) throws DataAccessException {
    return manualSettlementDao.getUnsettledManualTransactionForTP(institutionId, delay);
  }

  public void insertTerminalParameters(BigDecimal institutionId, TerminalParameters terminalParameters) throws DataAccessException {
    terminalParametersDao.insertTerminalParameters(institutionId, terminalParameters);
  }

  /**
   * Monitoring rows and their detail rows go to two DAOs. Each is written on its own, with no
   * shared key or transaction handling in this class.
   */
  public void insertTerminalMonitoring(BigDecimal institutionId, TerminalMonitoring terminalMonitoring) throws DataAccessException {
    terminalMonitoringDao.insertTerminalMonitoring(institutionId, terminalMonitoring);
  }

  public void updateTerminalMonitoring(BigDecimal institutionId, TerminalMonitoring terminalMonitoring) throws DataAccessException {
    terminalMonitoringDao.updateTerminalMonitoring(institutionId, terminalMonitoring);
  }

  public void insertTerminalMonitoringDetail(BigDecimal institutionId, TerminalMonitoringDetail terminalMonitoringDetail) throws DataAccessException {
    terminalMonitoringDetailDao.insertTerminalMonitoringDetail(institutionId, terminalMonitoringDetail);
  }

  public List getUnsettledManualTransactionForIM(BigDecimal institutionId, Integer recordLimit) throws DataAccessException {
    return manualSettlementDao.getUnsettledManualTransactionForIM(institutionId, recordLimit);
  }

  public void updateManualSettlement(BigDecimal institutionId, ManualSettlement manualSettlement) throws DataAccessException {
    manualSettlementDao.updateManualSettlement(institutionId, manualSettlement);
  }

  /**
   * Takes the same three arguments as getTerminalService, but calls a separate DAO method.
   */
  public TerminalService getTerminalServiceWithoutStatusCheck(BigDecimal institutionId, Long terminalId, Long serviceId) throws DataAccessException {
    return terminalServiceDao.getTerminalServiceWithoutStatusCheck(institutionId, terminalId, serviceId);
  }
}
