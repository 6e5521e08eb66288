package com.pritedex.sw.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Holds the one Spring application context of the JVM, loaded from a classpath XML file.
 */
public class SpringFacade {

    private static ApplicationContext context;

    private static String contextFile;

    /**
     * Loads the file into the JVM's context; asking again for the file already loaded keeps that
     * context.
     */
    public static synchronized void initApplicationContext(String configLocation) {
        if (context == null || !configLocation.equals(contextFile)) {
            ApplicationContext previous = context;
            context = new ClassPathXmlApplicationContext(configLocation);
            contextFile = configLocation;
            if (previous instanceof ConfigurableApplicationContext) {
                ((ConfigurableApplicationContext) previous).close();
            }
        }
    }

    public static Object getBean(String name) {
        return context.getBean(name);
    }
}
