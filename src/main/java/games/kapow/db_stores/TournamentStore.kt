/*
 * Stores and reads tournaments, tournament categories, leaderboard entries and winnings through
 * the shared requery data store, and turns incoming model objects into storable entities. Read
 * methods return a ReactiveResult, so each query runs when the caller reads it. Writes go through
 * the blocking view or call value(), so they finish before the method returns. The companion
 * factories fill new entity objects from models. The leaders list from getLeaderboardEntities and
 * the entity from getWinningEntity match the parameters of insertOrUpdateWinnings, which saves
 * both in one transaction.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.ILeaders
import games.kapow.db_stores.entities.IProfiles
import games.kapow.db_stores.entities.ITournamentCategories
import games.kapow.db_stores.entities.ITournaments
import games.kapow.db_stores.entities.IWinnings
import games.kapow.db_stores.entities.Leaders
import games.kapow.db_stores.entities.Profiles
import games.kapow.db_stores.entities.TournamentCategories
import games.kapow.db_stores.entities.Tournaments
import games.kapow.db_stores.entities.Winnings
import games.kapow.db_stores.models.Category
import games.kapow.db_stores.models.Gender
import games.kapow.db_stores.models.Leader
import games.kapow.db_stores.models.Tournament
import games.kapow.db_stores.models.Winning
import io.requery.kotlin.asc
import io.requery.kotlin.desc
import io.requery.kotlin.eq
import io.requery.kotlin.min
import io.requery.query.Tuple
import io.requery.reactivex.ReactiveResult

class TournamentStore(dbStore: DbStore) {

    /**
     * The single store handle shared by every query and write in this class.
     */
    private val data =
        dbStore.data

    fun insertOrUpdateTournament(tournament: ITournaments) {
        // Upsert inserts the row or updates the existing one with the same key. The blocking view
        // waits until the write is done.
        data.toBlocking().upsert(tournament)
    }

    fun getAllTournaments(): ReactiveResult<Tournaments> {
        return data.select(Tournaments::class).get()
    }

    /**
     * Lowest weight comes first. The ended list below is ordered the other way and also keeps only
     * subscribed tournaments.
     */
    fun getRunningTournaments(): ReactiveResult<Tournaments> {
        return data.select(Tournaments::class)
            .where(Tournaments.STATUS.eq(Tournament.Status.RUNNING))
            .orderBy(Tournaments::weight.asc())
            .get()
    }

    fun getUpcomingTournaments(): ReactiveResult<Tournaments> {
        return data.select(Tournaments::class)
            .where(Tournaments.STATUS.eq(Tournament.Status.UPCOMING))
            .orderBy(Tournaments::weight.asc())
            .get()
    }

    fun getEndedTournaments(): ReactiveResult<Tournaments> {
        return data.select(Tournaments::class)
            .where(Tournaments.STATUS.eq(Tournament.Status.ENDED).and(Tournaments.SUBSCRIBED.eq(true)))
            .orderBy(Tournaments::weight.desc())
            .get()
    }

    /**
     * No orderBy here, so the database decides the row order.
     */
    fun getRunningTournaments(gameId: String): ReactiveResult<Tournaments> {
        return data.select(Tournaments::class)
            .where(Tournaments.STATUS.eq(Tournament.Status.RUNNING).and(Tournaments.GAME_ID.eq(gameId)))
            .get()
    }

    fun updateTournamentsList(updatedTournaments: List<ITournaments>) {
        data.toBlocking().upsert<ITournaments>(updatedTournaments)
    }

    fun updateTournamentNotificationSchedule(status: Boolean, tournamentId: String) {
        // get() only builds the update statement. value() runs it now and returns the changed row
        // count, which is ignored.
        data.update<ITournaments>(ITournaments::class).set(Tournaments.NOTIFICATION_SCHEDULED, status).where(Tournaments.TOURNAMENT_ID.eq(tournamentId)).get().value()
    }

    fun getTournament(tournamentId: String): ReactiveResult<ITournaments> {
        return data.select(ITournaments::class)
            .where(Tournaments.TOURNAMENT_ID.eq(tournamentId))
            .get()
    }

    /**
     * Unites two single-value rows: the earliest start among upcoming tournaments and the earliest
     * end among running ones. For example, upcoming starts at 100 and 200 and a running end at 150
     * give the values 100 and 150. If no tournament has a given status, its minimum is null. Union
     * also merges the two rows into one when both values are equal.
     */
    fun getMinimumStartAndEndTime(): ReactiveResult<Tuple> {
        val result = data.select(ITournaments::startTime.min())
            .where(ITournaments::status.eq(Tournament.Status.UPCOMING))
            .union()
            .select(ITournaments::endTime.min())
            .where(ITournaments::status.eq(Tournament.Status.RUNNING))
            .get()
        return result
    }

    /**
     * The join brings in category priorities. The earliest start wins, and on equal start times
     * the lower displayPriority wins. limit(1) keeps only that one row.
     */
    fun getClosestStartingTournamentWithHighestPriority(): ReactiveResult<ITournaments> {
        return data.select(ITournaments::class)
            .join(ITournamentCategories::class).on(ITournaments::categoryId.eq(ITournamentCategories::categoryId))
            .where(ITournaments::status.eq(Tournament.Status.UPCOMING))
            .orderBy(ITournaments::startTime.asc(), ITournamentCategories::displayPriority.asc())
            .limit(1)
            .get()
    }

    fun insertOrUpdateLeaderboard(leaders: List<ILeaders>, winnerCount: Int) {
        // The delete and the upsert share one transaction, so readers never see the old top
        // entries removed without the new ones written.
        data.toBlocking().withTransaction {
            // Replace the stored top entries of the tournament before writing the new ones
            leaders.firstOrNull()?.let {
                // Only ranks up to winnerCount are removed. With winnerCount 3, ranks 1–3 are
                // deleted, while rows ranked 4 and above stay.
                delete<ILeaders>(ILeaders::class)
                    .where(Leaders.TOURNAMENT_ID.eq(it.tournament?.tournamentId).and(Leaders.RANK.lte(winnerCount)))
                    .get()
                    .value()
            }
            upsert<ILeaders>(leaders)
        }
    }

    fun getLeaders(tournamentId: String): ReactiveResult<ILeaders> {
        return data.select(ILeaders::class)
            .where(Leaders.TOURNAMENT_ID.eq(tournamentId))
            .get()
    }

    fun insertOrUpdateWinnings(leaders: List<ILeaders>, winning: IWinnings) {
        // The leaders and the winning are committed together, or neither is.
        data.toBlocking().withTransaction {
            upsert<ILeaders>(leaders)
            upsert(winning)
        }
    }

    fun finalizeLeaderboard(tournamentId: String) {
        // Marks the tournament's leaderboard as final by setting the flag. value() runs the update
        // right away.
        data.update<ITournaments>(ITournaments::class).set(Tournaments.LEADERBOARD_FINALIZED, true).where(Tournaments.TOURNAMENT_ID.eq(tournamentId)).get().value()
    }

    /**
     * The lowest trophyPriority wins. Among equal priorities, the tournament that started most
     * recently comes first.
     */
    fun getHighestPriorityLongestRunningTournament(): ReactiveResult<ITournaments> {
        return data.select(ITournaments::class)
            .join(ITournamentCategories::class).on(ITournaments::categoryId.eq(ITournamentCategories::categoryId))
            .where(ITournaments::status.eq(Tournament.Status.RUNNING))
            .orderBy(ITournamentCategories::trophyPriority.asc(), ITournaments::startTime.desc())
            .limit(1)
            .get()
    }

    /**
     * Both joins exist only to reach the category's trophyPriority for sorting. Within a priority,
     * better rank comes first, and on equal rank the newest winning does.
     */
    fun getWinnings(): ReactiveResult<IWinnings> {
        return data.select(IWinnings::class)
            .join(ITournaments::class).on(Winnings.TOURNAMENT_ID.eq(Tournaments.TOURNAMENT_ID))
            .join(ITournamentCategories::class).on(Tournaments.CATEGORY_ID.eq(TournamentCategories.CATEGORY_ID))
            .orderBy(ITournamentCategories::trophyPriority.asc(), IWinnings::rank.asc(), IWinnings::createdAt.desc()).get()
    }

    /**
     * Newest by createdAt, whatever the tournament.
     */
    fun getLatestWinning(): ReactiveResult<IWinnings> {
        return data.select(IWinnings::class)
            .orderBy(IWinnings::createdAt.desc())
            .limit(1)
            .get()
    }

    fun getWinning(tournamentId: String): ReactiveResult<IWinnings> {
        return data.select(IWinnings::class)
            .where(Winnings.TOURNAMENT_ID.eq(tournamentId))
            .get()
    }

    fun getAllCategories(): ReactiveResult<ITournamentCategories> {
        return data.select(ITournamentCategories::class)
            .orderBy(ITournamentCategories::displayPriority.asc())
            .get()
    }

    /**
     * Unlike the other getters, this returns an entity, not a ReactiveResult, and first() runs the
     * query at once.
     */
    fun getCategory(categoryId: String): ITournamentCategories {
        return data.select(ITournamentCategories::class)
            .where(ITournamentCategories::categoryId.eq(categoryId))
            .get()
            .first()
    }

    fun insertOrUpdateCategories(categories: List<ITournamentCategories>) {
        data.toBlocking().upsert<ITournamentCategories>(categories)
    }

    companion object {
        /**
         * categoryId and gameType are forced with !!, so a model missing either throws
         * NullPointerException.
         */
        fun getTournamentEntity(tournament: Tournament, game: IGames): ITournaments {
            val tournamentEntity = Tournaments()
            tournamentEntity.setTournamentId(tournament.tournamentId)
            tournamentEntity.setCategoryId(tournament.categoryId!!)
            tournamentEntity.setGame(game)
            tournamentEntity.setTournamentName(tournament.tournamentName)
            tournamentEntity.setIconUrl(tournament.iconUrl)
            tournamentEntity.setDescription(tournament.description)
            tournamentEntity.setWinnerCount(tournament.winnerCount)
            tournamentEntity.setSubscribed(tournament.subscribed)
            tournamentEntity.setWeight(tournament.weight)
            tournamentEntity.setDuration(tournament.duration)
            tournamentEntity.setStartTime(tournament.startTime)
            tournamentEntity.setGroupId(tournament.groupId)
            tournamentEntity.setAttributes(tournament.attributes)
            tournamentEntity.setStatus(tournament.status)
            tournamentEntity.setWinnings(tournament.winnings)
            tournamentEntity.setTheme(tournament.theme)
            // The end time is derived, not copied. A start of 1000 with a duration of 600 stores
            // an end of 1600.
            tournamentEntity.setEndTime(tournament.startTime + tournament.duration)
            tournamentEntity.setReleaseStatus(tournament.releaseStatus)
            tournamentEntity.setGameType(tournament.gameType!!)
            return tournamentEntity
        }

        fun getTournamentCategoryEntity(category: Category): ITournamentCategories {
            val tournamentCategory = TournamentCategories()
            tournamentCategory.setCategoryId(category.categoryId)
            // A category without categoryData throws here, before any field is read from it.
            val categoryData = category.categoryData!!
            tournamentCategory.setDisplayPriority(categoryData.displayPriority)
            tournamentCategory.setCategoryName(categoryData.categoryName)
            tournamentCategory.setTrophyPriority(categoryData.trophyPriority)
            tournamentCategory.setDescription(categoryData.description)
            tournamentCategory.setTheme(categoryData.theme)
            tournamentCategory.setLiveBannerPriority(categoryData.liveBannerPriority)
            tournamentCategory.setMaxDisplayCount(categoryData.maxDisplayCount)
            return tournamentCategory
        }

        /**
         * Wraps a leaderboard row together with a freshly built profile made from the leader's own
         * fields.
         */
        fun getLeaderboardEntity(leader: Leader, rank: Int, tournament: ITournaments): ILeaders {
            val leaderEntity = Leaders()
            leaderEntity.setTournament(tournament)
            leaderEntity.setRank(rank)
            leaderEntity.setScore(leader.score)
            val profile = Profiles()
            profile.setJid(leader.jid)
            profile.setFirstName(leader.firstName)
            profile.setLastName(leader.lastName)
            profile.setCountryCode(leader.countryCode)
            profile.setImageUri(leader.imageUri)
            // Gender is always set to OTHER for these profiles.
            profile.setGender(Gender.OTHER)
            leaderEntity.setProfile(profile)
            return leaderEntity
        }

        /**
         * The first entry is the user's own result at its reported rank. Entries after it come
         * from beatenStandings.
         */
        fun getLeaderboardEntities(winning: Winning, userProfile: IProfiles, tournament: ITournaments): MutableList<ILeaders> {
            val leaders = mutableListOf<ILeaders>()
            val leaderEntity = Leaders()
            leaderEntity.setTournament(tournament)
            leaderEntity.setProfile(userProfile)
            leaderEntity.setRank(winning.rank)
            leaderEntity.setScore(winning.score)
            leaders.add(leaderEntity)
            // Each rank is winnerCount + leaders.size at that moment. With winnerCount 3, the user
            // entry makes the size 1, so the beaten standings get ranks 4, 5 and so on. That
            // places them above the winner ranks that insertOrUpdateLeaderboard deletes.
            winning.beatenStandings.forEach { leaders.add(getLeaderboardEntity(it, tournament.winnerCount + leaders.size, tournament)) }
            return leaders
        }

        fun getWinningEntity(winning: Winning, tournament: ITournaments): IWinnings {
            val winningEntity = Winnings()
            winningEntity.setTournament(tournament)
            winningEntity.setRank(winning.rank)
            // score is forced with !!, so a winning without a score throws.
            winningEntity.setScore(winning.score!!)
            winningEntity.setCreatedAt(winning.createdAt)
            return winningEntity
        }
    }
}
