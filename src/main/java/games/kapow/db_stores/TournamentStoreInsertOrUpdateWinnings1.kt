package games.kapow.db_stores

import games.kapow.db_stores.entities.ILeaders
import games.kapow.db_stores.entities.IWinnings
import io.requery.kotlin.BlockingEntityStore
import io.requery.kotlin.gt

// Drops leaders ranked beyond the first leader's tournament winner count,
// then stores the given leaders and the winning.
class TournamentStoreInsertOrUpdateWinnings1(
		private val leaders: List<ILeaders>,
		private val winning: IWinnings
) : (BlockingEntityStore<Any>) -> IWinnings {

	override fun invoke(receiver: BlockingEntityStore<Any>): IWinnings {
		// Reading leaders[0] throws on an empty list before anything is deleted. The first
		// leader's tournament sets the cutoff for every row. Only the stored winning is returned.
		return receiver.delete<ILeaders>(ILeaders::class)
				.where(ILeaders::rank.gt(leaders[0].tournament.winnerCount))
				.get()
				.value()
				.let { receiver.upsert<ILeaders>(leaders) }
				.let { receiver.upsert(winning) }
	}
}
