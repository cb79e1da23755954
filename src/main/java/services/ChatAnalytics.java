package services;

/** Receives the chat's analytics events. */
public interface ChatAnalytics {
}
