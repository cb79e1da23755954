package app.network.dto

/**
 * Ошибка протокола синхронизации. При `kind == 1` текст — место вызова,
 * а сообщение говорит, что сервер не признал авторизацию.
 */
class SyncException : Exception {
    constructor(kind: Int, text: String) : super(
        if (kind == 1) "$text: сервер не признал авторизацию" else text,
    )

    /**
     * Same as a kind other than 1: the text is used unchanged.
     */
    constructor(text: String) : super(text)
}
