/*
 * A Dagger subcomponent for one activity's lifetime, built over ActivityModule. It can also use
 * bindings from its parent component. Each inject method fills the @Inject members of the
 * activity, fragment or dialog passed to it. Plus opens a child RoomComponent that adds RoomModule
 * to this graph.
 */
package games.kapow.app.dagger_di.subcomponents

import dagger.Subcomponent

import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.dagger_di.module.RoomModule
import games.kapow.app.ui.activities.AllGameChallengesActivity
import games.kapow.app.ui.activities.BalanceActivity
import games.kapow.app.ui.activities.EndedTournamentsActivity
import games.kapow.app.ui.activities.InviteActivity
import games.kapow.app.ui.activities.MainActivity
import games.kapow.app.ui.activities.RecentlyFinishedRoomsActivity
import games.kapow.app.ui.activities.TournamentActivity
import games.kapow.app.ui.activities.YourFriendsActivity
import games.kapow.app.ui.dialogs.GameLoadingDialog
import games.kapow.app.ui.fragments.GameListBottomSheetFragment
import games.kapow.app.ui.fragments.GamesFragment
import games.kapow.app.ui.fragments.GamesListFragment
import games.kapow.app.ui.fragments.ProfileFragment
import games.kapow.app.ui.fragments.RoomsListFragment
import games.kapow.app.ui.fragments.TournamentsFragment

/**
 * As a subcomponent, it has no builder of its own. It is created from its parent component with an
 * ActivityModule instance that carries the activity.
 */
@Subcomponent(modules = [ActivityModule::class])
interface ActivityComponent {

    /**************************
     * INJECTABLE ACTIVITIES
     **************************/

    fun inject(mainActivity: MainActivity)

    fun inject(inviteActivity: InviteActivity)

    fun inject(balanceActivity: BalanceActivity)

    fun inject(yourFriendsActivity: YourFriendsActivity)

    fun inject(tournamentActivity: TournamentActivity)

    fun inject(allGamesChallengesActivity: AllGameChallengesActivity)

    fun inject(recentlyFinishedRoomsActivity: RecentlyFinishedRoomsActivity)

    fun inject(endedTournamentsActivity: EndedTournamentsActivity)

    /**************************
     * INJECTABLE FRAGMENTS
     **************************/

    fun inject(gamesFragment: GamesFragment)

    /**
     * Dagger picks the overload by the static parameter type. A new fragment subclass needs its
     * own method here, or only the fields of the declared type get injected.
     */
    fun inject(gamesListFragment: GamesListFragment)

    fun inject(tournamentsFragment: TournamentsFragment)

    fun inject(roomsFragment: RoomsListFragment)

    fun inject(profileFragment: ProfileFragment)

    /**
     * Adding a method here is all a new injectable fragment needs, as long as every type it
     * injects is bound in this graph or its parent.
     */
    fun inject(gameListBottomSheetFragment: GameListBottomSheetFragment)

    /**************************
     * INJECTABLE DIALOGS
     **************************/

    fun inject(gameLoadingDialog: GameLoadingDialog)

    /**************************
     * ADD NEW SUBCOMPONENTS
     **************************/

    operator fun plus(roomModule: RoomModule): RoomComponent
}
