/*
 * Drives the splash screen. It records the start time, publishes isLoading, updates the launch
 * preferences, then 100 ms later starts a radio update task with this as its listener.
 * onRadiosUpdated publishes isError when no station exists; otherwise it marks radios loaded and,
 * if billing is supported, refreshes in-app purchases. isLoaded is posted only once both radios
 * are loaded and the refresh is done. setIAPSupported(false) counts the refresh as done, so until
 * setIAPSupported is called, or a refresh finishes, isLoaded is never posted.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.alarm2.Preference;
import app.alarm2.RadioTime;
import app.alarm2.RadioStation;
import app.billing.BillingGateway;
import app.billing.BillingGatewayFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import enums.LoadingState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import tasks.RadiosUpdateListener;
import tasks.RadiosUpdateTask;

import tasks.TaskExecutor;

public final class SplashViewModel extends AndroidViewModel implements RadiosUpdateListener {
    /**
     * This is the elapsedRealtime clock, which is monotonic, taken at construction so callers can
     * measure how long the splash has shown.
     */
    private final long splashBegin;
    private boolean isIAPSupported;
    private boolean isInappsRefreshed;
    private boolean isRadiosLoaded;
    private final Lazy iapLazy;

    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();

    public SplashViewModel(final Application app) {
        super(app);
        this.splashBegin = SystemClock.elapsedRealtime();
        this.iapLazy = LazyKt.lazy(new SplashViewModel.IapFactory());

        // Later updates use postValue, which may be called from any thread, since the task
        // callbacks can arrive off the main thread.
        this.loadingState.setValue(LoadingState.isLoading);

        final String prefKey = "key_total_launches";
        // The counter read here is incremented and saved modulo 10 below: a stored 9 becomes 10,
        // saved as 0.
        int totalLaunches = Integer.parseInt(new Preference(prefKey).getValue());
        // key_last_launch is written only while its stored value is 0, so it keeps the first
        // launch time.
        if (Long.parseLong(new Preference("key_last_launch").getValue()) == 0L) {
            (new Preference("key_last_launch", String.valueOf(System.currentTimeMillis()))).save();
        }

        // the launch counter wraps around every 10 launches
        (new Preference(prefKey, String.valueOf(++totalLaunches % 10))).save();

        // The task gets this view model as its RadiosUpdateListener, so onRadiosUpdated and
        // showUpdatingRadiosInfo are called back from it.
        new Handler(Looper.getMainLooper()).postDelayed(
                this::initApplication,
                100L
        );
    }

    private BillingGateway getIap() {
        return (BillingGateway) this.iapLazy.getValue();
    }

    private void initApplication() {
        TaskExecutor taskExecutor = new TaskExecutor();
        taskExecutor.execute(
                new RadiosUpdateTask(this, this.getApplication(), 400)
        );
    }

    private void updateInappPurchases() {
        // The gateway is created lazily on first use. When it is null no refresh runs, and
        // isInappsRefreshed stays false.
        BillingGateway iap = this.getIap();
        if (null != iap) {
            iap.refreshInappPurchases(
                    this.getApplication(),
                    new SplashViewModel.InappRefreshCallback()
            );
        }
    }

    private void updateLoadedState() {
        // Both flags are required, and either completion order reaches this check.
        if (this.isRadiosLoaded && this.isInappsRefreshed) {
            this.loadingState.postValue(LoadingState.isLoaded);
        }
    }

    public final MutableLiveData<LoadingState> getLoadingState() {
        return this.loadingState;
    }

    public final long getSplashBegin() {
        return this.splashBegin;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // getIap creates the gateway here if nothing used it before.
        BillingGateway iap = this.getIap();
        if (null != iap) {
            iap.disconnect();
        }
    }

    @Override
    public void onRadiosUpdated() {
        // RadioTime is refreshed before the station check, whether or not stations exist.
        RadioTime.Companion.refresh();
        // Without any station there is nothing to show: the splash warns and closes the app.
        if (RadioStation.Companion.getAllStations().isEmpty()) {
            // isRadiosLoaded stays false on this path, so isLoaded is never posted afterwards.
            this.loadingState.postValue(LoadingState.isError);
            return;
        }
        // The refresh starts before isRadiosLoaded is set. If it completes first, the
        // updateLoadedState call below still posts loaded.
        if (this.isIAPSupported) {
            this.updateInappPurchases();
        }

        this.isRadiosLoaded = true;
        this.updateLoadedState();
    }

    @Override
    public void showUpdatingRadiosInfo() {
        this.loadingState.postValue(LoadingState.isUpdating);
    }

    public final void setIAPSupported(final boolean isIAPSupported) {
        this.isIAPSupported = isIAPSupported;
        // If radios are not loaded yet, onRadiosUpdated starts the refresh later instead.
        if (this.isIAPSupported && this.isRadiosLoaded) {
            this.updateInappPurchases();
        } else if (!this.isIAPSupported) {
            this.isInappsRefreshed = true;
            this.updateLoadedState();
        }
    }

    private final class IapFactory extends Lambda implements Function0 {
        @Override
        public final BillingGateway invoke() {
            return (new BillingGatewayFactory()).createGateway(SplashViewModel.this.getApplication());
        }

        IapFactory() {
            super(0);
        }
    }

    /**
     * This callback is handed to the gateway; when it runs, the refresh counts as done and the
     * loaded check repeats.
     */
    private final class InappRefreshCallback extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            this.onRefreshed();
            return Unit.INSTANCE;
        }

        public final void onRefreshed() {
            SplashViewModel.this.isInappsRefreshed = true;
            SplashViewModel.this.updateLoadedState();
        }

        InappRefreshCallback() {
            super(0);
        }
    }
}
