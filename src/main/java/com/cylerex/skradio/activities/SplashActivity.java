package com.cylerex.skradio.activities;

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
import state.LoadingState;
import app.radio.widget.Dialogs;

import ba.p_2;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.viewModel.SplashViewModel;

import ma.a_2;
import ma.l_2;

import na.m_2;
import na.v_2;

/**
 * Launcher entry that waits for the view model to report a loading state, then opens MainActivity,
 * shows an update message, or shows the no-radios warning.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    private SplashActivityBinding binding;
    private final ba.f_2 billingManager;
    /**
     * Both fields are lazy: the view model and the billing gateway are built on first getValue(),
     * not in the constructor.
     */
    private final ba.f_2 viewModel;
    private final androidx.activity.result.ActivityResultLauncher resultLauncher;

    public SplashActivity() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        this.viewModel = new ViewModelLazy<SplashViewModel>(v_2.b(SplashViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(null, this));

        // Created on first access; may be null when billing is unavailable
        final class BillingManagerFactory extends m_2 implements a_2 {
            @Override
            public final BillingGateway d() {
                BillingGatewayFactory billingManagerFactory = new BillingGatewayFactory();
                return billingManagerFactory.createGateway(SplashActivity.this);
            }

            BillingManagerFactory() {
                super(0);
            }
        }
        this.billingManager = ba.g_2.a(new BillingManagerFactory());
        // The launcher must be registered in the constructor, before the activity is created;
        // registering after onCreate is not allowed by the activity result API.
        androidx.activity.result.ActivityResultLauncher launcher = registerForActivityResult(
                new c.e_2(),
                result -> handleActivityResult(SplashActivity.this, (androidx.activity.result.ActivityResult) result)
        );
        na.l_2.e(launcher, "registerForActivityResul\u2026orted(it)\n        }\n    }");
        this.resultLauncher = launcher;
    }

    /**
     * Static accessors let the local callback classes and IapSupportCallback reach private state.
     */
    public static final SplashActivityBinding getBinding(SplashActivity activity) {
        return activity.binding;
    }

    public static final androidx.activity.result.ActivityResultLauncher getResultLauncher(SplashActivity activity) {
        return activity.resultLauncher;
    }

    public static final SplashViewModel viewModelOf(SplashActivity activity) {
        return activity.getViewModel();
    }

    /**
     * The callback may be called with a string or an Intent; any other output is ignored, and the
     * IAP flag then stays unset until a later result arrives.
     */
    private final void checkIapSupport() {
        BillingGateway billing = getBillingManager();
        if (billing != null) {
            // Receives "true"/"false" for IAP support, or an Intent that has to be launched first
            final class IapStatusCallback extends m_2 implements l_2 {
                public final void onOutput(Object output) {
                    na.l_2.f(output, "output");
                    if (na.l_2.a(output, "true")) {
                        viewModelOf(SplashActivity.this).setIAPSupported(true);
                    } else if (na.l_2.a(output, "false")) {
                        viewModelOf(SplashActivity.this).setIAPSupported(false);
                    } else if (output instanceof Intent) {
                        // The Intent's result comes back through handleActivityResult, which asks
                        // the gateway to turn it into a yes/no answer.
                        resultLauncher.launch(output);
                    }
                }

                IapStatusCallback() {
                    super(1);
                }

                @Override
                public Object a(Object obj) {
                    onOutput(obj);
                    return p_2.a;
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
     * When billing is null no callback runs, so the IAP flag is never set from this path.
     */
    private static final void handleActivityResult(SplashActivity activity, androidx.activity.result.ActivityResult result) {
        na.l_2.f(activity, "this$0");
        na.l_2.f(result, "result");
        BillingGateway billing = activity.getBillingManager();
        if (billing != null) {
            billing.checkLoginResult(result, new IapSupportCallback(activity));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate and before the layout is inflated.
        y.c_2.b.a(this);

        SplashActivityBinding splashActivityBinding = SplashActivityBinding.inflate(getLayoutInflater());
        na.l_2.e(splashActivityBinding, "inflate(layoutInflater)");
        binding = splashActivityBinding;
        if (splashActivityBinding == null) {
            na.l_2.s("binding");
            splashActivityBinding = null;
        }
        setContentView(splashActivityBinding.getRoot());

        // The observer is attached before the duplicate-launch check below, so it is registered
        // even for an instance that finishes right away.
        LiveData<LoadingState> loading = getViewModel().getLoadingState();

        final class LoadingStateCallback extends m_2 implements l_2 {
            public final void onLoadingStateChanged(LoadingState loadingState) {
                if (loadingState == null) {
                    return;
                }
                switch (loadingState) {
                    case isLoaded:
                        // Splash time is logged in whole seconds, truncated: 2,900 ms since
                        // getSplashBegin() is logged as "2".
                        new AnalyticsBuilder().create(SplashActivity.this).logEvent(SplashActivity.this, "splash_time", "total_time", String.valueOf((SystemClock.elapsedRealtime() - viewModelOf(SplashActivity.this).getSplashBegin()) / 1000));
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        SplashActivity.this.startActivity(intent);
                        // Finishing removes the splash from the back stack, so Back from
                        // MainActivity does not return here.
                        SplashActivity.this.finish();
                        break;
                    case isUpdating:
                        SplashActivityBinding binding = SplashActivity.getBinding(SplashActivity.this);
                        if (binding == null) {
                            na.l_2.s("binding");
                            binding = null;
                        }
                        binding.splashInfo.setText(R.string.splash_info);
                        break;
                    case isError:
                        Dialogs.Factory factory = Dialogs.Companion;
                        SplashActivity splashActivity = SplashActivity.this;
                        // Confirming the dialog goes through ErrorDialogCallback, which starts
                        // BlankActivity.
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
            public Object a(Object obj) {
                onLoadingStateChanged((LoadingState) obj);
                return p_2.a;
            }
        }

        final LoadingStateCallback onLoadingStateChanged = new LoadingStateCallback();
        loading.observe(this, new FunctionObserver(onLoadingStateChanged));

        // A second launcher start on top of an existing task just closes this instance
        if ((!isTaskRoot()) && (getIntent() != null) && getIntent().hasCategory("android.intent.category.LAUNCHER") && (getIntent().getAction() != null) && na.l_2.a(getIntent().getAction(), "android.intent.action.MAIN")) {
            finish();
            return;
        }

        // Opaque status bar in the app's dark primary color
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.BLUE_primary_dark_color));

        // Either branch ends by setting the IAP flag or starting the check for it, so the view
        // model always gets an answer while billing exists.
        if (getBillingManager() != null) {
            checkIapSupport();
        } else {
            getViewModel().setIAPSupported(false);
        }
    }

}
