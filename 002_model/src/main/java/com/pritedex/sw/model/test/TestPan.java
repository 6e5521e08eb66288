/*
 * Exercises card-management operations on the CMS facade rather than the switch facade. These are
 * incrementing a PIN2 try count, changing PIN, PIN2 and CVV2 with and without an IssuePinHistory,
 * and changing the PIN alone. They also cover updating PIN status while recording a
 * PanStatusHistory, updating the PIN value and fetching a Pan. Every test passes BigDecimal 1 as
 * the first argument and a long PAN value as the second.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.IssuePinHistory;
import com.pritedex.sw.model.entity.Pan;
import com.pritedex.sw.model.entity.PanStatusHistory;

import java.math.BigDecimal;

public class TestPan extends MyTestCase {


    public void testIncrementPin2TryCount() {
        BPModel.getInstance().getCmsFacade().incrementPin2TryCount(BigDecimal.valueOf(1L), 6104332108732941L);
        System.out.println("--updated");
    }

    public void testIssuePin() {
        // Passes null where testIssuePin2 supplies an IssuePinHistory, and a single-space string
        // as the second string argument.
        BPModel.getInstance().getCmsFacade().changePinAndPin2AndCvv2(BigDecimal.valueOf(1L), 123456L, "1", " ",1,null);
        System.out.println("--updated");
    }

    public void testChangePin() {
        // History record tying the change to pan id 103 with branch 0 and channel code 2; it goes
        // to changePin together with the string argument.
        IssuePinHistory issuePinHistory = new IssuePinHistory();
        issuePinHistory.setApplicantBranchCode(0);
        issuePinHistory.setApplicantChannelCode(Short.valueOf("2"));
        issuePinHistory.setCreatorUserId(0l);
        issuePinHistory.setIssuePinReason(Short.valueOf("1"));
        issuePinHistory.setPanId(103l);
        BPModel.getInstance().getCmsFacade().changePin(BigDecimal.valueOf(1L), 123456l, "123", issuePinHistory);
    }

    public void testIssuePin2() {
        IssuePinHistory issuePinHistory = new IssuePinHistory();
        issuePinHistory.setApplicantBranchCode(1);
        issuePinHistory.setApplicantChannelCode(Short.valueOf("1"));
        issuePinHistory.setCreatorUserId(1l);
        issuePinHistory.setIssuePinReason(Short.valueOf("1"));
        issuePinHistory.setPanId(1l);
        BPModel.getInstance().getCmsFacade().changePinAndPin2AndCvv2(BigDecimal.valueOf(1L), 1234l, "123", "123",123, issuePinHistory);
    }

    public void testUpdatePinStatusAndInsertPanStatusHistory() {
        // The PAN and the history record go to a single facade call, which both updates the status
        // and stores the history.
        PanStatusHistory panStatusHistory = new PanStatusHistory();
        panStatusHistory.setCardId(309l);
        panStatusHistory.setChangeReason(Short.valueOf("5"));
        panStatusHistory.setPanId(51l);
        panStatusHistory.setPinStatus(Short.valueOf("3"));
        panStatusHistory.setStatus(Short.valueOf("1"));


        Long pan = 610433701000338l;

        BPModel.getInstance().getCmsFacade().updatePinStatusAndInsertPanStatusHistory(BigDecimal.valueOf(1L), pan, panStatusHistory);
        System.out.println("done");
    }

    public void testUpdatePin() {
        BPModel.getInstance().getCmsFacade().updatePin(BigDecimal.valueOf(1L),
                6104337010003380l, "61990000000004");
        System.out.println("updated");
    }

    public void testPanFetch() {
        Pan panObject = new Pan();
        // The new Pan is discarded once the facade returns, so the prints read the fetched object
        // and throw a NullPointerException if it is null.
        panObject = BPModel.getInstance().getCmsFacade().getPanObj(BigDecimal.valueOf(1L), 6104333800000454l);
        System.out.println("panObject.getTrack2() = " + panObject.getTrack2());
        System.out.println("panObject.getSelectedTerminal() = " + panObject.getSelectedTerminal());
        System.out.println("panObject.getPatternChanged() = " + panObject.getPatternChanged());
    }
}
