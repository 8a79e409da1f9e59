/*
 * Builds the home screen state as a one-value stream: logged-out users get LoggedOut, others get
 * the first real appointment state from the next-appointment source, then from the suggestion
 * source, or NoAppointmentAvailable when neither yields one. The two mapper objects turn
 * SuggestedAppointment values into HomeState, and NonEmptyFilter drops the placeholder results in
 * between.
 */
package com.galrelor.brandedapp.feature.home.clearuserdata

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.interactors.GetNextAppointment
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetSuggestedAppointment
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.feature.home.state.HomeState
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginStatus
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class GetHomeState(
    private val getLoginStatus: GetLoginStatus,
    private val getSuggestedAppointment: GetSuggestedAppointment,
    private val getNextAppointment: GetNextAppointment
) : ObservableInteractor<Unit, HomeState> {
    /**
     * The Unit parameter is ignored; each call builds a fresh stream through homeState().
     */
    override fun execute(param: Unit?): Observable<HomeState> {
        return homeState()
    }

    fun homeState(): Observable<HomeState> {
        // This only assembles the stream; nothing is asked of the suggestion source until the
        // concat below subscribes to it.
        val suggestedState =  getSuggestedAppointment.execute().map(SuggestedAppointmentMapper)
        // Drops the "no appointment" results and falls back to it only when nothing else was emitted
        // The next appointment is asked first and wins: the suggestion is asked only when there is none
        val homeState = Observable.concat(
            getNextAppointment.execute().map(NextAppointmentMapper),
            suggestedState
        )
            .filter(NonEmptyFilter)
            .take(1)
            .defaultIfEmpty(HomeState.NoAppointmentAvailable)
            .distinctUntilChanged()
        // The login status is read once, when homeState() is called, and wrapped in just, so every
        // subscriber to the returned stream sees that same status.
        return Observable.just(getLoginStatus.execute())
            .flatMap(AuthorizationSwitch(homeState))
    }

    private class AuthorizationSwitch(
        private val homeState: Observable<HomeState>
    ) : Function<LoginStatus, Observable<out HomeState>> {
        /**
         * UNAUTHORIZED emits LoggedOut without subscribing to the appointment stream; any other
         * status passes that stream through unchanged.
         */
        override fun apply(status: LoginStatus): Observable<out HomeState> =
            if (status == LoginStatus.UNAUTHORIZED)
                Observable.just(HomeState.LoggedOut)
            else
                homeState
    }

    private object NonEmptyFilter : Predicate<HomeState> {
        override fun test(it: HomeState): Boolean = it !is HomeState.NoAppointmentAvailable
    }

    /**
     * Only a PastAppointment becomes a suggestion; anything else maps to the placeholder, so the
     * filter skips it.
     */
    private object SuggestedAppointmentMapper : Function<SuggestedAppointment, HomeState> {
        override fun apply(it: SuggestedAppointment): HomeState {
            return if (it is SuggestedAppointment.PastAppointment)
                return HomeState.SuggestedAppointmentAvailable(it)
            else
                HomeState.NoAppointmentAvailable
        }
    }

    /**
     * Only an UpcomingAppointment counts here; for example, a PastAppointment from this source
     * maps to the placeholder, so the suggestion source is tried next.
     */
    private object NextAppointmentMapper : Function<SuggestedAppointment, HomeState> {
        override fun apply(it: SuggestedAppointment): HomeState {
            return if (it is SuggestedAppointment.UpcomingAppointment)
                return HomeState.UpcomingAppointmentAvailable(it)
            else
                HomeState.NoAppointmentAvailable
        }
    }
}
