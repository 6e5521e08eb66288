/*
 * Exercises the FUEL schema through the switch facade: channel messages, card bindings, e-purse
 * transactions, subsidy charges with their reversals, and blocked fuel cards. Each test clears the
 * keys it uses in the tables it touches before writing, so the tests are independent of each other
 * and of earlier runs. A rejected insert surfaces as the core DataAccessException, which wraps
 * Spring's DataIntegrityViolationException. The duplicate-insert cases check for it through
 * getException().
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.FuelBlockedPan;
import com.pritedex.sw.model.entity.FuelCardBinding;
import com.pritedex.sw.model.entity.FuelChannelMessage;
import com.pritedex.sw.model.entity.FuelEPurseTransaction;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;

import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

/** Fuel channel messages, card bindings, e-purse transactions, subsidies and blocked fuel cards (FUEL). */
public class FuelTest extends DbTestCase {

    @Test
    public void channelMessageIsStoredAndFound() {
        sql().update("DELETE FROM FUEL.FUEL_CHANNEL_MESSAGE WHERE INTERNAL_REFRENCE_ID = ?", 1200701);
        SwitchFacade facade = switchFacade();
        FuelChannelMessage message = new FuelChannelMessage();
        message.setInternalRefrenceId(BigDecimal.valueOf(1200701));
        message.setTerminalId(1200702L);
        message.setTransactionType((short) 1);
        message.setMessageDirection((short) 1);
        message.setTTC(55L);
        message.setAmount(9000L);
        message.setLocalDate(12000701);
        message.setLocalTime("101010");
        message.setFuelPan(1200703L);
        message.setPan(1200704L);
        // The same object is stored twice under reference 1200701: first with direction 1, then
        // with direction 2 and response code 0.
        facade.insertFuelChannelMessage(ID, message);
        message.setMessageDirection((short) 2);
        message.setResponseCode(0);
        facade.insertFuelChannelMessage(ID, message);

        // Argument order is terminal, transaction type, direction, TTC, amount, local date and
        // local time; changing only the TTC to 56 finds nothing.
        assertEquals(BigDecimal.valueOf(1200701), facade.getInternalRefrenceIdFromFuelChannelMessage(ID,
                1200702L, (short) 1, (short) 1, 55L, 9000L, 12000701, "101010"));
        assertNull(facade.getInternalRefrenceIdFromFuelChannelMessage(ID,
                1200702L, (short) 1, (short) 1, 56L, 9000L, 12000701, "101010"));

        // The read by reference returns response code 0, a value that only the second insert set.
        FuelChannelMessage found = facade.getFuelChaneelMessageByInternalRefrenceID(ID, BigDecimal.valueOf(1200701));
        assertEquals(Integer.valueOf(0), found.getResponseCode());
        assertEquals(Long.valueOf(1200703), found.getFuelPan());
        assertEquals(Long.valueOf(1200704), found.getPan());
        assertEquals(Long.valueOf(9000), found.getAmount());
        assertNull(facade.getFuelChaneelMessageByInternalRefrenceID(ID, BigDecimal.valueOf(1200709)));

        // A third insert of the direction-2 message violates a table constraint and must fail.
        try {
            facade.insertFuelChannelMessage(ID, message);
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }

    @Test
    public void onlyAnActiveBindingIsFound() {
        sql().update("DELETE FROM FUEL.FUEL_CARD_BINDING WHERE FUEL_PAN IN (1200801, 1200802)");
        SwitchFacade facade = switchFacade();
        FuelCardBinding binding = new FuelCardBinding();
        binding.setFuelPan(1200801L);
        binding.setPan(1200803L);
        binding.setTrack2("1200803=2912");
        binding.setTerminalId(1200804L);
        binding.setInternalRefrenceId(BigDecimal.valueOf(1200805));
        binding.setStatus((short) 1);
        facade.insertFuelCardBinding(ID, binding);

        // The binding is looked up by fuel PAN and returns the stored PAN, track 2 and reference.
        FuelCardBinding found = facade.getFuelCardBinding(ID, 1200801L);
        assertEquals(Long.valueOf(1200803), found.getPan());
        assertEquals("1200803=2912", found.getTrack2());
        assertEquals(BigDecimal.valueOf(1200805), found.getInternalRefrenceId());

        // Updating the found binding to status 0 hides it from the lookup. 1200802 was never
        // inserted, so it is null as well.
        found.setStatus((short) 0);
        facade.updateFuelCardBinding(ID, found);
        assertNull(facade.getFuelCardBinding(ID, 1200801L));
        assertNull(facade.getFuelCardBinding(ID, 1200802L));
    }

    @Test
    public void ePurseTransactionIsStoredOnce() {
        sql().update("DELETE FROM FUEL.FUEL_EPURSE_TRANSACTION WHERE INTERNAL_REFRENCE_ID = ?", 1200901);
        FuelEPurseTransaction transaction = new FuelEPurseTransaction();
        transaction.setInternalRefrenceId(BigDecimal.valueOf(1200901));
        transaction.setFuelPan(1200902L);
        transaction.setAmount(3000L);
        transaction.setEpurseBalance(7000L);
        transaction.setCardSequenceNo("01");
        switchFacade().insertFuelEPurseTransaction(ID, transaction);
        // The balance is checked in the table itself, as an unboxed long.
        assertEquals(7000L, (long) sql().queryForObject(
                "SELECT EPURSE_BALANCE FROM FUEL.FUEL_EPURSE_TRANSACTION WHERE INTERNAL_REFRENCE_ID = ?", Long.class, 1200901));
        // Repeating the insert with the same reference is refused as an integrity violation.
        try {
            switchFacade().insertFuelEPurseTransaction(ID, transaction);
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }

    @Test
    public void subsidyGoesDownOnAChargeAndBackOnItsReversal() {
        sql().update("DELETE FROM FUEL.FUEL_SUBSIDY WHERE FUEL_PAN = ?", 1201001);
        sql().update("DELETE FROM FUEL.FUEL_SUBSIDY_TRANSACTION WHERE FUEL_PAN = ?", 1201001);
        // The subsidy row is planted with SQL, starting with 5000 available.
        sql().update("INSERT INTO FUEL.FUEL_SUBSIDY (FUEL_PAN, AVAILABLE_AMOUNT) VALUES (?, ?)", 1201001, 5000);
        SwitchFacade facade = switchFacade();
        BigDecimal charge = BigDecimal.valueOf(1201002);

        // Charging 2000 under reference 1201002 succeeds and leaves 5000 − 2000 = 3000.
        assertTrue(facade.updateFuelSubsidy4FuelSubsidyChargeRequest(charge, 1201001L, 2000L));
        assertEquals(Long.valueOf(3000), facade.getFuelSubsidyAvailableAmountByFuelPan(ID, 1201001L));
        // more than is left, or a card with no subsidy: refused, nothing taken
        assertFalse(facade.updateFuelSubsidy4FuelSubsidyChargeRequest(BigDecimal.valueOf(1201003), 1201001L, 4000L));
        assertFalse(facade.updateFuelSubsidy4FuelSubsidyChargeRequest(BigDecimal.valueOf(1201004), 1201009L, 1L));
        assertEquals(Long.valueOf(3000), facade.getFuelSubsidyAvailableAmountByFuelPan(ID, 1201001L));
        // A fuel PAN with no subsidy row reads as -1, not null.
        assertEquals(Long.valueOf(-1), facade.getFuelSubsidyAvailableAmountByFuelPan(ID, 1201009L));

        // Reversing charge 1201002 returns 0 and restores its 2000, bringing the balance back to
        // 5000.
        assertEquals(0, facade.updateFuelSubsidy4FuelSubsidyChargeReverseRequest(BigDecimal.valueOf(1201005), 1201001L, 2000L, charge));
        assertEquals(Long.valueOf(5000), facade.getFuelSubsidyAvailableAmountByFuelPan(ID, 1201001L));
        // reversed already, and a charge that was never taken
        assertEquals(2, facade.updateFuelSubsidy4FuelSubsidyChargeReverseRequest(BigDecimal.valueOf(1201006), 1201001L, 2000L, charge));
        // Return code 1 marks an original reference with no charge. Neither refused reversal
        // changes the balance.
        assertEquals(1, facade.updateFuelSubsidy4FuelSubsidyChargeReverseRequest(BigDecimal.valueOf(1201007), 1201001L, 2000L, BigDecimal.valueOf(1201008)));
        assertEquals(Long.valueOf(5000), facade.getFuelSubsidyAvailableAmountByFuelPan(ID, 1201001L));
    }

    @Test
    public void blockedFuelCards() {
        sql().update("DELETE FROM FUEL.FUEL_BLOCKED_PAN WHERE FUEL_PAN IN (1201101, 1201102)");
        // One multi-row INSERT plants 1201101 with BLOCK_STATUS 1 and 1201102 with BLOCK_STATUS 0.
        sql().update("INSERT INTO FUEL.FUEL_BLOCKED_PAN (FUEL_PAN, BLOCK_STATUS, CREATOR_USER_ID) VALUES (?, ?, ?), (?, ?, ?)",
                1201101, 1, 12, 1201102, 0, 12);
        SwitchFacade facade = switchFacade();
        FuelBlockedPan blocked = facade.getFuelBlockedPanByFuelPan(ID, 1201101L);
        assertEquals(Short.valueOf((short) 1), blocked.getBlockStatus());
        assertEquals(Long.valueOf(12), blocked.getCreatorUserId());
        assertNull(facade.getFuelBlockedPanByFuelPan(ID, 1201103L));

        // Only BLOCK_STATUS 1 counts as blocked; a row with status 0 and a card with no row both
        // give false.
        assertTrue(facade.isFuelPanBlockedCheckStatus(ID, 1201101L));
        assertFalse(facade.isFuelPanBlockedCheckStatus(ID, 1201102L));
        assertFalse(facade.isFuelPanBlockedCheckStatus(ID, 1201103L));
    }
}
