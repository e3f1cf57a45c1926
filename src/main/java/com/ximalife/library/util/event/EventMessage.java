/*
 * Carries an action string and an optional typed payload as a mutable bean that EvenBusUtil posts
 * on the default EventBus, where subscribers tell events apart by getAction. The no-argument
 * constructor leaves both fields null.
 */
package com.ximalife.library.util.event;

/**
 * An app event on the EventBus: an action name and an optional payload.
 */
public class EventMessage<T> {

    private String action;
    private T data;

    public EventMessage() {
    }

    public EventMessage(String action) {
        this.action = action;
    }

    public EventMessage(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Uses the payload's own toString, so a null payload prints as "null".
        return "EventMessage{action='" + action + "', data=" + data + "}";
    }
}
