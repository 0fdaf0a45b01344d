/*
 * Stand-in for citypickerview's ProvinceBean (com.lljjcoder, not served by any registry): a chosen
 * province of the city picker.
 */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
