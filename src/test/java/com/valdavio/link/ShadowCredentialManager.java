/*
 * Answers every credential request from the one static account, so all CredentialManager instances
 * in the process share whatever value was last assigned to it. Both outcomes are passed to the
 * caller's executor rather than invoked inline, so the app's callback runs wherever that executor
 * runs it.
 */
package com.valdavio.link;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executor;

/**
 * Stand-in for the phone's Google account service (a sign-in host that is not rebuilt): a
 * Robolectric shadow of the framework's CredentialManager, registered in robolectric.properties.
 * The phone holds at most one Google account (AppHost.google); a credential request is answered
 * through the app's executor and callback with a Google ID token credential for it, an unsigned
 * JWT whose payload carries the e-mail, or with "no credential" when the phone has no account.
 */
@Implements(value = CredentialManager.class, minSdk = 34)
public class ShadowCredentialManager {
    /** The phone's Google account, or null. */
    static String account;

    /**
     * The context, request and cancellation signal are ignored; the answer depends only on the
     * account present when the call starts.
     */
    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                 Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        // Reads the static field once so that the null check and the token both use the same
        // value.
        String address = account;
        if (address == null) {
            // TYPE_NO_CREDENTIAL is the error type the framework reports when the device holds no
            // matching credential, so the app takes that branch.
            executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account on this phone")));
            return;
        }
        // JWT segments use URL-safe Base64 without '=' padding, which this encoder gives.
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The token is header, payload and an empty signature joined by dots, so it ends in a
        // trailing dot. The address is pasted into the JSON unescaped, so it must hold no quote or
        // backslash.
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"email\":\"" + address + "\"}").getBytes(StandardCharsets.UTF_8)) + ".";
        // The address serves as both the credential id and the e-mail claim. getData() packs them
        // into a Bundle in the library's format, and TYPE_GOOGLE_ID_TOKEN_CREDENTIAL tags that
        // Bundle as a Google ID token.
        GoogleIdTokenCredential google = new GoogleIdTokenCredential.Builder().setId(address).setIdToken(idToken).build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(
                new Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, google.getData()))));
    }
}
