/*
 * Lists the channels an invite can go through. Each one carries the key sent to the server. The
 * first five also carry a display label and a drawable icon, while FB_POST and TWITTER_POST leave
 * both null.
 */
package games.kapow.pontus.models

import games.kapow.pontus.R

enum class Medium(val key: String, val optionName: String? = null, val icon: Int? = null) {
    SMS("sms", "SMS", R.drawable.ic_sms),
    FB_MESSENGER("fbMessenger", "FB Messenger", R.drawable.ic_fbmesg),
    WHATSAPP("whatsapp", "Whatsapp", R.drawable.ic_whatsapp),
    COPY_LINK_TO_CLIPBOARD("inviteShareLink", "Copy Link", R.drawable.ic_copylink),
    GENERIC("generic", "More Options", R.drawable.ic_moreinviteoptions),
    FB_POST("fbPost"),
    TWITTER_POST("twitterPost")
}
