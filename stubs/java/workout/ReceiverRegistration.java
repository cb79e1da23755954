// Stand-in for Firebase Auth's provider sign-in receiver state under the name the code uses: whether
// a receiver is registered, and which.
package workout;

public final class ReceiverRegistration {
    public boolean registered;
    public Object receiver;
}
