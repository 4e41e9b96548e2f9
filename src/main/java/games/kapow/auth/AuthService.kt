/*
 * Handles phone verification for one fixed guid by passing the formatted full phone number to the
 * door client. After a successful OTP check, it refreshes the user profile and then the current
 * balance. Callers learn only whether the whole chain finished.
 */
package games.kapow.auth

import games.kapow.kuber.KuberService
import games.kapow.olympus_commons.oms.VoidResponse
import games.kapow.utils.phonenumber.PhoneNumber
import games.kapow.zeus.ZeusService

import io.reactivex.Completable
import io.reactivex.Single

class AuthService(private val guid: String,
                  private val authDoorClient: AuthDoorClient,
                  private val zeusService: ZeusService,
                  private val kuberService: KuberService) {

  fun sendOtp(phoneNumber: PhoneNumber): Single<VoidResponse> {
    return authDoorClient.sendOtp(guid, phoneNumber.getFullNumber())
  }

  fun verifyOtpAndUpdateProfile(phoneNumber: PhoneNumber,
                                otp: String): Completable {
    // Each step starts only after the previous one succeeds, so any error stops the chain.
    // toCompletable discards the final balance value.
    return verifyOtp(phoneNumber, otp)
        .flatMap { zeusService.fetchAndUpdateUserProfile() }
        .flatMap { kuberService.fetchCurrentBalance() }
        .toCompletable()
  }

  private fun verifyOtp(phoneNumber: PhoneNumber,
                        otp: String): Single<VoidResponse> {
    return authDoorClient.verifyOtp(guid, phoneNumber.getFullNumber(), otp)
  }
}
