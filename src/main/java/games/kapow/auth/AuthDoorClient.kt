/*
 * Builds one-time-password send and verify requests from the guid, phone number and code, and
 * hands each to the shared request service. Each call returns that service's single VoidResponse.
 */
package games.kapow.auth

import games.kapow.auth.requests.SendOtp
import games.kapow.auth.requests.VerifyOtp
import games.kapow.config_module.AppConfig
import games.kapow.olympus_commons.oms.VoidResponse
import games.kapow.stream.OlympusRequestService

import io.reactivex.Single

class AuthDoorClient(private val olympusRequestService: OlympusRequestService) {

  companion object {
    /**
     * Built once, on first access to the companion, by joining the auth prefix and the app domain
     * read from config.
     */
    val DOMAIN = AppConfig.getS("door.auth.prefix") + AppConfig.getS("app.domain")
  }

  fun sendOtp(guid: String, phoneNumber: String): Single<VoidResponse> {
    val request =
        SendOtp(guid, phoneNumber)

    return olympusRequestService.sendRequest(request)
  }

  fun verifyOtp(guid: String, phoneNumber: String, otp: String): Single<VoidResponse> {
    val request =
        VerifyOtp(guid, phoneNumber, otp)

    return olympusRequestService.sendRequest(request)
  }
}
