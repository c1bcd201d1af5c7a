/* Stand-in for the consent form service's info update: reads consent.properties, stores the result in the app's preferences, reports to the listeners. */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;

import consentform.FormError;

import java.io.InputStream;
import java.util.Properties;

/**
 * When consent.properties cannot be loaded, only the failure listener hears of it and the
 * preferences stay unchanged.
 */
public final class P2 implements Runnable {
    private final c manager;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;
    private final ConsentInformation.OnConsentInfoUpdateFailureListener failure;

    public P2(c manager, Activity activity, Object parameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener success,
            ConsentInformation.OnConsentInfoUpdateFailureListener failure) {
        this.manager = manager;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        Properties settings = new Properties();
        try (InputStream in = P2.class.getResourceAsStream("/consent.properties")) {
            settings.load(in);
        } catch (Exception e) {
            failure.onConsentInfoUpdateFailure(new FormError());
            return;
        }
        boolean required = Boolean.parseBoolean(settings.getProperty("consent_required"));
        SharedPreferences prefs = ((Q0_2) manager.h.b()).a.b;
        int status = prefs.getInt("consent_status", 0);
        prefs.edit()
                .putBoolean("is_pub_misconfigured", settings.getProperty("app_id", "").isEmpty())
                .putInt("consent_status", !required ? 1 : status == 3 ? 3 : 2)
                .putString("privacy_options_requirement_status", required ? "REQUIRED" : "NOT_REQUIRED")
                .apply();
        success.onConsentInfoUpdateSuccess();
    }
}
