/*
 * Posts a Facebook access token and a device id to the profile endpoint and turns the HTTP result
 * into a Single. A successful response emits its body. A failed response has its error body
 * converted to AuthHttpError. The error name is matched against the simple class names of three
 * known exceptions, and the matching exception is emitted. Any other name, or a body that cannot
 * be read, emits an HttpException that wraps the response.
 */
package games.kapow.auth

import com.google.gson.annotations.SerializedName

import games.kapow.auth.exceptions.AlreadyRegisteredWithDeviceException
import games.kapow.auth.exceptions.FakeFacebookProfileException
import games.kapow.auth.exceptions.PostScoreFraudException
import games.kapow.auth.models.AuthHttpError
import games.kapow.config_module.AppConfig
import games.kapow.olympus_commons.proteus.ProteusClient
import games.kapow.utils.UAInfo

import io.reactivex.Single

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class AuthProteusClient(uaInfo: UAInfo) : ProteusClient(uaInfo, ENDPOINT) {

  /**
   * Created through the base client's Retrofit setup, which is bound to this client's endpoint
   * suffix.
   */
  private val authProteusApi = createRetrofitApi(AuthProteusApi::class.java)

  companion object {
    // Path suffix read from config and passed to the base client.
    private val ENDPOINT = AppConfig.getS("endpoint.suffix.auth")
  }

  private interface AuthProteusApi {
    @POST("getOrCreateProfile")
    fun getOrCreateProfile(
        @Body request: ProfileCreationRequest): Single<Response<ProfileResponse>>
  }

  fun getOrCreateProfile(fbAccessToken: String,
                         deviceId: String): Single<ProfileResponse> {
    return authProteusApi.getOrCreateProfile(
        ProfileCreationRequest(fbAccessToken, deviceId))
        .flatMap { res ->
          when {
            res.isSuccessful -> Single.just(res.body())
            else -> {
              // Parse the error body; an unreadable body yields no error
              val errorConverter = retrofit.responseBodyConverter<AuthHttpError>(
                  AuthHttpError::class.java, arrayOf<Annotation>())
              val error = try {
                errorConverter.convert(res.errorBody())
              } catch (e: Exception) {
                null
              }
              // The explicit type arguments make every branch, and the fallback after the elvis
              // operator, share the type Single<ProfileResponse>.
              error?.let<AuthHttpError, Single<ProfileResponse>> {
                // For example, an error body whose error field is "PostScoreFraudException" makes
                // the Single emit a new PostScoreFraudException rather than an HttpException.
                when (error.error) {
                  AlreadyRegisteredWithDeviceException::class.java.simpleName -> Single.error(
                      AlreadyRegisteredWithDeviceException())
                  PostScoreFraudException::class.java.simpleName -> Single.error(
                    PostScoreFraudException())
                  FakeFacebookProfileException::class.java.simpleName -> Single.error(
                    FakeFacebookProfileException())
                  else -> Single.error(HttpException(res))
                }
              } ?: Single.error(HttpException(res))
            }
          }
        }
  }

  /**
   * Serialized as the JSON request body, so the field names become the JSON keys.
   */
  private data class ProfileCreationRequest(private val fbAccessToken: String,
                                            private val deviceId: String)

  /**
   * Every field is nullable, so keys missing from the JSON stay null. currencyCode is read from
   * the key "currency".
   */
  data class ProfileResponse(val jid: String?,
                             val imageUri: String?,
                             val name: Name?,
                             val email: String?,
                             val mobile: String?,
                             val token: String?,
                             @SerializedName("currency")
                             val currencyCode: String?,
                             val country: String?,
                             val gender: String?)

  data class Name(val firstName: String?,
                  val lastName: String?)
}
