package com.torroro.nernjet.RxBus;

/**
 * An event with an id that tells what happened and a text payload.
 */
public class RxBusEvent {
    private String id;
    private String name;

    public RxBusEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
