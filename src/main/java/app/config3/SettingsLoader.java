package app.config3;

import android.content.Context;
import android.content.SharedPreferences;

import app.error.AccessPolicy;

import config.CurrencySettings;

import features.Features;

import internal.request.LoadOptions;
import internal.state.DataCorruptedException;

import state.SettingsState;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/**
 * The wallet settings: the account (wallet) id, the settings version and currency kept in the
 * loader's own shared preferences, and the authentication and price settings, disabled until the
 * server sets them.
 */
public final class SettingsLoader {
    private static final String ACCOUNT = "account";
    private static final String VERSION = "version";
    private static final String CURRENCY = "currency";
    private static final String MODULES = "modules";
    // Counters that drive the opaque branch conditions of the callers.
    public static int stateCounter;
    public static int stepCounter = 1;
    public String locale;
    private String version;
    private AuthSettings authSettings = new AuthSettings();
    private PriceInfo priceInfo = new PriceInfo();
    private CurrencySettings currencySettings = new CurrencySettings(null);
    private final Features features = new Features();
    private final Set<AccessPolicy> modules = EnumSet.noneOf(AccessPolicy.class);

    /** The wallet products the settings enable (a copy the caller may change). */
    public static final class Modules {
        public final Set<AccessPolicy> enabledModules;

        Modules(Set<AccessPolicy> enabledModules) {
            this.enabledModules = enabledModules;
        }

        public boolean isAllowed(AccessPolicy policy) {
            return enabledModules.contains(policy);
        }
    }

    public void load(Context context) throws DataCorruptedException {
        SharedPreferences preferences = preferences(context);
        try {
            locale = preferences.getString(ACCOUNT, null);
            version = preferences.getString(VERSION, null);
            currencySettings = new CurrencySettings(preferences.getString(CURRENCY, null));
            modules.clear();
            for (String name : preferences.getStringSet(MODULES, new HashSet<>())) {
                modules.add(AccessPolicy.valueOf(name));
            }
        } catch (IllegalArgumentException | ClassCastException e) {
            throw new DataCorruptedException(e.getMessage());
        }
    }

    public SettingsState loadState(Context context, LoadOptions options, boolean force) throws DataCorruptedException {
        load(context);
        return new SettingsState();
    }

    public void persistSettings(Context context) {
        preferences(context).edit()
                .putString(ACCOUNT, locale)
                .putString(VERSION, version)
                .putString(CURRENCY, currencySettings.currency)
                .putStringSet(MODULES, moduleNames())
                .commit();
    }

    /** Forgets every setting, stored ones included. */
    public void reset(Context context) {
        locale = null;
        version = null;
        authSettings = new AuthSettings();
        priceInfo = new PriceInfo();
        currencySettings = new CurrencySettings(null);
        modules.clear();
        preferences(context).edit().clear().commit();
    }

    public Modules config() {
        return new Modules(modules.isEmpty() ? EnumSet.noneOf(AccessPolicy.class) : EnumSet.copyOf(modules));
    }

    public Modules getPolicies() {
        return config();
    }

    private Set<String> moduleNames() {
        Set<String> names = new HashSet<>();
        for (AccessPolicy policy : modules) {
            names.add(policy.name());
        }
        return names;
    }

    /** The SDK-wide switch for the wallet features. */
    public Features getFeatures() {
        return features;
    }

    public String getVersion() {
        return version;
    }

    public AuthSettings getAuthSettings() {
        return authSettings;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public CurrencySettings getCurrencySettings() {
        return currencySettings;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SettingsLoader.class.getName(), Context.MODE_PRIVATE);
    }
}
