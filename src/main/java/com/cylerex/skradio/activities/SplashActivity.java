/*
 * Shows the splash screen while the view model loads, then acts on the loading state. Loaded opens
 * MainActivity and closes this screen, updating changes the info text, and an error shows a
 * warning dialog that leads to BlankActivity. It also works out whether in-app purchases are
 * supported: a lazily created billing gateway either answers directly or hands back an Intent.
 * resultLauncher runs that Intent, and its result is checked again before the flag is set. Static
 * accessors let the callback classes share the view model, binding and launcher.
 */
package com.cylerex.skradio.activities;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.splashscreen.SplashScreen;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import analytics.AnalyticsBuilder;
import app.billing.BillingGateway;
import app.billing.BillingGatewayFactory;
import app.databinding.SplashActivityBinding;
import enums.LoadingState;
import app.radio.widget.Dialogs;

import kotlin.Unit;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.viewModel.SplashViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    /**
     * Set in onCreate; the loading-state callback reads it through getBinding when it shows the
     * updating text.
     */
    private SplashActivityBinding binding;
    /**
     * Built on the first getValue through BillingManagerFactory; later reads reuse that same
     * result, including a null one.
     */
    private final Lazy billingManager;
    private final Lazy viewModel;
    /**
     * Launches the Intent returned by the billing readiness check; its result lands in
     * handleActivityResult.
     */
    private final androidx.activity.result.ActivityResultLauncher resultLauncher;

    public SplashActivity() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        // The view model is not built here. ViewModelLazy fetches it from this activity's store,
        // with the default factory and creation extras, on the first getViewModel call. Passing
        // null as the extras producer makes CreationExtrasProvider use the defaults.
        this.viewModel = new ViewModelLazy<SplashViewModel>(Reflection.getOrCreateKotlinClass(SplashViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(null, this));

        // Created on first access; may be null when billing is unavailable
        final class BillingManagerFactory extends Lambda implements Function0 {
            @Override
            public final BillingGateway invoke() {
                BillingGatewayFactory billingManagerFactory = new BillingGatewayFactory();
                return billingManagerFactory.createGateway(SplashActivity.this);
            }

            BillingManagerFactory() {
                super(0);
            }
        }
        this.billingManager = LazyKt.lazy(new BillingManagerFactory());
        // Registered in the constructor because the activity result API requires registration
        // before the activity is started.
        androidx.activity.result.ActivityResultLauncher launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(SplashActivity.this, (androidx.activity.result.ActivityResult) result)
        );
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026orted(it)\n        }\n    }");
        this.resultLauncher = launcher;
    }

    public static final SplashActivityBinding getBinding(SplashActivity activity) {
        return activity.binding;
    }

    public static final androidx.activity.result.ActivityResultLauncher getResultLauncher(SplashActivity activity) {
        return activity.resultLauncher;
    }

    /**
     * Lets IapSupportCallback and the inner callback classes reach the lazily created view model.
     */
    public static final SplashViewModel viewModelOf(SplashActivity activity) {
        return activity.getViewModel();
    }

    /**
     * Asks the gateway whether in-app purchases are ready and routes each answer. The strings
     * "true" and "false" set the flag directly. An Intent is launched first, and its result later
     * decides the flag in handleActivityResult. Any other output is ignored.
     */
    private final void checkIapSupport() {
        BillingGateway billing = getBillingManager();
        if (billing != null) {
            // Receives "true"/"false" for IAP support, or an Intent that has to be launched first
            final class IapStatusCallback extends Lambda implements Function1 {
                public final void onOutput(Object output) {
                    Intrinsics.checkNotNullParameter(output, "output");
                    if (Intrinsics.areEqual(output, "true")) {
                        viewModelOf(SplashActivity.this).setIAPSupported(true);
                    } else if (Intrinsics.areEqual(output, "false")) {
                        viewModelOf(SplashActivity.this).setIAPSupported(false);
                    } else if (output instanceof Intent) {
                        // The result of this launch comes back through resultLauncher to
                        // handleActivityResult, then to checkLoginResult and finally
                        // IapSupportCallback.
                        resultLauncher.launch(output);
                    }
                }

                IapStatusCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    onOutput(obj);
                    return Unit.INSTANCE;
                }
            }

            IapStatusCallback callback = new IapStatusCallback();
            billing.checkIapReady(this, callback);
        }
    }

    private final BillingGateway getBillingManager() {
        return (BillingGateway) billingManager.getValue();
    }

    private final SplashViewModel getViewModel() {
        return (SplashViewModel) viewModel.getValue();
    }

    /**
     * If the gateway is null at this point, the IAP flag is left as it is.
     */
    private static final void handleActivityResult(SplashActivity activity, androidx.activity.result.ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        BillingGateway billing = activity.getBillingManager();
        if (billing != null) {
            billing.checkLoginResult(result, new IapSupportCallback(activity));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SplashScreen.installSplashScreen(this);

        SplashActivityBinding splashActivityBinding = SplashActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(splashActivityBinding, "inflate(layoutInflater)");
        binding = splashActivityBinding;
        if (splashActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            splashActivityBinding = null;
        }
        setContentView(splashActivityBinding.getRoot());

        LiveData<LoadingState> loading = getViewModel().getLoadingState();

        final class LoadingStateCallback extends Lambda implements Function1 {
            public final void onLoadingStateChanged(LoadingState loadingState) {
                // A null state is ignored, and states not listed below fall through to default and
                // do nothing.
                if (loadingState == null) {
                    return;
                }
                switch (loadingState) {
                    case isLoaded:
                        // Logs the splash duration in seconds, measured from the view model's
                        // start mark; for example, a mark taken 3000 ms earlier gives 3000 / 1000,
                        // logged as "3". MainActivity is then opened and this screen is finished.
                        new AnalyticsBuilder().build(SplashActivity.this).logEvent(SplashActivity.this, "splash_time", "total_time", String.valueOf((SystemClock.elapsedRealtime() - viewModelOf(SplashActivity.this).getSplashBegin()) / 1000));
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        SplashActivity.this.startActivity(intent);
                        SplashActivity.this.finish();
                        break;
                    case isUpdating:
                        SplashActivityBinding binding = SplashActivity.getBinding(SplashActivity.this);
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding = null;
                        }
                        // On updating, the screen stays on the splash and only the info text
                        // changes.
                        binding.splashInfo.setText(R.string.splash_info);
                        break;
                    case isError:
                        Dialogs.Factory factory = Dialogs.Companion;
                        SplashActivity splashActivity = SplashActivity.this;
                        // Confirming this dialog runs ErrorDialogCallback, which dismisses it and
                        // opens BlankActivity.
                        factory.showNoRadiosWarning(splashActivity, new ErrorDialogCallback(splashActivity));
                        break;
                    default:
                        break;
                }
            }

            LoadingStateCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onLoadingStateChanged((LoadingState) obj);
                return Unit.INSTANCE;
            }
        }

        final LoadingStateCallback onLoadingStateChanged = new LoadingStateCallback();
        // Bound to this activity's lifecycle, so LiveData delivers states only while the activity
        // is at least started and removes the observer when it is destroyed.
        loading.observe(this, new FunctionObserver(onLoadingStateChanged));

        // A second launcher start on top of an existing task just closes this instance
        if ((!isTaskRoot()) && (getIntent() != null) && getIntent().hasCategory("android.intent.category.LAUNCHER") && (getIntent().getAction() != null) && Intrinsics.areEqual(getIntent().getAction(), "android.intent.action.MAIN")) {
            finish();
            return;
        }

        // Opaque status bar in the app's dark primary color
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.BLUE_primary_dark_color));

        // Without a gateway the flag is still set, to false, so the view model gets an IAP value
        // either way.
        if (getBillingManager() != null) {
            checkIapSupport();
        } else {
            getViewModel().setIAPSupported(false);
        }
    }

}
