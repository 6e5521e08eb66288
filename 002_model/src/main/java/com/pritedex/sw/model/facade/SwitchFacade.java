/*
 * Gathers every imported DAO interface into one type, so a single SwitchFacade reference exposes
 * all of their methods together. It declares no members of its own. An implementing class must
 * supply every abstract method inherited from these interfaces, and callers see only those
 * inherited methods.
 */
package com.pritedex.sw.model.facade;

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

/**
 * Since an interface may extend only interfaces, each listed DAO must be one. Where two of them
 * declare the same method signature with compatible return types, Java merges it into a single
 * inherited method, so one implementation serves both. If two of them declared the same signature
 * with incompatible return types, or conflicting default methods, this declaration would no longer
 * compile. Adding a DAO to this list therefore obliges every implementation to provide that DAO's
 * abstract methods, and removing one hides its methods from callers that hold only a SwitchFacade
 * reference.
 */
public interface SwitchFacade extends RefrenceNumberDao, RawTransactionDao, TerminalAssignDao, ServiceGroupDao,
        GeneralServiceDao, IsoChannelMessageDao, ReversalDao, SettlementDao, TerminalServiceDao,
        CommissionDao, CommissionRoleDao, CommissionSettleDao, ParameterDao, FuelChannelMessageDao,
        FuelCardBindingDao,CustomerDao,AccountDao,CustomerBranchDao,CustomerContactDao,
        PosInstallUserDao,TerminalServiceAccountDao,ChargeReversalDao,AdditionalDataDao, ChargeChannelMessageDao,
        WebServiceChannelMessageDao, TerminalAuthorityDao, GiftDao,WinnerListDao,WinnerPanDao,BlockPanDao,LotteryTermDao,
        TerminalIpDao, WebServiceChannelReportDao, ChannelParameterDao, ChannelLogDao, FuelEPurseTransactionDao, BankIinDao,
        FuelSubsidyDao, JamChannelRequestDao, JamChannelResponseDao, WorkingDayDao,
        IsoChannelRequestDao, IsoChannelResponseDao, TpTransactionDao, CommissionMapDao, FuelBlockedPanDao,
        TerminalFitDao, TpTransactionRequestDao, TpTransactionResponseDao, SwitchCommandDao,
        ChannelParameterLogDao, ExtendedTransactionDao, TerminalSettlementDao, UserIpDao, CastDao, LocationDao, PosInstallPanDao,
        ManualSettlementDao, TerminalParametersDao, TerminalMonitoringDao, TerminalMonitoringDetailDao {
}
