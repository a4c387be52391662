/*
 * Works out everything a card needs on screen from a Card and a Context: texts, colors and
 * drawables. The values are computed once, in declaration order, when the object is built, and the
 * views only read them. Some values depend on earlier ones: both formatted texts use the format
 * strings loaded first, and the background uses isIssuerCard.
 */
package fr.welvivik.whitelabel.core.cards.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.cab.cabpay.R
import logging.getDrawableCompat
import fr.welvivik.whitelabel.core.cards.vo.Card
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class CardDisplayData(context: Context, card: Card) {
    val expiryDateFormat = context.getString(R.string.antelopwhitelabel_core_card_expiry_date_format)
    val lastDigitsFormat = context.getString(R.string.antelopwhitelabel_core_card_last_digits_prefix)

    /**
     * A card counts as an issuer card if any of its capabilities is a DigitalCapability.
     */
    val isIssuerCard = card.capabilities.any { it is Card.Capability.DigitalCapability }

    // Cards without a digital capability prefer their own logo over the named drawable
    val backgroundDrawable: Drawable? = context.resources.run {
        val issuerName = card.issuerName
        val issuerLogoId = if (issuerName == null) {
            null
        } else {
            // getIdentifier looks up a drawable resource whose name equals the issuer name, and
            // returns 0 when none exists.
            getIdentifier(issuerName, "drawable", context.packageName)
        }

        // Zero means no matching resource, so the card's own logo is used. A found resource that
        // can't be loaded also falls back to the card's logo.
        val logo = if (issuerLogoId == null || issuerLogoId == 0) {
            card.logo
        } else {
            getDrawableCompat(issuerLogoId) ?: card.logo
        }

        // Issuer cards always use the resolved logo; other cards use card.logo and fall back to
        // the resolved one only when card.logo is null.
        if (isIssuerCard) logo else card.logo ?: logo
    }

    /**
     * The brand string is parsed as a color, for example "#FF0000" gives opaque red. A string
     * Color.parseColor can't read throws, and a null brand leaves the color null.
     */
    val textColor = card.brand?.let { Color.parseColor(it) }

    /**
     * The description is the only argument to the localized format, so the format string should
     * contain a single placeholder.
     */
    val lastDigitsText = card.description?.let { String.format(Locale.getDefault(), lastDigitsFormat, it) }

    val expiryDateText = card.creationDate?.let { date ->
        val timeZone = TimeZone.getTimeZone("UTC")
        // Formatting in UTC keeps the printed date from shifting by a day on devices in other time
        // zones.
        SimpleDateFormat(expiryDateFormat, Locale.getDefault()).apply { setTimeZone(timeZone) }.format(date)
    }

    /**
     * The when covers every Status, so each status maps to exactly one overlay drawable.
     */
    val overlayDrawable = context.resources.getDrawableCompat(
        when (card.status) {
            Card.Status.ActivationRequired -> R.drawable.antelopwhitelabel_core_card_overlay_activation_required
            Card.Status.TermsAndConditionsValidationRequired -> R.drawable.antelopwhitelabel_core_card_overlay_terms_and_conditions_approval_required
            Card.Status.Activating -> R.drawable.antelopwhitelabel_core_card_overlay_activating
            Card.Status.ActivationRefused -> R.drawable.antelopwhitelabel_core_card_overlay_activation_refused
            Card.Status.Locked -> R.drawable.antelopwhitelabel_core_card_overlay_locked
            Card.Status.Active -> R.drawable.antelopwhitelabel_core_card_overlay_active
            Card.Status.NotProvisioned -> R.drawable.antelopwhitelabel_core_card_overlay_not_provisioned
        }
    )

    /**
     * Precedence is the explicit subtitle, then the cardholder name, then the generic card label.
     */
    val subtitle = if (card.subtitle != null) {
        card.subtitle
    } else if (card.cardholderName != null) {
        card.cardholderName
    } else {
        context.getString(R.string.antelopwhitelabel_core_card_label)
    }
}
