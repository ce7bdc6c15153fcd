/*
 * Pairs a String key with any Object value through the Entry superclass.
 */
package com.garnevio.ses.domain;

public class Parameter extends Entry<String, Object> {

    private static final long serialVersionUID = 1L;

    public Parameter(String key, Object value){
        super(key, value);
    }
    
}
