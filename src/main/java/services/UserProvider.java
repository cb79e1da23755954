package services;

/** The signed-in user as the app knows it. */
public interface UserProvider {
}
