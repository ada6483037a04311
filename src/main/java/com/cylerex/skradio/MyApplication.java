/*
 * Application subclass that stores itself as a process-wide static context and offers a lazily
 * built AppRepository through the static Companion. onCreate must set the context before anything
 * reads it, because getAppContext throws while the field is null and the repository is built from
 * it. After that, onCreate creates an AdLoader and initializes it with the stored context.
 */
package com.cylerex.skradio;

import android.app.Application;
import android.content.Context;

import e4.AppRepository;

import ads.AdLoader;
import ads.AdLoaderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends Application {

    /**
     * Null until onCreate runs; read it through getAppContext, which throws instead of returning
     * null.
     */
    public static Context appContext;
    public static final Companion Companion = new Companion(null);
    /**
     * Built on the first getRepository call, not when the class loads, so the context is only read
     * at that point.
     */
    private static final Lazy<AppRepository> repositoryLazy = LazyKt.lazy(RepositoryFactory.INSTANCE);

    @Override
    public void onCreate() {
        super.onCreate();

        Companion.setAppContext(this);

        // Initialize the ad loader
        AdLoader adLoader = new AdLoaderFactory().create(this);
        adLoader.init(Companion.getAppContext());
    }

    /**
     * The same objects for Kotlin callers, which read MyApplication.Companion as the nested class.
     */
    public static Context getAppContext() {
        return Companion.getAppContext();
    }

    public static AppRepository getRepository() {
        return Companion.getRepository();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Context getAppContext() {
            Context context = appContext;
            if (context != null) {
                return context;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }

        public final void setAppContext(Context context) {
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            appContext = context;
        }

        public final synchronized AppRepository getRepository() {
            return repositoryLazy.getValue();
        }
    }
}
