/*
 * Starts card enrollment through the repository on the view model's coroutine scope and reports
 * the outcome as a ScreenState on one LiveData. enrollCard returns that LiveData at once, before
 * the coroutine finishes, so callers must observe it. Repeated calls share and overwrite the same
 * state.
 */
package fr.welvivik.whitelabel.cardenrollmentfeature.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.welvivik.whitelabel.cardenrollmentfeature.data.CardEnrollmentRepository
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import kotlinx.coroutines.launch
import feature.cardenrollment.CardEnrollmentNameHolder
import screen.state.ScreenState

class CardEnrollmentDataViewModel(
    private val cardEnrollmentRepository: CardEnrollmentRepository = CardEnrollmentRepository()
) : WalletDataViewModel(cardEnrollmentRepository) {

    private val state = MutableLiveData<ScreenState>()
    override val tag = "CardEnrollmentDataViewModel"
    override val logger by CardEnrollmentNameHolder()

    /****************
     * API Commands *
     ****************/

    @Synchronized
    fun enrollCard(context: Context): LiveData<ScreenState> {
        logger.log(Level.DEBUG, tag, "enrollCard")
        // The @Synchronized lock covers only launching the coroutine; its body runs later, outside
        // the lock.
        viewModelScope.launch {
            val response = cardEnrollmentRepository.launchEnrollCardActivity(context)
            if (response.error != null) {
                // An error with code 15001 sets Loading rather than ErrorState. Any other code
                // yields ErrorState, and a response with no error yields Empty.
                if (response.error!!.code == 15001) {
                    state.value = ScreenState.Loading
                } else {
                    state.value = ScreenState.ErrorState(response.error!!)
                }
            } else {
                state.value = ScreenState.Empty
            }
        }
        return state
    }

}
