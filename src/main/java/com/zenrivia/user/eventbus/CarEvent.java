/*
 * Mutable carrier pairing an int type code with an untyped Object payload; callers must cast
 * getMag's result back to whatever was stored.
 */
package com.zenrivia.user.eventbus;

public class CarEvent {
    int type;
    Object mag;

    public CarEvent(int type, Object mag) {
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
