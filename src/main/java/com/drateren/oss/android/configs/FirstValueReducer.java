package com.drateren.oss.android.configs;

import java.util.function.BinaryOperator;

public final class FirstValueReducer implements BinaryOperator<String> {

    /**
     * Holds no state, so this single instance is shared; the constructor is private.
     */
    public static final FirstValueReducer INSTANCE  = new FirstValueReducer();

    private FirstValueReducer() {}

    // Keeps the first value when two entries collide.
    @Override
    public final String apply(String s, String s2) {
        return s;
    }

}
