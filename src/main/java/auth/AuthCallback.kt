package auth

/** The name under which the Huawei sign-in (app/util2/ChatHelper) hands its server reply to SessionHelper kind 0. */
typealias AuthCallback = SessionHelper
