/*
 * Plain class holding one package-private Long field, with no methods.
 */
package com.pritedex.sw.core.interfaces;

public class Int {
    
    Long sss;

}
