package com.pritedex.sw.model.entity;

/**
 * A message handed to the monitoring interface to be persisted.
 */
public class MonitoringPersistenceMessage {
}
