/*
 * Retries storing reversals and charge reversals that were queued in the default jPOS space, using
 * two background threads. init starts one thread per queue; each thread waits waitTime, blocks
 * until an entry appears under its key and hands it to the SwitchFacade. A failed insert puts the
 * entry back at the end of its queue, unless the failure is a DataAccessException wrapping a
 * DataIntegrityViolationException, in which case the entry is dropped. setFacade should be called
 * before init, since the threads use the facade on every pass.
 */
package com.pritedex.sw.core.impl;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ChargeReversal;
import com.pritedex.sw.model.entity.Reversal;
import com.pritedex.sw.model.facade.SwitchFacade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jpos.space.Space;
import org.jpos.space.SpaceFactory;
import org.jpos.space.TSpace;
import org.springframework.dao.DataIntegrityViolationException;

public class InternalReversalRetry{

    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Pause in milliseconds before each take; with the default 3000 each thread handles at most
     * one entry every 3 s, about 20 a minute.
     */
    private long waitTime = 3000;

    SwitchFacade facade;
    /**
     * Default space shared with whatever code outs entries under the two queue keys; the count
     * getters cast it to TSpace, so any other space type makes them throw ClassCastException.
     */
    Space space = SpaceFactory.getSpace();

    public void setFacade(SwitchFacade facade){
        this.facade = facade;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public int getReversalCount() {
        return ((TSpace)space).size("internalQueuedReversal");
    }

    public int getChargeReversalCount() {
        return ((TSpace)space).size("internalQueuedChargeReversal");
    }
    
    /**
     * rdp peeks at the head without removing it or waiting; on an empty queue it yields null,
     * which the concatenation turns into the text "null".
     */
    public String getFirstReversal() {
        return space.rdp("internalQueuedReversal") + "";
    }

    public String getFirstChargeReversal() {
        return space.rdp("internalQueuedChargeReversal") + "";
    }

    /**
     * Each call starts two more endless threads, so a second call leaves two threads draining each
     * queue.
     */
    public void init() {
        new Thread(new InternalReversalSession()).start();
        new Thread(new InternalChargeReversalSession()).start();
    }

    private void logInfo(String message) {
        log.info(message);
    }

    private void logError(String message) {
        log.error(message);
    }

    private class InternalReversalSession implements Runnable {

        public void run() {
            logInfo("Starting Internal Reversal Session");
            // The loop never exits; an interrupt only cuts the sleep short and is printed.
            while (true) {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // in blocks until an entry exists, so reversal is never null here; the entry has
                // left the space, and only the catch below puts it back.
                Reversal reversal = (Reversal) space.in("internalQueuedReversal");
                logInfo("Retrying Internal Reversal = " + reversal);
                try {
                    facade.insertReversal2(reversal.getInternalRefrenceId(), reversal);
                } catch (Exception e) {
                    logError("ERROR Inserting Internal Reversal : " + reversal + ", " + e);
                    // An integrity violation means the row is already stored, so the entry is
                    // dropped; any other failure, including a null facade, re-queues it at the
                    // end, behind newer entries.
                    if (e instanceof DataAccessException) {
                        if (((DataAccessException) e).getException() instanceof DataIntegrityViolationException) {
                            // already stored; do not queue it again
                        } else {
                            space.out("internalQueuedReversal", reversal);
                        }
                    } else {
                        space.out("internalQueuedReversal", reversal);
                    }
                }
            }
        }
    }

    private class InternalChargeReversalSession implements Runnable {

        public void run() {
            logInfo("Starting Internal Charge Reversal Session");
            while (true) {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Same cycle as the reversal thread, applied to the charge reversal queue and
                // insertChargeReversal.
                ChargeReversal reversal = (ChargeReversal) space.in("internalQueuedChargeReversal");
                logInfo("Retrying Internal Charge Reversal = " + reversal);
                try {
                    facade.insertChargeReversal(reversal.getInternalRefrenceId(), reversal);
                } catch (Exception e) {
                    logError("ERROR Inserting Internal Charge Reversal : " + reversal + ", " + e);
                    if (e instanceof DataAccessException) {
                        if (((DataAccessException) e).getException() instanceof DataIntegrityViolationException) {
                            // already stored; do not queue it again
                        } else {
                            space.out("internalQueuedChargeReversal", reversal);
                        }
                    } else {
                        space.out("internalQueuedChargeReversal", reversal);
                    }
                }
            }
        }
    }
}
