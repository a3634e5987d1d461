package com.ai.gallerypro.imagemanager.activity;

import components.ComponentContainer;
import components.ComponentFactory;

/**
 * A component factory that hands out a value made beforehand.
 */
public final class ValueFactory implements ComponentFactory {
    public final Object value;

    // kind 0 is the only kind there is
    public ValueFactory(int kind, Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
