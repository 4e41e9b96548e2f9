/*
 * Syncs a game catalogue from a remote client into a local store and exposes the stored data as
 * reactive streams. Single-game lookup reads the store first and falls back to the client, writing
 * the fetched game back. updateGames fetches games and categories together, writes them to the
 * store on the DB executor, then signals subscribers through onGamesSyncedObservable. The list
 * readers re-run their store query each time the store reports a change.
 */
package games.kapow.heracles

import games.kapow.db_stores.GameStore
import games.kapow.db_stores.entities.GameCategories
import games.kapow.db_stores.entities.Games
import games.kapow.db_stores.entities.IGameCategories
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.models.GlobalConstants
import games.kapow.heracles.models.Category
import games.kapow.heracles.models.Game

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class HeraclesService(private val heraclesClient: HeraclesClient,
                      private val gameStore: GameStore) {

	/**
	 * A BehaviorSubject replays its latest signal, so a subscriber that arrives after a sync still
	 * receives it.
	 */
	val onGamesSyncedObservable: BehaviorSubject<Any> = BehaviorSubject.create()

	companion object {

		private val logger = LoggerFactory.getTrimmer(HeraclesService::class.java.simpleName)

		// NEW wins over POPULAR, so a game flagged both newGame and popularGame is tagged NEW.
		fun getGameTag(game: IGames): Tag {
			return game.categoryInfo.run {
				when {
					newGame -> Tag.NEW
					popularGame -> Tag.POPULAR
					else -> Tag.NONE
				}
			}
		}

		private fun getCategoryEntity(category: Category): GameCategories {
			return GameCategories().apply {
				setCategoryId(category.categoryId)
				// The !! throws if the category has no data, which makes updateGames fail before
				// anything is stored.
				setName(category.data!!.name)
				setPosition(category.data!!.position)
			}
		}

		private fun getGameEntity(game: Game): IGames {
			val gamesEntity = Games()
			game.run {
				gamesEntity.setId(id)
				gamesEntity.setVersion(version)
				gamesEntity.setCurrentVersion(currentVersion)
				gamesEntity.setName(name)
				gamesEntity.setCategory(category)
				gamesEntity.setCategoryInfo(categoryInfo)
				gamesEntity.setShortDescription(shortDescription)
				gamesEntity.setDescription(description)
				gamesEntity.setEmail(email)
				gamesEntity.setGameUrl(url)
				gamesEntity.setPreviewImageUrl(previewImageUrl)
				gamesEntity.setIconUrl(iconUrl)
				// A game counts as registered whenever it has a non-null url.
				gamesEntity.setUserRegistered(url != null)
				gamesEntity.setReleaseStatus(releaseStatus)
				gamesEntity.setJsBridgeVersion(jsBridgeVersion)
				gamesEntity.setGlobalConstants(globalConstants)
			}
			return gamesEntity
		}
	}

	// Falls back to fetching the game from the server and storing it when it isn't found locally
	fun getOrFetchGame(gameId: String): Single<IGames> {
		// Any error from the local lookup triggers the remote fetch, not only a missing game, and
		// the fetched entity is stored on the DB executor before it reaches the subscriber.
		return gameStore.getGameWithGameId(gameId)
				.subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
				.onErrorResumeNext { t: Throwable ->
					heraclesClient.getGame(gameId)
							.map { game: Game -> getGameEntity(game) }
					.observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
							.doOnSuccess { gameEntity -> gameStore.insertOrUpdateGame(gameEntity) }
				}
	}

	fun updateGames(): Completable {
		// zip pairs the one result from each request, and if either request fails the store is
		// left unchanged and the error is logged.
		return Observable.zip(heraclesClient.games.toObservable(),
				heraclesClient.categories.toObservable(),
				BiFunction<List<Game>, List<Category>, Pair<List<Game>, List<Category>>>
				{ games: List<Game>, categories: List<Category> -> Pair(games, categories) })
				.singleOrError()
						.observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
				.doOnSuccess { (games, categories) ->
					val gameIds = ArrayList<String>()
					val gamesUpdate = ArrayList<IGames>()
					for (game in games) {
						// A game with a null id throws here, which aborts the whole update before
						// the store is written.
						gameIds.add(game.id!!)
						gamesUpdate.add(getGameEntity(game))
					}

					// Categories, game entities and their ids go to the store in a single call,
					// and the sync signal is sent only after that call returns.
					gameStore.updateGamesList(categories.map { getCategoryEntity(it) }, gamesUpdate, gameIds)
					onGamesSyncedObservable.onNext(Any())
				}

				.doOnError { logger.error("Unable to update games: $it") }
				.toCompletable()
	}

	fun getCategoriesSortedByPriority(): Observable<List<IGameCategories>> {
		// The change result is used only as a trigger: each emission is discarded and the sorted
		// categories are queried again.
		return gameStore.getCategoriesSortedByPriority()
				.observableResult()
				.observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
				.map { _ -> gameStore.getCategoriesSortedByPriority().toList() }
	}

	/**
	 * A null gameType disables the filter and every stored game is emitted.
	 */
	fun getAllGames(gameType: GlobalConstants.GameType?): Observable<Games> {
		return gameStore.getAllGames()
				.observable()
				.filter { game ->
					gameType == null || game.globalConstants.gameType == gameType
				}
				.subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
	}

	fun getGamesList(): Observable<List<Games>> {
		return gameStore.getAllGames()
				.observableResult()
				.observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
				.map { _ -> gameStore.getAllGames().toList() }
	}

	enum class Tag(private val value: String) {
		NEW("new"), POPULAR("popular"), NONE("");

		/**
		 * NONE's value is empty, so it prints as an empty string.
		 */
		override fun toString(): String = value
	}
}
