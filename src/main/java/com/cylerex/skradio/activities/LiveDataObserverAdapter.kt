/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value to it; equality and
 * hash go by the wrapped function, so two adapters of one function compare equal.
 */
package com.cylerex.skradio.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
