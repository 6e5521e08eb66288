/*
 * Service lifecycle contract: start, stop and block incoming messages, each reporting a boolean.
 */
package com.pritedex.sw.core.interfaces;

public interface IServer {
    boolean startService() throws Exception;
    boolean stopService() throws Exception;
    boolean blockIncomingMessages() throws Exception;
}
