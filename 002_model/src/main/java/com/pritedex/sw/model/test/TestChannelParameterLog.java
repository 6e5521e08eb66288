/*
 * An empty class with no members that does not extend MyTestCase.
 */
package com.pritedex.sw.model.test;

public class TestChannelParameterLog {
}
