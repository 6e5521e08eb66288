/*
 * Declares SwitchCommand inserts, updates and reads: a list by channel type, one command by
 * service group id, and a list of unhandled commands.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.SwitchCommand;

import java.math.BigDecimal;
import java.util.List;

public interface SwitchCommandDao {

    /**
     * The final modifiers on these interface parameters do not bind implementations.
     */
    void updateSwitchCommand(final BigDecimal isoHeaderId,
                             final SwitchCommand switchCommand) throws DataAccessException;

    List<SwitchCommand> getSwitchCommandsByChannelType(final BigDecimal isoHeaderId,
                                                       final Short channelTypeId) throws DataAccessException;

    void insertSwitchCommand(final BigDecimal isoHeaderId, final SwitchCommand switchCommand) throws
                                                                                              DataAccessException;

    /**
     * serviceGroupId is a Short here, while ServiceGroupDao takes its serviceGroupId as a Long.
     */
    SwitchCommand getSwitchCommandByServiceGroupId(final BigDecimal isoHeaderId, final Short serviceGroupId) throws
                                                                                                            DataAccessException;

    List<SwitchCommand> getUnhandledSwitchCommands(final BigDecimal isoHeaderId) throws DataAccessException;
}
