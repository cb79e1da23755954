package app.speech

/** Called once an utterance has been spoken, failed or was skipped. */
typealias SpeechCallback = () -> Unit
