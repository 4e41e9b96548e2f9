/*
 * Turns two profile lookups into HTTP GET calls. createRetrofitApi, inherited from ProteusClient,
 * supplies an implementation of the private interface, and the two public methods hand back its
 * Singles unchanged. Each response is read into ProfileResponse, which nests Name, PreferenceMap
 * and Preference. Every field of these classes starts as null, so a field the JSON lacks stays
 * null.
 */
package games.kapow.zeus

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.config_module.AppConfig
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.proteus.ProteusClient
import games.kapow.utils.UAInfo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Reads profiles from the profile service over HTTP: the signed-in user's own by its token, and
 * anyone's public one by guid.
 */
class ZeusProteusClient(uaInfo: UAInfo) : ProteusClient(uaInfo, ENDPOINT) {

    /**
     * Built once for each client and shared by both calls; ENDPOINT has already gone to the
     * ProteusClient constructor.
     */
    private val zeusProteusApi = createRetrofitApi(ZeusProteusApi::class.java)

    /**
     * With Retrofit's RxJava adapter nothing is sent until the Single is subscribed, and each
     * subscription sends a new request.
     */
    fun getProfile(token: String): Single<ProfileResponse> = zeusProteusApi.getProfile(token)

    fun getPublicProfile(guid: String): Single<ProfileResponse> = zeusProteusApi.getPublicProfile(guid)

    private interface ZeusProteusApi {
        // A relative path, so it resolves against the base URL, with the token sent as a query
        // parameter.
        @GET("getProfile")
        fun getProfile(@Query("token") token: String): Single<ProfileResponse>

        @GET("getPublicProfile")
        fun getPublicProfile(@Query("guid") guid: String): Single<ProfileResponse>
    }

    /**
     * The profile image and gender live in preferenceMap, each wrapped in a Preference. imageUri
     * beside them is a second place the image can come from.
     */
    @JsonObject
    class ProfileResponse {
        @JsonField var appDomain: String? = null
        @JsonField var country: String? = null
        @JsonField var guid: String? = null
        @JsonField var imageUri: String? = null
        @JsonField var mobile: String? = null
        @JsonField var name: Name? = null
        @JsonField var preferenceMap: PreferenceMap? = null
        @JsonField var version: String? = null

        /**
         * The bare jid, made of the guid on the profile's app domain.
         */
        val jid: String
            get() = Jid(guid, appDomain, null).bareJid

        /**
         * Prints only guid, appDomain, name, country and version; imageUri, mobile and
         * preferenceMap are not shown.
         */
        override fun toString(): String =
                "ProfileResponse(guid=$guid, appDomain=$appDomain, name=$name, country=$country, version=$version)"
    }

    @JsonObject
    class Name {
        @JsonField var firstName: String? = null
        @JsonField var lastName: String? = null

        override fun toString(): String = "Name(firstName=$firstName, lastName=$lastName)"
    }

    @JsonObject
    class PreferenceMap {
        @JsonField var imageUri: Preference? = null
        @JsonField var gender: Preference? = null
    }

    @JsonObject
    class Preference {
        @JsonField var value: String? = null
    }

    companion object {
        /**
         * Read once, when the companion loads, so the value in AppConfig at that moment holds for
         * every client.
         */
        private val ENDPOINT: String = AppConfig.getS("endpoint.suffix.zeus")
    }
}
