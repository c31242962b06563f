// Stand-in for firebase-auth's internal base of the auth API options (no public name).
package app.auth;

import com.google.android.gms.common.api.Api;

public abstract class AuthApiOptions implements Api.ApiOptions.HasOptions, Cloneable {
    public abstract AuthApiOptions copy();
}
