package com.pritedex.sw.model;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Boots the persistence program as a caller does (SpringFacade, then BPModel) on the schema that
 * load.sh loaded. Rows a test needs and the program cannot store are written with parameterised
 * SQL through sql().
 */
public abstract class DbTestCase {

    protected static final BigDecimal ID = BigDecimal.ZERO;

    @BeforeClass
    public static void boot() {
        SpringFacade.initApplicationContext("persist_config.xml");
    }

    protected static SwitchFacade switchFacade() {
        return BPModel.getInstance().getSwitchFacade();
    }

    protected static JdbcTemplate sql() {
        return new JdbcTemplate((DataSource) SpringFacade.getBean("dataSource"));
    }
}
