/*
 * The sharing targets: Facebook, Twitter and a generic option.
 */
package games.kapow.jsbridge.models

enum class SocialSharingMedium {
    FACEBOOK, TWITTER, GENERIC
}
