/*
 * Holds the API key that configures an auth client. Equality, hashing and copying all depend on
 * that one key, so two options with the same key are interchangeable.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class FirebaseAuthOptions
extends AuthApiOptions {
    private final String apiKey;

    FirebaseAuthOptions(String apiKey) {
        // A null or empty key throws here, so every instance holds a non-empty key.
        this.apiKey = Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
    }

    @Override
    public final AuthApiOptions copy() {
        // The cast relies on clone() rebuilding the options through FirebaseAuthOptionsBuilder from the same key.
        return (FirebaseAuthOptions)this.clone();
    }

    @Override
    public final Object clone() {
        // Produces a fresh instance from the same key through the builder, not a field-by-field
        // Object.clone().
        return new FirebaseAuthOptionsBuilder(this.apiKey).build();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FirebaseAuthOptions)) {
            return false;
        }
        return Objects.equal(this.apiKey, ((FirebaseAuthOptions)other).apiKey);
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.apiKey);
    }
}
