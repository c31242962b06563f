// Stand-in for firebase-auth's internal builder of FirebaseAuthOptions from an API key (no public name).
package app.auth;

final class FirebaseAuthOptionsBuilder {
    private final String apiKey;

    FirebaseAuthOptionsBuilder(String apiKey) {
        this.apiKey = apiKey;
    }

    FirebaseAuthOptions build() {
        return new FirebaseAuthOptions(this.apiKey);
    }
}
