/*
 * Supplies the lazy repository for MyApplication: invoke builds one AppRepository from the
 * application context, so it must not run before MyApplication.onCreate.
 */
package com.cylerex.skradio;

import e4.AppRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RepositoryFactory extends Lambda implements Function0 {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    RepositoryFactory() {
        super(0);
    }

    @Override
    public final AppRepository invoke() {
        return new AppRepository(MyApplication.Companion.getAppContext());
    }
}
