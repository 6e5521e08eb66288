/*
 * Monitoring sink with two send overloads, one for service messages and one for persistence
 * messages; both may throw.
 */
package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.model.entity.MonitoringPersistenceMessage;
import com.pritedex.sw.model.entity.MonitoringServiceMessage;

public interface IMonitoringInterface {
   public void send(MonitoringServiceMessage message) throws Exception;
   public void send(MonitoringPersistenceMessage message) throws Exception;
}
