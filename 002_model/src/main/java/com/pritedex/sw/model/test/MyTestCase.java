package com.pritedex.sw.model.test;

import com.pritedex.sw.core.SpringFacade;

import junit.framework.TestCase;

/**
 * Provides a .java base class for Model unit testing.
 */
public class MyTestCase extends TestCase {

    /**
     * JUnit 3 calls this before every test method, so each subclass test runs against the context
     * built from this file.
     */
    protected void setUp() {
        final String PERSIST_CONFIG_FILE_NAME = "persist_config.xml";
        // Tests use this file, while Start boots from applicationContext.xml, so the two can see
        // different wiring.
        SpringFacade.initApplicationContext(PERSIST_CONFIG_FILE_NAME);
    }
}
