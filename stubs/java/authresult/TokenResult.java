// Stand-in for Firebase Auth's ID-token result: the token.
package authresult;

public final class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
