/*
 * Shows the terms and conditions in one of two forms, chosen by what the data view model's live
 * data emits: a web view placed into the container, or a document whose title, introduction and
 * sections are filled into the layout. Each feature start registers the back callback, observes
 * that live data on the view lifecycle and sets the button listener. A web view error opens a
 * dialog that is given finishFeature as its callback. The view models read "data_vm_persist_keep"
 * and "api_vm_ref" from the arguments, so the arguments bundle must be set before either model is
 * first used.
 */
package fr.welvivik.whitelabel.termsandconditionsfeature.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels

import app.viewmodel.DataViewModelFactory
import app.terms.TermsContent
import dialogs.DialogFactory
import feature.ui.BaseFeatureFragment
import logging.BaseLogger
import termsbinding.TermsAndConditionsBinding
import delegates.LoggerDelegate

import com.cab.cabpay.R

import fr.welvivik.whitelabel.core.widget.webview.WebViewEvent
import fr.welvivik.whitelabel.termsandconditionsfeature.viewmodel.TermsAndConditionApiViewModel
import fr.welvivik.whitelabel.termsandconditionsfeature.viewmodel.TermsAndConditionsDataViewModel
import fr.welvivik.whitelabel.termsandconditionsfeature.viewmodel.getApiViewModelFactoryProvider

class TermsAndConditionsFragment : BaseFeatureFragment<TermsAndConditionsBinding>() {

    override val logTag: String = "TermsAndConditionsFragment"

    override val logger: BaseLogger by LoggerDelegate()

    /**
     * Created lazily on first access; the factory reads the boolean from the arguments, and
     * Bundle.getBoolean gives false when the key is absent.
     */
    private val dataViewModel: TermsAndConditionsDataViewModel by viewModels(
        factoryProducer = {
            DataViewModelFactory(
                requireArguments().getBoolean("data_vm_persist_keep")
            )
        }
    )

    // The factory provider is resolved once, when the fragment is created
    private val apiViewModel: TermsAndConditionApiViewModel by getApiViewModelFactoryProvider().let { factoryProvider ->
        viewModels(
            factoryProducer = {
                factoryProvider(
                    requireArguments().getString(
                        "api_vm_ref"
                    )
                )
            }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TermsAndConditionsBinding.inflate(inflater, container, false)

    override fun onFeatureStart() {
        // Tied to viewLifecycleOwner, so the callback is removed when the fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )

        // Observing with viewLifecycleOwner stops updates once the view is gone, so binding is
        // never touched after that. The observer of the previous start is removed first.
        dataViewModel.getTermsAndConditions(requireContext(), binding.containerLayout)
            .also { it.removeObservers(viewLifecycleOwner) }
            .observe(viewLifecycleOwner) { terms ->
                if(terms is TermsContent.OnlineTerms) {
                    when (val webViewEvent = terms.onlineTermsAndCondition) {
                        is WebViewEvent.WebViewReady -> {
                            (webViewEvent.webView.parent as ViewGroup?)?.removeView(webViewEvent.webView)
                            // The web view was detached from any former parent just above, because
                            // addView throws when a child already has one. The scroll view is then
                            // hidden and the container is cleared so that the web view is its only
                            // child.
                            binding.scroll.visibility = View.GONE
                            binding.containerLayout.removeAllViews()
                            binding.containerLayout.addView(webViewEvent.webView)
                        }

                        is WebViewEvent.ErrorEvent -> {
                            val errorCode = webViewEvent.error
                            // Code 1102 maps to the "content unreachable" text. Any other code
                            // uses detail as a string resource id, or the generic description when
                            // detail is null.
                            val errorMessageRes: Int = when (errorCode.code) {
                                1102 -> R.string.antelopwhitelabel_termsandconditionfeature_error_description_content_unreachable
                                else -> errorCode.detail ?: R.string.antelopwhitelabel_core_error_description_other
                            }
                            // finishFeature is passed as the dialog's callback, so the feature can
                            // end from the error dialog.
                            DialogFactory.createSimpleDialog(
                                requireContext(),
                                resources.getString(R.string.antelopwhitelabel_core_error_title_other),
                                resources.getString(errorMessageRes),
                                ::finishFeature
                            ).show()
                        }

                        else -> {
                            //Do nothing
                        }
                    }
                } else if(terms is TermsContent.Document){
                    // Document case: plain text fields take the title and introduction directly.
                    binding.title.text = terms.title
                    binding.intro.text = terms.introduction

                    // One params instance is shared by every section view built below.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, // largeur
                        LinearLayout.LayoutParams.WRAP_CONTENT, // hauteur
                    )

                    // The start hook runs on every start, so the document can arrive again: its
                    // sections replace those shown before, in list order.
                    binding.sections.removeAllViews()
                    for (section in terms.sections) {
                        // Inflated with attachToRoot false so addView controls insertion; the cast
                        // throws if the layout's root is not a LinearLayout.
                        val sectionView = layoutInflater.inflate(R.layout.antelopwhitelabel_termsandconditionsfeature_section_item, binding.sections, false) as LinearLayout

                        // applique les LayoutParams
                        sectionView.layoutParams = params

                        // remplir le titre
                        val titleTv = sectionView.findViewById<TextView>(R.id.title_cgu)!!
                        titleTv.text = section.title
                        // Both lookups use !!, so a section layout missing either id throws a
                        // NullPointerException.
                        val contentTv = sectionView.findViewById<TextView>(R.id.content_cgu)!!
                        contentTv.text = section.content

                        binding.sections.addView(sectionView)
                    }
                }
            }
        // Set again on each start, replacing the previous listener.
        binding.button.setOnClickListener(this::onTermsAndConditionsClickListener)
    }

    /**
     * The clicked view is ignored; any click ends the feature.
     */
    private fun onTermsAndConditionsClickListener(view: View) {
        finishFeature()
    }

}
