/*
 * Copies the user's profile streams into observable fields for data binding, subscribing to each
 * stream in init as soon as the object is built.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt

import games.kapow.kuber.KuberService
import games.kapow.roster.RosterService
import games.kapow.zeus.ZeusService

class UserProfileViewModel(
        zeusService: ZeusService,
        rosterService: RosterService,
        kuberService: KuberService
) {

    val firstName = ObservableField<String>()
    val lastName = ObservableField<String>()
    /**
     * Read once at construction, unlike the other fields, so it does not follow later changes.
     */
    val imageUri: String = zeusService.userImageUri
    val friendsCount = ObservableInt(0)
    val balance = ObservableField<Double>()
    val currencyCode = ObservableField<String>()
    val isFbSessionExpired = ObservableBoolean(false)

    init {
        zeusService.userFirstNameObservable.subscribe { firstName.set(it) }
        zeusService.userLastNameObservable.subscribe { lastName.set(it) }
        zeusService.userCurrencyCodeObservable.subscribe { currencyCode.set(it) }
        // Only the number of friend ids is kept: a list of 3 ids sets friendsCount to 3.
        rosterService.friendJids.subscribe { friendsCount.set(it.size) }
        rosterService.isFbSessionExpired.subscribe(isFbSessionExpired::set)
        kuberService.balance.subscribe(balance::set)
    }
}
