/*
 * Holds an int type code and an Object payload given to the constructor; setters can replace
 * either afterwards, so the pair is not fixed.
 */
package com.zenrivia.user.eventbus;

public class OrderEvent {
    int type;
    Object mag;

    public OrderEvent(int type, Object mag) {
        this.type = type;
        this.mag = mag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getMag() {
        return mag;
    }

    public void setMag(Object mag) {
        this.mag = mag;
    }
}
