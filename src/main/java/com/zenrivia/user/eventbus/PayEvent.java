/*
 * Pairs an int type code with an Object payload; unlike the sibling holders, the type is final and
 * only the payload can change.
 */
package com.zenrivia.user.eventbus;

public class PayEvent {

    private final int type;
    private Object mag;

    public PayEvent(int type, Object mag) {
        this.type = type;
        this.mag = mag;
    }

    public int getType() {
        return type;
    }

    public Object getMag() {
        return mag;
    }

    public void setMag(Object mag) {
        this.mag = mag;
    }
}
