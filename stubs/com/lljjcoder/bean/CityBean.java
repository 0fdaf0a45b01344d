/*
 * Stand-in for citypickerview's CityBean (com.lljjcoder, not served by any registry): a chosen
 * city of the city picker.
 */
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
