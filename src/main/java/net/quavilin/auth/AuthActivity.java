/*
 * Runs the sign-in screen, which shows either the signed-in profile or the sign-in options, chosen
 * by whether a stored auth token is empty. attachBaseContext applies the configured language
 * first. onCreate then reads the AuthConfig singleton, binds the views, decides which providers to
 * offer, attaches listeners and finally calls updateProfileUi. Google and Huawei results come back
 * through onActivityResult: a Google result becomes a Firebase credential, and Huawei account data
 * goes to HuaweiAuthenticator. onLoginResult stores the returned profile in the config's
 * PreferenceStorage, which is the state this screen shares with the rest of the module.
 */
package net.quavilin.auth;

import auth.AuthClickListener;
import auth.AuthConfig;
import auth.AuthManager;
import auth.FirebaseSignInCallback;
import auth.HuaweiAuthenticator;
import auth.ImageCenteredSpan;
import auth.LoginCallback;
import auth.PlainUrlSpan;
import auth.SheetInsetsListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import account.DispatchHolderResult;

import app.auth.PreferenceStorage;
import app.auth.StringHolder;
import app.chat.util.ChatUtils;
import app.support.ComposeHelpers;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

import images.ImageLoader;
import images.ImageRequest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import net.quavilin.run.R;

/**
 * Экран авторизации модуля SIT30Auth.
 */
public class AuthActivity extends AppCompatActivity {

    /**
     * Коды языков, для которых ссылки на документы строятся по языку приложения.
     * Для остальных берётся язык из строкового ресурса sit30_auth_docs_lang.
     */
    public static final HashSet<String> SUPPORTED_DOC_LANGUAGES =
            new HashSet<>(Arrays.asList("ru", "en", "de", "uk", "be", "kk", "ka"));

    /**
     * Taken from the AuthConfig singleton in onCreate and read by every later method, so
     * updateProfileUi and onLoginResult must not run before onCreate.
     */
    public AuthConfig settings;
    /**
     * Stays null when FirebaseAuth.getInstance throws; the Google button is offered only when this
     * is non-null.
     */
    public FirebaseAuth firebaseAuth;
    /**
     * Created only when googleAvailable is true, and stays null otherwise.
     */
    public GoogleSignInClient googleSignInClient;
    public boolean googleAvailable;
    public boolean huaweiAvailable;

    /**
     * These profile views are shown only while a non-empty "token_auth" is stored; updateProfileUi
     * toggles them.
     */
    public LinearLayout profileLayout;
    public ImageView avatarView;
    public TextView userNameView;
    public TextView userEmailView;
    public LinearLayout profileButtonsLayout;
    public Button profileButton;
    public ImageButton copyLinkButton;
    public Button logoutButton;

    /**
     * These sign-in views are shown only while no token is stored, the opposite of profileLayout.
     */
    public LinearLayout loginLayout;
    public ImageView logoView;
    public TextView loginSubtitleView;
    public Button googleButton;
    public Button appleButton;
    public Button huaweiButton;
    public LinearLayout orLayout;
    public LinearLayout emailLayout;
    public TextView loginOrView;
    public TextInputLayout emailInputLayout;
    public TextInputLayout passwordInputLayout;
    public TextInputEditText emailEditText;
    public TextInputEditText passwordEditText;
    public Button emailLoginButton;
    public TextView forgotPasswordView;
    public TextView privacyPolicyView;
    public ProgressBar progressBar;

    /**
     * Self reference set in onCreate; showToast uses it as the Toast context, so a toast shown
     * before onCreate would get a null context.
     */
    public AuthActivity activity;
    /**
     * Set in onCreate to the incoming "TIP" extra, or to an empty string when the extra is
     * missing, so it is never null; onBackPressed sends it back unchanged.
     */
    public String tip = "";

    /**
     * Runs before onCreate. The locale is changed only when the static AuthConfig.instance already
     * exists and resolveLanguage returns a non-empty code. The base configuration is copied, so
     * for "de" the resources of the new context resolve German strings. If applying the locale
     * fails, the failure is logged and the unmodified context is kept.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Context ctx = newBase;
        if (AuthConfig.instance != null) {
            String lang = AuthConfig.getInstance().resolveLanguage();
            if (lang != null && !lang.isEmpty()) {
                try {
                    Configuration config = new Configuration(newBase.getResources().getConfiguration());
                    config.setLocale(new Locale(lang));
                    ctx = newBase.createConfigurationContext(config);
                } catch (Exception e) {
                    AuthManager.logDebug("SIT30Auth", "Не удалось применить язык " + lang + ": " + e.getMessage());
                }
            }
        }

        // Exactly one context is passed up: either the localized one or the original.
        super.attachBaseContext(ctx);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Settings are read before super.onCreate because setTheme only affects views inflated
        // afterwards. A nonzero retryCount is applied as the theme resource, and zero keeps the
        // manifest theme.
        settings = AuthConfig.getInstance();
        if (settings.retryCount != 0) {
            setTheme(settings.retryCount);
        }

        super.onCreate(savedInstanceState);

        // Содержимое рисуется под системными панелями, отступы задаются вручную.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // The transparent status bar colour is set only below API level 35, together with the
        // edge-to-edge call above.
        if (Build.VERSION.SDK_INT < 35) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.sit30_auth_activity);

        activity = this;

        // A missing extra becomes an empty string, so tip is never null.
        String tip = getIntent().getStringExtra("TIP");
        this.tip = tip != null ? tip : "";

        // The stored installation id is read only to write it to the debug log.
        String installationId = AuthManager.getSessionStore(this).readText();
        AuthManager.logDebug("SIT30Auth", "AuthActivity: id установки=" + installationId + ", TIP=" + this.tip);

        Toolbar toolbar = findViewById(R.id.sit30_auth_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getLocalizedString(R.string.sit30_auth_title));
        }

        // The toolbar's navigation button gets listener index 0; the other clickable views get
        // indexes 1 to 8 further down.
        toolbar.setNavigationOnClickListener(new AuthClickListener(this, 0));

        // Отступ под системные панели считается от исходного верхнего отступа тулбара.
        View root = findViewById(R.id.sit30_auth_root);
        if (root != null) {
            // The toolbar's top padding is captured from the layout before any insets arrive, and
            // the insets listener receives it as its base value.
            int statusBarHeight = toolbar.getPaddingTop();
            ViewCompat.setOnApplyWindowInsetsListener(root, new SheetInsetsListener(toolbar, statusBarHeight));
        }

        // Every id here must exist in sit30_auth_activity; a missing one leaves its field null,
        // and the later calls on that field would throw.
        profileLayout = findViewById(R.id.sit30_auth_layoutProfile);
        avatarView = findViewById(R.id.sit30_auth_ivAvatar);
        userNameView = findViewById(R.id.sit30_auth_tvUserName);
        userEmailView = findViewById(R.id.sit30_auth_tvUserEmail);
        profileButtonsLayout = findViewById(R.id.sit30_auth_layoutProfileButtons);
        profileButton = findViewById(R.id.sit30_auth_btnProfile);
        copyLinkButton = findViewById(R.id.sit30_auth_btnCopyProfileLink);
        logoutButton = findViewById(R.id.sit30_auth_btnLogout);

        loginLayout = findViewById(R.id.sit30_auth_layoutLogin);
        logoView = findViewById(R.id.sit30_auth_ivLogo);
        loginSubtitleView = findViewById(R.id.sit30_auth_tvLoginSubtitle);
        googleButton = findViewById(R.id.sit30_auth_btnGoogle);
        appleButton = findViewById(R.id.sit30_auth_btnApple);
        huaweiButton = findViewById(R.id.sit30_auth_btnHuawei);
        orLayout = findViewById(R.id.sit30_auth_layoutOr);
        emailLayout = findViewById(R.id.sit30_auth_layoutEmail);
        loginOrView = findViewById(R.id.sit30_auth_tvLoginOr);
        emailInputLayout = findViewById(R.id.sit30_auth_tilEmail);
        passwordInputLayout = findViewById(R.id.sit30_auth_tilPassword);
        emailEditText = findViewById(R.id.sit30_auth_etEmail);
        passwordEditText = findViewById(R.id.sit30_auth_etPassword);
        emailLoginButton = findViewById(R.id.sit30_auth_btnEmailLogin);
        forgotPasswordView = findViewById(R.id.sit30_auth_tvForgotPassword);
        privacyPolicyView = findViewById(R.id.sit30_auth_tvPrivacyPolicy);
        progressBar = findViewById(R.id.sit30_auth_progressBar);

        // Акцентный цвет из настроек модуля, если задан.
        if (settings.timeoutMs != 0) {
            // timeoutMs is used as an ARGB colour for buttons, the progress bar, field outlines
            // and link text. Zero means no override, so a fully transparent colour cannot be
            // chosen this way.
            ColorStateList tint = ColorStateList.valueOf(settings.timeoutMs);
            emailLoginButton.setBackgroundTintList(tint);
            profileButton.setBackgroundTintList(tint);
            copyLinkButton.setBackgroundTintList(tint);
            progressBar.setIndeterminateTintList(tint);
            emailInputLayout.setBoxStrokeColor(settings.timeoutMs);
            passwordInputLayout.setBoxStrokeColor(settings.timeoutMs);
            forgotPasswordView.setTextColor(settings.timeoutMs);
            privacyPolicyView.setLinkTextColor(settings.timeoutMs);
        }

        // When resolveLanguage returns null, the language of the first system locale is used. An
        // empty string is not replaced.
        String language = settings.resolveLanguage();
        if (language == null) {
            language = getResources().getConfiguration().getLocales().get(0).getLanguage();
        }

        // ru, be, uk and kk get the Russian logo, and any other code gets the English one. For
        // example, "be" gives sit30_auth_logo_ru and "de" gives sit30_auth_logo_en.
        logoView.setImageDrawable(getDrawable("ru".equals(language) || "be".equals(language)
                || "uk".equals(language) || "kk".equals(language)
                ? R.drawable.sit30_auth_logo_ru
                : R.drawable.sit30_auth_logo_en));
        logoView.setVisibility(View.VISIBLE);

        profileButton.setText(getLocalizedString(R.string.sit30_auth_my_profile));
        logoutButton.setText(getLocalizedString(R.string.sit30_auth_login_logout));
        loginSubtitleView.setText(getLocalizedString(R.string.sit30_auth_login_subtitle));

        // Each provider button gets a 24dp icon in front of its localized caption; see
        // buildIconText.
        googleButton.setText(buildIconText(R.drawable.sit30_auth_ic_googleg_color_24dp, getLocalizedString(R.string.sit30_auth_login_with_google)));
        appleButton.setText(buildIconText(R.drawable.sit30_auth_ic_apple_white_24dp, getLocalizedString(R.string.sit30_auth_login_with_apple)));
        huaweiButton.setText(buildIconText(R.drawable.sit30_auth_ic_huawei_logo, getLocalizedString(R.string.sit30_auth_login_with_huawei)));

        loginOrView.setText(getLocalizedString(R.string.sit30_auth_login_or));

        emailInputLayout.setHint(getLocalizedString(R.string.sit30_auth_login_email_hint));
        passwordInputLayout.setHint(getLocalizedString(R.string.sit30_auth_login_password_hint));
        emailLoginButton.setText(getLocalizedString(R.string.sit30_auth_login_button));

        forgotPasswordView.setText(getLocalizedString(R.string.sit30_auth_login_forgot_password));

        // Ссылки на пользовательское соглашение и политику конфиденциальности.
        String resolvedLanguage = settings.resolveLanguage();
        // Unlike the logo, a null or unsupported language here falls back to the
        // sit30_auth_docs_lang resource. For example, "fr" takes the resource value, while "de"
        // stays "de".
        if (resolvedLanguage == null || !SUPPORTED_DOC_LANGUAGES.contains(resolvedLanguage)) {
            resolvedLanguage = getString(R.string.sit30_auth_docs_lang);
        }

        String customPolicyUrl = settings.privacyPolicyUrl;
        // For "de" the terms link is baseUrl + "/privacy/de/tnc.php". A custom privacyPolicyUrl
        // replaces only the policy link, never the terms link.
        String termsUrl = settings.baseUrl + "/privacy/" + resolvedLanguage + "/tnc.php";
        String privacyPolicyUrl = customPolicyUrl == null || customPolicyUrl.isEmpty()
                ? settings.baseUrl + "/privacy/" + resolvedLanguage + "/policy.php"
                : customPolicyUrl;
        // The localized strings are placed into HTML without escaping, so any < or & in them is
        // parsed as markup by Html.fromHtml.
        String tipText = getLocalizedString(R.string.sit30_auth_by_continuing_you_agree_to) + " " +
                "<a href=\"" + termsUrl + "\">" + getLocalizedString(R.string.sit30_auth_terms_of_use_) + "</a>, " +
                "<a href=\"" + privacyPolicyUrl + "\">" + getLocalizedString(R.string.sit30_auth_privacy_policy_) + "</a>";

        Spanned spannedText = Html.fromHtml(tipText);
        SpannableStringBuilder builder = new SpannableStringBuilder(spannedText);

        // Стандартные ссылки заменяются своими.
        for (URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);

            builder.removeSpan(urlSpan);

            String url = urlSpan.getURL();
            builder.setSpan(new PlainUrlSpan(url), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        privacyPolicyView.setText(builder);
        // Without LinkMovementMethod, the link spans in the TextView would not receive clicks.
        privacyPolicyView.setMovementMethod(LinkMovementMethod.getInstance());

        // firebaseEnabled controls the Apple button, and appleEnabled controls both the email form
        // and the "or" divider.
        appleButton.setVisibility(settings.firebaseEnabled ? View.VISIBLE : View.GONE);
        emailLayout.setVisibility(settings.appleEnabled ? View.VISIBLE : View.GONE);
        orLayout.setVisibility(settings.appleEnabled ? View.VISIBLE : View.GONE);

        // Throwable is caught so that an uninitialized default Firebase app or missing Firebase
        // classes leave firebaseAuth null instead of crashing the screen.
        try {
            firebaseAuth = FirebaseAuth.getInstance();
        } catch (Throwable e) {
            AuthManager.logDebug("SIT30Auth", "Firebase недоступен: " + e.getMessage());

            firebaseAuth = null;
        }

        googleAvailable = false;
        // Google sign-in needs three things: emailEnabled, a non-empty projectId and a Firebase
        // instance. The warning below is logged only when the first two hold and Firebase is
        // missing.
        boolean googleEnabled = settings.emailEnabled
            && settings.projectId != null && !settings.projectId.isEmpty()
            && firebaseAuth != null;
        if (googleEnabled) {
            try {
                // A result of 0 is the Play Services success code; any other status, or a thrown
                // error, leaves the button hidden.
                googleAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                        this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
            } catch (Throwable e) {
                AuthManager.logDebug("SIT30Auth", "Google Play Services недоступны: " + e.getMessage());
            }
            if (!googleAvailable) {
                AuthManager.logDebug("SIT30Auth", "Сервисов Google на устройстве нет - кнопка входа Google скрыта");
            }
        } else if (settings.emailEnabled && settings.projectId != null && !settings.projectId.isEmpty()) {
            AuthManager.logWarning("Вход Google выключен: приложение не подключило Firebase (google-services.json и firebase-auth). Кнопка скрыта");
        }
        googleButton.setVisibility(googleAvailable ? View.VISIBLE : View.GONE);
        if (googleAvailable) {
            // Токен ID запрашивается для серверного клиента из настроек.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(settings.projectId)
                .requestProfile()
                .requestEmail()
                .build();
            googleSignInClient = GoogleSignIn.getClient(this, options);
        }

        huaweiAvailable = false;
        if (!settings.huaweiEnabled) {
            huaweiButton.setVisibility(View.GONE);
        } else {
            // The HMS library check runs once per process and is cached in the static
            // ComposeHelpers.hmsPresent. present becomes true only if reading the HMS constant
            // throws nothing.
            if (ComposeHelpers.hmsPresent == null) {
                boolean present = false;
                try {
                    // Обращение к классу HMS показывает, подключена ли библиотека.
                    String servicesPackage = HuaweiApiAvailability.SERVICES_PACKAGE;
                    present = true;
                } catch (Throwable e) {
                }
                ComposeHelpers.hmsPresent = present;
            }
            // The Huawei button appears only after three checks pass in order: the library is
            // present, an app id is configured, and the services report status 0 on this device.
            // Each failure hides the button and logs the reason.
            if (!ComposeHelpers.hmsPresent) {
                AuthManager.logWarning("Вход Huawei выключен: приложение не подключило библиотеки HMS (com.huawei.hms:base, com.huawei.hms:hwid) - см. README модуля, раздел 14. Кнопка скрыта");
                huaweiButton.setVisibility(View.GONE);
            } else if (!ComposeHelpers.hasHuaweiAppId(this)) {
                AuthManager.logWarning("Вход Huawei выключен: у приложения нет настройки AppGallery Connect - нет файла agconnect-services.json с плагином com.huawei.agconnect либо мета-данной com.huawei.hms.client.appid в манифесте. Без неё Account Kit не знает app_id и вход не пройдёт. Кнопка скрыта");
                huaweiButton.setVisibility(View.GONE);
            } else {
                try {
                    int status = HuaweiApiAvailability.getInstance()
                            .isHuaweiMobileServicesAvailable(this);
                    // Status 0 is the HMS success code.
                    huaweiAvailable = status == 0;
                } catch (Throwable e) {
                    AuthManager.logDebug("SIT30Auth", "HMS недоступны: " + e.getMessage());
                }
                if (!huaweiAvailable) {
                    AuthManager.logDebug("SIT30Auth", "Сервисов Huawei на устройстве нет - кнопка входа Huawei скрыта");
                }
                huaweiButton.setVisibility(huaweiAvailable ? View.VISIBLE : View.GONE);
            }
        }

        // Every listener receives this activity plus its own index, which is how one listener
        // class handles all the buttons.
        googleButton.setOnClickListener(new AuthClickListener(this, 1));
        appleButton.setOnClickListener(new AuthClickListener(this, 2));
        huaweiButton.setOnClickListener(new AuthClickListener(this, 3));
        emailLoginButton.setOnClickListener(new AuthClickListener(this, 4));
        forgotPasswordView.setOnClickListener(new AuthClickListener(this, 5));
        profileButton.setOnClickListener(new AuthClickListener(this, 6));
        copyLinkButton.setOnClickListener(new AuthClickListener(this, 7));

        logoutButton.setOnClickListener(new AuthClickListener(this, 8));

        // Called last so that every view it touches is already bound.
        updateProfileUi();
    }

    /**
     * The screen always returns RESULT_OK with the TIP value echoed back, whether or not a sign-in
     * happened.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("TIP", tip);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1001, getResult throws ApiException when sign-in failed. On success, the account's
        // ID token becomes a Firebase credential with no access token, and LoginCallback with
        // index 5 handles the completion.
        if (requestCode == 1001) {
            // Результат входа Google.
            Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = signInTask.getResult(ApiException.class);
                String idToken = account.getIdToken();
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);

                firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new LoginCallback(this, 5));
            } catch (ApiException e) {
                AuthManager.logDebug("SIT30Auth", "Google: вход не удался, код " + e.getStatusCode());

                // The loading state is cleared on every failure so the buttons work again.
                setLoading(false);

                // Отмену входа пользователем ошибкой не показываем.
                if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    showAuthFailedError();
                }
            }
        } else if (requestCode == 1002) {
            // Результат входа Huawei.
            String dataState = data == null
                ? "пустые"
                : "есть";
            AuthManager.logDebug("SIT30Auth", "Huawei: экран входа вернул resultCode=" + resultCode + ", данные " + dataState);

            if (data == null) {
                AuthManager.logWarning("Huawei: экран входа закрылся без данных. Обычно так выглядит незавершённая настройка в AppGallery Connect: не совпадает отпечаток подписи (SHA-256) или для приложения не включён Account Kit");
                setLoading(false);
                showAuthFailedError();
                return;
            }

            // The helper is created outside the try so the catch block can reach its activity and
            // reset the UI.
            HuaweiAuthenticator helper = new HuaweiAuthenticator(this);
            try {
                com.huawei.hmf.tasks.Task<AuthAccount> result = AccountAuthManager.parseAuthResultFromIntent(data);
                if (!result.isSuccessful()) {
                    AuthManager.logWarning("Huawei: вход не удался, " + ChatUtils.describeError(result.getException()));
                    setLoading(false);
                    showAuthFailedError();
                    return;
                }

                AuthAccount account = (AuthAccount) result.getResult();
                String email = account.getEmail();
                String displayName = account.getDisplayName();
                String idToken = account.getIdToken();
                String unionId = account.getUnionId();
                // An empty unionId falls back to openId, and a null openId becomes an empty
                // string, so authenticate never gets a null uid.
                if (unionId == null || unionId.isEmpty()) {
                    // Без unionId пользователь определяется по openId.
                    unionId = account.getOpenId();
                    if (unionId == null) unionId = "";
                    AuthManager.logDebug("SIT30Auth", "Huawei: unionId пуст, берём openId");
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Huawei: вход выполнен, uid=").append(unionId);
                // Only whether an email was received is logged, never the address itself.
                String emailState = (email != null && !email.isEmpty())
                    ? "получена"
                    : "не выдана";
                stringBuilder.append(", почта ").append(emailState);
                AuthManager.logDebug("SIT30Auth", stringBuilder.toString());

                helper.authenticate(idToken, unionId, email, displayName);
            } catch (Throwable e) {
                AuthManager.logDebug("SIT30Auth", "Huawei: ошибка разбора результата " + e.getMessage());

                // Any error while parsing or authenticating ends the same way as a failed sign-in:
                // loading stops and the error toast is shown.
                AuthActivity target = (AuthActivity) helper.activity;
                target.setLoading(false);
                target.showAuthFailedError();
            }
        }
    }

    /**
     * A null result stops loading and shows the generic error. Otherwise the login is stored under
     * both "login" and "LOGIN" and the name under "name", with null values written as empty
     * strings. The Firebase app named by result.token is then used, and FirebaseSignInCallback
     * receives the same storage to finish the process.
     */
    public final void onLoginResult(DispatchHolderResult dispatchHolderResult) {
        if (dispatchHolderResult == null) {
            setLoading(false);
            showAuthFailedError();
            return;
        }

        PreferenceStorage preferenceStorage = settings.storage;
        String str = dispatchHolderResult.profile.login;
        preferenceStorage.write("login", str != null ? str : "");
        String str2 = dispatchHolderResult.profile.login;
        preferenceStorage.write("LOGIN", str2 != null ? str2 : "");
        String str3 = dispatchHolderResult.profile.name;
        preferenceStorage.write("name", str3 != null ? str3 : "");

        FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseApp.getInstance(dispatchHolderResult.token));
        auth.getAccessToken(dispatchHolderResult)
                .addOnCompleteListener(new FirebaseSignInCallback(this, preferenceStorage));
    }

    /**
     * Shows or hides the progress bar and disables the four sign-in buttons while work runs. The
     * input fields, the forgot-password link and the profile buttons are left as they are.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        googleButton.setEnabled(!loading);
        appleButton.setEnabled(!loading);
        huaweiButton.setEnabled(!loading);
        emailLoginButton.setEnabled(!loading);
    }

    /**
     * Null or empty URLs are ignored. When no app can handle the view intent, the exception is
     * caught and only logged.
     */
    public final void openUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            AuthManager.logDebug("SIT30Auth", "Не удалось открыть ссылку: " + url);
        }
    }

    /**
     * Signed-in state depends only on whether "token_auth" is non-empty. The shown name comes from
     * settings.firebaseAuth.value first, then the stored "name", then the login. For example, if
     * the value is empty and a name is stored, the name is shown; if both are empty, the login
     * appears in both text views.
     */
    public final void updateProfileUi() {
        PreferenceStorage preferenceStorage = settings.storage;
        String token = preferenceStorage.read("token_auth");
        boolean signedOut = token.isEmpty();
        profileLayout.setVisibility(signedOut ? View.GONE : View.VISIBLE);
        loginLayout.setVisibility(signedOut ? View.VISIBLE : View.GONE);

        if (!signedOut) {
            String login = preferenceStorage.read("login");
            StringHolder profileName = settings.firebaseAuth;
            String displayName = profileName != null ? profileName.value : "";
            if (displayName.isEmpty()) {
                displayName = preferenceStorage.read("name");
            }
            userNameView.setText(displayName.isEmpty() ? login : displayName);
            userEmailView.setText(login);

            String profileUrl = preferenceStorage.read("url_profile");
            // The profile and copy-link buttons are hidden when no profile URL is stored.
            profileButtonsLayout.setVisibility(profileUrl.isEmpty() ? View.GONE : View.VISIBLE);

            String avatarPath = preferenceStorage.read("avatar_img_path");
            if (!avatarPath.isEmpty()) {
                // Относительный путь к аватару дополняется адресом сайта.
                if (!avatarPath.startsWith("http://") && !avatarPath.startsWith("https://")) {
                    if (avatarPath.startsWith("/")) {
                        avatarPath = settings.baseUrl + avatarPath;
                    } else {
                        avatarPath = settings.baseUrl + "/" + avatarPath;
                    }
                }

                try {
                    // The account-circle icon is used both while loading and on error. Anything
                    // the loader throws is caught, so a bad avatar never breaks the profile view.
                    ImageRequest imageRequest = ImageLoader.get().load(avatarPath);
                    imageRequest.placeholder(R.drawable.sit30_auth_ic_account_circle);
                    imageRequest.errorRes = R.drawable.sit30_auth_ic_account_circle;
                    imageRequest.into(avatarView, null);
                } catch (Throwable e) {
                    AuthManager.logDebug("SIT30Auth", "Аватар не загружен: " + e.getMessage());
                }
            }
        }
    }

    public final String getLocalizedString(int resId) {
        // Localization comes from the context prepared in attachBaseContext, so a plain getString
        // already returns text in the configured language.
        String text = getString(resId);
        return text;
    }

    /**
     * Текст-метка с пиктограммой слева, размер пиктограммы - 24dp.
     */
    public final CharSequence buildIconText(int icon, String caption) {
        // A missing drawable returns the bare caption. The icon size is 24dp converted with the
        // display density, for example 24 × 2.75 = 66 pixels.
        Drawable drawable = getDrawable(icon);
        if (drawable == null) {
            return caption;
        }

        int sizePx = Math.round(24 * getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, sizePx, sizePx);

        // The leading space at index 0 is covered by the image span, and the en space U+2002 after
        // it separates the icon from the caption.
        SpannableStringBuilder builder = new SpannableStringBuilder(" \u2002" + caption);
        builder.setSpan(new ImageCenteredSpan(drawable, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    public final void showAuthFailedError() {
        // The single generic message is used for every sign-in failure on this screen.
        showToast(getLocalizedString(R.string.sit30_auth_login_error_auth_failed));
    }

    public final void showToast(String message) {
        // Null or empty messages are skipped silently.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

}
