package games.kapow.db_stores

import games.kapow.db_stores.entities.ILeaders
import io.requery.kotlin.BlockingEntityStore
import io.requery.kotlin.gt

// Drops leaders ranked beyond the winner count, then stores the given leaders.
class TournamentStoreInsertOrUpdateLeaderboard1(
		private val winnerCount: Int,
		private val leaders: List<ILeaders>
) : (BlockingEntityStore<Any>) -> Iterable<ILeaders> {

	/**
	 * The delete runs before the upsert, so given leaders ranked above winnerCount are still
	 * stored. Only the upsert result is returned.
	 */
	override fun invoke(receiver: BlockingEntityStore<Any>): Iterable<ILeaders> {
		return receiver.delete<ILeaders>(ILeaders::class)
				.where(ILeaders::rank.gt(winnerCount))
				.get()
				.value()
				.let { receiver.upsert<ILeaders>(leaders) }
	}
}
