package com.cylerex.skradio.activities;

import androidx.lifecycle.Observer;

import ba.c_2;

import ma.l_2;

import na.h_2;

/**
 * Wraps a one-argument function as a LiveData Observer. Equality and hash come from the wrapped
 * function, so two wrappers of the same function compare equal.
 */
final class FunctionObserver implements Observer, h_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        na.l_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.a(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isAdapter = true;
        // Only objects that are both an Observer and an h_2 can be equal; everything else, null
        // included, is unequal.
        if (!(obj instanceof Observer) || !(obj instanceof h_2)) {
            isAdapter = false;
        }
        if (isAdapter) {
            return na.l_2.a(a(), ((h_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
