/*
 * Exposes TournamentInviteHandlerFactory through dagger's Factory interface. It keeps the six
 * providers required by that factory and forwards them unresolved, so services are looked up only
 * when a handler is actually created. Every get builds a fresh TournamentInviteHandlerFactory. The
 * static create method offers the same construction while returning only the interface type.
 */
package games.kapow.app.ui.handlers;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.medusa.EventUtils;
import games.kapow.pontus.PontusService;
import games.kapow.tournament.TournamentService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class TournamentInviteHandlerFactory_Factory
    implements Factory<TournamentInviteHandlerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<PontusService> pontusServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  public TournamentInviteHandlerFactory_Factory(
      Provider<Context> contextProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    // An assert is skipped unless assertions are enabled at runtime. A null provider would then
    // pass this point and be rejected by the TournamentInviteHandlerFactory constructor when get
    // runs, with its index taken from the argument order.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pontusServiceProvider != null;
    this.pontusServiceProvider = pontusServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  /**
   * Passing the providers rather than their values defers resolution to each
   * TournamentInviteHandlerFactory.create call, so each handler gets whatever the providers yield
   * at that moment.
   */
  @Override
  public TournamentInviteHandlerFactory get() {
    return new TournamentInviteHandlerFactory(
        contextProvider,
        pontusServiceProvider,
        zeusServiceProvider,
        tournamentServiceProvider,
        eventUtilsProvider,
        exceptionHandlerProvider);
  }

  /**
   * Gives callers the Factory interface only, which keeps them tied to get rather than to this
   * class.
   */
  public static Factory<TournamentInviteHandlerFactory> create(
      Provider<Context> contextProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    return new TournamentInviteHandlerFactory_Factory(
        contextProvider,
        pontusServiceProvider,
        zeusServiceProvider,
        tournamentServiceProvider,
        eventUtilsProvider,
        exceptionHandlerProvider);
  }
}
