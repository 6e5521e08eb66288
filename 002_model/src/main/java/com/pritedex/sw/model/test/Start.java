/*
 * Builds the Spring application context from applicationContext.xml through SpringFacade and
 * returns once that call completes.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.core.SpringFacade;

public class Start {
    public static void main(String[] args) {
        SpringFacade.initApplicationContext("applicationContext.xml");
    }
}
