/*
 * Tests reading, inserting and updating one system event status row through the AMS facade. The
 * first three methods are sequences that call the single-step methods in a fixed order, such as
 * insert then read, so the read follows the write just made. Every step uses the same key and
 * server IP, which is what ties a write to the read that follows it.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.SystemEventStatus;

import java.math.BigDecimal;

public class TestSystemEventStatus extends MyTestCase {

    public void testGettingSystemEventStatusTwice(){
        // Reading twice in a row shows whether repeated lookups of the same key and server return
        // the same status.
        testGetSystemEventStatusByKeyAndServerIp();
        testGetSystemEventStatusByKeyAndServerIp();
    }

    public void testInsertingAndGettingSystemEventStatus(){
        testInsertSystemEventStatus();
        testGetSystemEventStatusByKeyAndServerIp();
    }

    public void testUpdatingAndGettingSystemEventStatus(){
        testupdateSystemEventStatus();
        testGetSystemEventStatusByKeyAndServerIp();
    }

    public void testGetSystemEventStatusByKeyAndServerIp(){
        System.out.println("--- ");
        SystemEventStatus systemEventStatus =  BPModel.getInstance().getAmsFacade().getSystemEventStatusByKeyAndServerIp(
                BigDecimal.valueOf(0l), "n=key", "172.20.120.190");
        // When no row is found, only the separator line above is printed.
        if(systemEventStatus != null)
            System.out.println("SystemEventStatus.getLastStatus() = " + systemEventStatus.getLastStatus());
    }

    public void testInsertSystemEventStatus(){
        System.out.println("--- ");
        SystemEventStatus systemEventStatus = new SystemEventStatus();

        systemEventStatus.setLastStatus((short)1);
        systemEventStatus.setType((short)1);
        systemEventStatus.setKey("n=key");
        systemEventStatus.setServerIp("172.20.120.190");

        // The status is stored with last status 1 and type 1, and the trailing 100 is passed
        // unchanged to the facade.
        BPModel.getInstance().getAmsFacade().insertSystemEventStatus(
                BigDecimal.valueOf(0l), systemEventStatus, 100l );
    }

    public void testupdateSystemEventStatus(){
        System.out.println("--- ");
        SystemEventStatus systemEventStatus = new SystemEventStatus();

        systemEventStatus.setLastStatus((short)20);
        systemEventStatus.setType((short)1);
        systemEventStatus.setKey("n=key");
        systemEventStatus.setServerIp("172.20.120.190");
        // This second setLastStatus overwrites the 20 set above, so the update sends last status
        // 4.
        systemEventStatus.setLastStatus((short)4);
        // The update targets the row with id 10, which need not be the row the insert method
        // created.
        systemEventStatus.setSystemEventStatusId(10);

        BPModel.getInstance().getAmsFacade().updateSystemEventStatus(
                BigDecimal.valueOf(0l), systemEventStatus, 100l);
    }

}
