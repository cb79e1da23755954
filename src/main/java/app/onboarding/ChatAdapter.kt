package app.onboarding

/**
 * The tour's pages in order: the welcome, the account choice, the signed-in account's summary and
 * the profile (height and weight). Back (StateTransition kind 0) leads from Account to Intro, and
 * from Profile to Account when the profile was reached from the account choice.
 */
enum class ChatAdapter {
    Intro,
    Account,
    Summary,
    Profile,
}
