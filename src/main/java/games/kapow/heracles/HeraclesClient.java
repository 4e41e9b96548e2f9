/*
 * Wraps Heracles queries as RxJava Singles: each method builds a request with the stored guid,
 * sends it through the OlympusRequestService, and unwraps the response where needed. getGame swaps
 * forbidden and not-found failures for a placeholder Game.
 */
package games.kapow.heracles;

import games.kapow.config_module.AppConfig;
import games.kapow.heracles.exceptions.ForbiddenException;
import games.kapow.heracles.exceptions.NotFoundException;
import games.kapow.heracles.models.Category;
import games.kapow.heracles.models.Game;
import games.kapow.heracles.models.responses.GetCategoriesResponse;
import games.kapow.heracles.models.responses.GetGamesResponse;
import games.kapow.heracles.requests.GetCategories;
import games.kapow.heracles.requests.GetGame;
import games.kapow.heracles.requests.GetGames;
import games.kapow.stream.OlympusRequestService;

import io.reactivex.Single;

import java.util.List;

public class HeraclesClient {
	/**
	 * Read once at class initialization by concatenating two AppConfig values; request classes
	 * such as GetGames use it as the address domain.
	 */
	public static final String DOMAIN = AppConfig.getS("door.heracles.prefix") + AppConfig.getS("app.domain");
	private final String guid;
	private final OlympusRequestService olympusRequestService;
	
	HeraclesClient(String guid, OlympusRequestService olympusRequestService) {
		this.guid = guid;
		this.olympusRequestService = olympusRequestService;
	}
	
	public Single<List<Game>> getGames() {
		return olympusRequestService
			.sendRequest(new GetGames(guid))
			.map(GetGamesResponse::getGames);
	}

	public Single<Game> getGame(String gameId) {
		return olympusRequestService
				.sendRequest(new GetGame(guid, gameId))
				.onErrorResumeNext(throwable-> {
					// Only these two exception types yield a placeholder carrying the requested id
					// and the name DOES NOT EXIST; every other error is re-emitted unchanged.
					if (throwable instanceof ForbiddenException || throwable instanceof NotFoundException) {
						Game game = new Game();
						game.setId(gameId);
						game.setName("DOES NOT EXIST");
						return Single.just(game);
					}
					return Single.error(throwable);
				});
	}

	public Single<List<Category>> getCategories() {
		return olympusRequestService
			.sendRequest(new GetCategories(guid))
			.map(GetCategoriesResponse::getCategories);
	}
	
}
