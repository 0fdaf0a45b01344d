/*
 * Stand-in for citypickerview's DistrictBean (com.lljjcoder, not served by any registry): a chosen
 * district of the city picker.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
