/*
 * Tests parameter handling: repeated facade lookups by group and key, a lookup by parameter id,
 * and an update of one parameter. It also reads the PARAMETER table for group 9 directly through
 * JDBC, bypassing the facade. The JDBC test owns its connection: it turns off auto-commit and, in
 * finally, rolls back and closes it whenever one was opened.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.Parameter;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jpos.iso.ISOException;

public class TestParameter extends MyTestCase {

    public void testParameterFetch() {

        // The identical lookup runs five times in a row; each result is dereferenced without a
        // null check.
        for (int i = 0; i < 5; i++) {
            Parameter parameter = BPModel.getInstance().getSwitchFacade().
                    getParameter(BigDecimal.valueOf(0l), 9, "com.pritedex.sw.core.exp.PayerIdIsInvalidException");
            System.out.println("parameter.getValue() = " + parameter.getValue());
        }
    }

    public void testFuelParameterInsert() {
        String driver = "com.ibm.db2.jcc.DB2Driver";
        try {
            // Loads the DB2 JDBC driver class by name; if it is missing, the
            // ClassNotFoundException is printed and the test returns normally.
            Class.forName(driver);
            Connection connection = null;
            try {
                connection = DriverManager.getConnection("jdbc:db2://172.16.16.64:468/TSTDB:resultSetHoldability=2;", "dbuser", "<password>");
                // With auto-commit off nothing is kept until the commit below, and on the failure
                // path the finally block's rollback undoes any uncommitted work.
                connection.setAutoCommit(false);
                String sql = "";
                PreparedStatement statement;
                ResultSet resultSet;
                sql = "SELECT * FROM common.PARAMETER where group_id = 9";
                statement = connection.prepareStatement(sql);
                resultSet = statement.executeQuery();
                while (resultSet.next()) {
                    // Prints only the first column of each row.
                    System.out.println("resultSet.getString(1) = " + resultSet.getString(1));
                }

                connection.commit();
                System.out.println("Totally Inserted");
            } catch (SQLException e) {
                e.printStackTrace();
                // Rethrown unchecked so an SQL failure fails the test after its stack trace is
                // printed; the finally block still runs as the exception leaves.
                throw new RuntimeException(e);
            } finally {
                if (connection != null) {
                    try {
                        connection.rollback();
                        connection.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void testParameterFetchByParameterId() {
        Parameter parameter = BPModel.getInstance().getSwitchFacade().
                getParameterByParameterId(BigDecimal.valueOf(0l), Long.valueOf("1"));
        System.out.println("parameter = " + parameter);
    }

    public void testParameterValue() throws ISOException {

        Parameter parameter = new Parameter();
        // Updates parameter 100 in group 100 with key 1000 to a fixed text value, passing 22 as
        // the first facade argument.
        parameter.setValue("ohhhhhhhoooooooooooo");
        parameter.setParameterId(100l);
        parameter.setGroupId(100);
        parameter.setKey("1000");
        BPModel.getInstance().getSwitchFacade().updateParameter(BigDecimal.valueOf(22l), parameter);
    }
}
