/*
 * Shows the welcome screen. createBinding inflates the layout, checks that each required child
 * exists and wraps four views in a WelcomingBinding. onFeatureStart then wires the terms text, the
 * checkbox and the submit button, and passes checkbox changes to WelcomingCheckedChangeListener.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import navigation.FragmentClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import bindings.WelcomingBinding
import com.cab.cabpay.R
import androidx.viewbinding.ViewBinding
import listeners.TermsClickListener
import androidx.viewbinding.ViewBindings

class WelcomingFragment : AbstractEnrollmentFragment<ViewBinding>() {
    /**
     * JvmField exposes tag as a plain public field, and logTag returns it.
     */
    @JvmField
    val tag = "WelcomingFragment"

    /**
     * The guidelines, image, subtitle and title are only checked for presence, and just the root,
     * button, checkbox and description go into the binding. For example, if only the subtitle is
     * absent, the message names R.id.subtitle.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.antelopwhitelabel_enrollmentfeature_welcome_fragment, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById(view, R.id.button) as Button?
        if (button != null) {
            missingId = R.id.guideline_middle
            if (ViewBindings.findChildViewById(view, R.id.guideline_middle) as Guideline? != null) {
                missingId = R.id.guideline_top
                if (ViewBindings.findChildViewById(view, R.id.guideline_top) as Guideline? != null) {
                    missingId = R.id.image
                    if (ViewBindings.findChildViewById(view, R.id.image) as ImageView? != null) {
                        missingId = R.id.subtitle
                        if (ViewBindings.findChildViewById(view, R.id.subtitle) as TextView? != null) {
                            missingId = R.id.terms_and_conditions_box
                            val box = ViewBindings.findChildViewById(view, R.id.terms_and_conditions_box) as CheckBox?
                            if (box != null) {
                                missingId = R.id.terms_and_conditions_description
                                val description = ViewBindings.findChildViewById(
                                    view,
                                    R.id.terms_and_conditions_description
                                ) as TextView?
                                if (description != null) {
                                    missingId = R.id.title
                                    if (ViewBindings.findChildViewById(view, R.id.title) as TextView? != null) {
                                        // Reached only when all eight lookups succeed, and the
                                        // cast requires the layout's root to be a
                                        // ConstraintLayout.
                                        return WelcomingBinding(view as ConstraintLayout, button, box, description)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Because this throws instead of returning, a layout missing any of these views fails at
        // inflation rather than later in onFeatureStart.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override val logTag: String
        get() = tag

    /**
     * binding is cast to WelcomingBinding here, so it must be the object createBinding returned.
     */
    override fun onFeatureStart() {
        (binding as WelcomingBinding).apply {
            termsAndConditionsDescription.setOnClickListener(TermsClickListener(this@WelcomingFragment, 1))
            termsAndConditionsBox.setOnCheckedChangeListener(WelcomingCheckedChangeListener(this@WelcomingFragment))
        }
        (binding as WelcomingBinding).submitButton.apply {
            // The button takes the checkbox's current state, so a box that is already checked when
            // the screen starts leaves the button usable at once.
            isEnabled = (binding as WelcomingBinding).termsAndConditionsBox.isChecked
            // The listener is set whatever the enabled state, and a disabled button does not
            // deliver clicks.
            setOnClickListener(FragmentClickListener(this@WelcomingFragment, 2))
        }
    }
}
