// Stand-in for Firebase Auth's sign-in result under its obfuscated name: a_3 is the user.
package ob;

public final class u_2 {
    public final d_2 a_3;

    public u_2(d_2 user) {
        this.a_3 = user;
    }
}
