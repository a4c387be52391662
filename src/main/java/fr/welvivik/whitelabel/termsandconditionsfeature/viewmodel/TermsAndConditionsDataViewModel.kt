/*
 * Supplies terms and conditions content through one MutableLiveData shared by every call. If the
 * URL string resource is non-empty, the content is loaded from that URL into a web view. Otherwise
 * it comes from the repository.
 */
package fr.welvivik.whitelabel.termsandconditionsfeature.viewmodel

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cab.cabpay.R
import delegates.LoggerDelegate
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.widget.webview.WebViewContentProvider
import fr.welvivik.whitelabel.core.widget.webview.WebViewOptions
import fr.welvivik.whitelabel.termsandconditionsfeature.data.TermsAndConditionRepository
import kotlinx.coroutines.launch
import logging.BaseLogger
import app.terms.TermsContent
import app.viewmodel.BaseDataViewModel

class TermsAndConditionsDataViewModel : BaseDataViewModel() {

    private val repository = TermsAndConditionRepository()

    override val tag: String = "TermsAndConditionsDataViewModel"
    override val logger: BaseLogger by LoggerDelegate()

    private val contentProvider = WebViewContentProvider(logger)
    private val termsAndConditions = MutableLiveData<TermsContent>()
    /**
     * Returns the shared LiveData at once and fills it later from the coroutine. Each call starts
     * a new load into the same instance.
     */
    fun getTermsAndConditions(context: Context, viewContext: ViewGroup): LiveData<TermsContent> {
        logger.log(
            level = Level.DEBUG,
            tag = tag,
            message = "getTermsAndConditions"
        )

        // viewModelScope runs on the main thread, which setting LiveData.value needs, and is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            val url = context.getString(R.string.antelopwhitelabel_termsandconditionsfeature_url)
            if (url.isNotEmpty()) {
                val options = WebViewOptions(
                    url = url, enableJavascript = true
                )
                // Each emission of the flow replaces the current value, wrapped as OnlineTerms.
                // Collection continues until the flow completes or the scope is cancelled.
                contentProvider.loadRemoteContent(context, viewContext, options).collect {
                    termsAndConditions.value = TermsContent.OnlineTerms(it)
                }
            } else {
                // No URL configured: take the terms and conditions from the repository
                termsAndConditions.value = repository.getTermsAndConditions(context)
            }
        }

        return termsAndConditions
    }

}
