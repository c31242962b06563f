// Stand-in for firebase-auth's internal builder of FirebaseAuthOptions from an API key (no public name).
package app.auth;

final class a1_2 {
    private final String apiKey;

    a1_2(String apiKey) {
        this.apiKey = apiKey;
    }

    FirebaseAuthOptions a() {
        return new FirebaseAuthOptions(this.apiKey);
    }
}
