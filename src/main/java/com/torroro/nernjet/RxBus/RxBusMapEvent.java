package com.torroro.nernjet.RxBus;

import java.util.Map;

/**
 * An event with an id and a map of values.
 */
public class RxBusMapEvent {
    private String id;
    private Map<String, String> map;

    public RxBusMapEvent(String id, Map<String, String> map) {
        this.id = id;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
