// Stand-in for com.google.myjson's TypeToken (a repackaged Gson that no registry serves): an
// anonymous subclass captures the full generic type, which the served Gson then reads.
package com.google.myjson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {

    private final Type _type;

    protected TypeToken() {
        _type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return _type;
    }
}
