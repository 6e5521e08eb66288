/*
 * Exercises switch-command reads and one insert through the switch facade, printing the ids or
 * text of what is returned. The list queries return raw Lists, so each element is cast to
 * SwitchCommand before its id is read. Every call passes BigDecimal.ZERO as the leading argument.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.SwitchCommand;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

public class TestSwitchCommand extends MyTestCase{
    public TestSwitchCommand() {
        super();
    }

    public void testSwitchCommandFetchByChannelType(){
         List switchCommandList = BPModel.getInstance().getSwitchFacade().getSwitchCommandsByChannelType(BigDecimal.ZERO, Short.valueOf("11"));
         // This is an indexed loop over a raw list. An empty list prints nothing, and an element
         // of another type would raise ClassCastException at the cast.
         for(int i=0;i<switchCommandList.size();i++) {
             SwitchCommand switchCommand =  (SwitchCommand)switchCommandList.get(i);
             System.out.println("switchCommand.getSwitchCommandId() = " + switchCommand.getSwitchCommandId());
         }
    }

    public void testSwitchCommandFetchByServiceGroupId(){
        SwitchCommand switchCommand = BPModel.getInstance().getSwitchFacade().getSwitchCommandByServiceGroupId(BigDecimal.ZERO, Short.valueOf("0"));
        // toString is called directly on the result, so a null result for service group 0 throws
        // NullPointerException.
        System.out.println("switchCommand.toString() = " + switchCommand.toString());
        
    }

    public void testUnhandledFetch(){
         List switchCommandList = BPModel.getInstance().getSwitchFacade().getUnhandledSwitchCommands(BigDecimal.ZERO);
         for(int i=0;i<switchCommandList.size();i++) {
             SwitchCommand sc =  (SwitchCommand)switchCommandList.get(i);
             System.out.println("sc.getSwitchCommandId() = " + sc.getSwitchCommandId());
         }
    }

    public void testSwitchCommandInsert(){
        // The command is built unhandled (handled 0), with a try count of 1 against a maximum of 2
        // and reference id 1.
        SwitchCommand switchCommand = new SwitchCommand();
        switchCommand.setParameters("1234");
        // Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
        // IllegalArgumentException for any other text.
        Timestamp at = java.sql.Timestamp.valueOf("2011-11-22 10:33:10.0");
        switchCommand.setActiveDateTime(at);
        switchCommand.setChannelType(Short.valueOf("2"));
        switchCommand.setHandled(Short.valueOf("0"));
        switchCommand.setInternalRefrenceId(BigDecimal.ONE);
        switchCommand.setLastActionCode(1);
        switchCommand.setServiceGroupId(Short.valueOf("1"));
        switchCommand.setTryCount(Short.valueOf("1"));
        switchCommand.setMaxTryCount(Short.valueOf("2"));
        BPModel.getInstance().getSwitchFacade().insertSwitchCommand(BigDecimal.ZERO,switchCommand);
        System.out.println("inserted..");
    }

    public void updateSwitchCommand(){

    }
}
