package games.kapow.zeus

import android.content.Context
import com.f2prateek.rx.preferences2.Preference
import games.kapow.kvstore.RxKvStore
import games.kapow.olympus_commons.businessObjects.Jid

/**
 * The signed-in user's own profile, kept in the "profile" preference store. A value never set reads
 * as the empty string.
 */
class ProfileKvStore(context: Context) : RxKvStore(context, "profile") {

    val firstName: Preference<String> = rxPreferences.getString("first_name")
    val lastName: Preference<String> = rxPreferences.getString("last_name")
    val jid: Preference<String> = rxPreferences.getString("jid")
    val gender: Preference<String> = rxPreferences.getString("gender")
    val email: Preference<String> = rxPreferences.getString("email")
    val token: Preference<String> = rxPreferences.getString("token")
    val imageUri: Preference<String> = rxPreferences.getString("image_uri")
    val currencyCode: Preference<String> = rxPreferences.getString("currency_code")
    val countryCode: Preference<String> = rxPreferences.getString("country_code")
    val mobileNumber: Preference<String> = rxPreferences.getString("mobile_number")
    val entity: Preference<String> = rxPreferences.getString("entity")

    /** Null while no one is signed in. */
    val guid: String?
        get() = jid.get().takeUnless { it.isEmpty() }?.let { Jid.getJid(it).guid }

    fun set(firstName: String?, lastName: String?, jid: String?, gender: String?, email: String?, token: String?,
            imageUri: String?, currencyCode: String?, countryCode: String?, mobileNumber: String?) {
        this.firstName.set(firstName.orEmpty())
        this.lastName.set(lastName.orEmpty())
        this.jid.set(jid.orEmpty())
        this.gender.set(gender.orEmpty())
        this.email.set(email.orEmpty())
        this.token.set(token.orEmpty())
        this.imageUri.set(imageUri.orEmpty())
        this.currencyCode.set(currencyCode.orEmpty())
        this.countryCode.set(countryCode.orEmpty())
        this.mobileNumber.set(mobileNumber.orEmpty())
    }

    /**
     * Takes what the profile service holds of the profile, and the number when it holds one; the
     * token, e-mail and currency stay as they are.
     */
    fun setProfile(profileResponse: ZeusProteusClient.ProfileResponse) {
        profileResponse.name?.firstName?.let { firstName.set(it) }
        profileResponse.name?.lastName?.let { lastName.set(it) }
        (profileResponse.preferenceMap?.imageUri?.value ?: profileResponse.imageUri)?.let { imageUri.set(it) }
        profileResponse.preferenceMap?.gender?.value?.let { gender.set(it) }
        profileResponse.country?.let { countryCode.set(it) }
        profileResponse.mobile?.let { mobileNumber.set(it) }
    }
}
