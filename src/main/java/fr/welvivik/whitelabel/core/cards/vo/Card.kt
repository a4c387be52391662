/*
 * Models a wallet card built from either an SDK card or a digital card, turning both sources into
 * one Card shape through the shared factory. fromSdkCard walks the HCE EMV applications of each
 * entry to collect activation methods per application id and one TokenInfo per application, then
 * reads the display data. fromDigitalCard copies fields directly and leaves logo, terms, tokens
 * and activation methods empty. The source object is kept in capabilities, where secondaryId looks
 * it up.
 */
package fr.welvivik.whitelabel.core.cards.vo

import android.content.Context
import android.graphics.drawable.Drawable
import fr.welvivik.sdk.card.CardStatus
import fr.welvivik.sdk.card.EmvApplicationActivationMethodType
import fr.welvivik.sdk.card.TermsAndConditions
import fr.welvivik.sdk.card.a_2
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType
import app.emv.time.SessionRecord
import hce.EntryFactory
import app.hce.HceEmvApplication
import digitalcard.DigitalCard
import java.util.Date

/**
 * Only favorite can change after construction; every other field is fixed once the factory builds
 * the card.
 */
class Card(
    val id: String,
    val displayName: String?,
    val status: Status,
    val description: String?,
    val creationDate: Date?,
    val subtitle: String?,
    val cardholderName: String?,
    val brand: String?,
    val logo: Drawable?,
    val issuerName: String?,
    val priority: Int?,
    val termsAndConditions: TermsAndConditions?,
    var favorite: Boolean,
    val archived: Boolean,
    val tokens: List<TokenInfo>,
    val activationMethods: Map<String, List<CardActivationMethod>>,
    val capabilities: List<Capability>
) {
    /** The secondary id the wallet stored with an SDK card (its alias); a digital card has none. */
    val secondaryId: String?
        get() = capabilities.filterIsInstance<Capability.SdkCapability>().firstOrNull()?.card?.a?.alias

    /**
     * NotProvisioned has no CardStatus counterpart and is chosen only by toStatus when
     * provisioning is not done.
     */
    enum class Status {
        NotProvisioned,
        Active,
        Locked,
        ActivationRequired,
        Activating,
        ActivationRefused,
        TermsAndConditionsValidationRequired;

        companion object {
            /**
             * Provisioning takes precedence: an unprovisioned card is NotProvisioned whatever its
             * cardStatus, even null. Once provisioned, cardStatus must be non-null or the !!
             * throws; for example (true, Locked) gives Locked and (false, null) gives
             * NotProvisioned.
             */
            fun toStatus(provisioningDone: Boolean, cardStatus: CardStatus?): Status {
                return if (!provisioningDone) NotProvisioned
                else when (cardStatus!!) {
                    // Each value maps to the one of the same name, and the when has no else, so it
                    // must cover every CardStatus value to compile.
                    CardStatus.Active -> Active
                    CardStatus.Locked -> Locked
                    CardStatus.ActivationRequired -> ActivationRequired
                    CardStatus.Activating -> Activating
                    CardStatus.ActivationRefused -> ActivationRefused
                    CardStatus.TermsAndConditionsValidationRequired -> TermsAndConditionsValidationRequired
                }
            }
        }
    }

    /**
     * Card is a composite of different capabilities
     */
    sealed class Capability {
        /**
         * Keeps the SDK card the Card was built from; secondaryId reads the first one present.
         */
        class SdkCapability(val card: a_2) : Capability()
        /**
         * Keeps the DigitalCard the Card was built from; it gives no secondaryId.
         */
        class DigitalCapability(val card: DigitalCard) : Capability()
    }

    /**
     * fromSdkCard fills scheme and tokenId only with non-null values, throwing rather than
     * building a token without them.
     */
    class TokenInfo(
        val scheme: Scheme,
        val tokenId: String,
        val tokenLastDigits: String
    ) {
        /**
         * Derived from the EMV application type, where several types can fold into one scheme.
         */
        enum class Scheme {
            Visa,
            Mastercard,
            Pure,
            Wise,
            Jcb;

            companion object
        }
    }

    companion object {
        val factory = CardFactory()
    }

    class CardFactory {
        /**
         * status, favorite and archived come from the caller, not from the SDK card; context is
         * used only for the logo and termsAndConditions values.
         */
        fun fromSdkCard(
            context: Context,
            card: a_2,
            status: Status,
            favorite: Boolean,
            archived: Boolean
        ): Card {
            // Keyed by EMV application id; if two applications share an id, the later list
            // overwrites the earlier one.
            val mutableCardActivationMethods: MutableMap<String, List<CardActivationMethod>> =
                mutableMapOf()
            // Gets one entry per HCE EMV application, so it can hold more items than the
            // activation map when ids repeat.
            val tokenInfos: MutableList<TokenInfo> = mutableListOf()

            // A null entries map skips the loop and leaves the card with no tokens and no
            // activation methods. Values are gathered in a HashMap, so token order follows its
            // iteration order rather than the entry order. Application kinds other than
            // HceEmvApplication are ignored.
            card.a.entries?.mapValuesTo(HashMap<String, EntryFactory>()) { EntryFactory(it.value) }?.values?.let { evtFactories ->
                evtFactories.forEach { evtFactory ->
                    evtFactory.binding.applications.values.filterIsInstance<HceEmvApplication>()
                        .forEach { hceEmvApp ->
                            mutableCardActivationMethods[hceEmvApp.application.id] =
                                hceEmvApp.credentials?.map { activationMethod ->
                                    val recommended = activationMethod.id == hceEmvApp.credential?.id
                                    // A null credentials list gives that application an empty
                                    // list. labels always holds three strings, a missing label
                                    // becoming an empty string, so indexes 0 to 2 are always
                                    // present.
                                    CardActivationMethod(
                                        id = activationMethod.id,
                                        type = when (activationMethod.type) {
                                            // Each activation type maps to the value of the same
                                            // name; needsActivationCode is asked of the SDK type
                                            // itself.
                                            EmvApplicationActivationMethodType.Sms -> CardActivationMethod.Type.Sms
                                            EmvApplicationActivationMethodType.Email -> CardActivationMethod.Type.Email
                                            EmvApplicationActivationMethodType.OnlineBanking -> CardActivationMethod.Type.OnlineBanking
                                            EmvApplicationActivationMethodType.CustomerService -> CardActivationMethod.Type.CustomerService
                                            EmvApplicationActivationMethodType.App -> CardActivationMethod.Type.App
                                            EmvApplicationActivationMethodType.OutboundCall -> CardActivationMethod.Type.OutboundCall
                                            EmvApplicationActivationMethodType.Ivr -> CardActivationMethod.Type.Ivr
                                        },
                                        labels = listOf(
                                            activationMethod.primaryLabel ?: "",
                                            activationMethod.secondaryLabel ?: "",
                                            activationMethod.tertiaryLabel ?: ""
                                        ),
                                        needsActivationCode = activationMethod.type.hasToSubmitActivationCode()
                                    )
                                } ?: listOf()

                            // A token is added even when the application has no credentials. An
                            // application type outside the listed ones makes scheme null, and that
                            // !! throws, as does a null tokenExternalId, aborting the whole
                            // conversion.
                            tokenInfos.add(
                                TokenInfo(
                                    scheme = when (hceEmvApp.application.getType()) {
                                        // For example an HceIdemiaMchip application yields a
                                        // Mastercard token, and HceIssuerPure yields Pure.
                                        EmvApplicationType.HceMdes,
                                        EmvApplicationType.HceIdemiaMchip,
                                        EmvApplicationType.HceIssuerMastercard -> TokenInfo.Scheme.Mastercard

                                        EmvApplicationType.HceVts -> TokenInfo.Scheme.Visa
                                        EmvApplicationType.HceIdemiaPure,
                                        EmvApplicationType.HceIssuerPure -> TokenInfo.Scheme.Pure

                                        EmvApplicationType.HceIdemiaWise -> TokenInfo.Scheme.Wise
                                        EmvApplicationType.HceJcb -> TokenInfo.Scheme.Jcb
                                        else -> null
                                    }!!,
                                    tokenId = hceEmvApp.tokenExternalId!!,
                                    tokenLastDigits = hceEmvApp.tokenLastDigits
                                )
                            )
                        }
                }
            }

            // description and creationDate cast the record to SessionRecord, so a record of
            // another type throws ClassCastException. When d() gives null, description,
            // creationDate and all visual fields become null. The SDK card is kept as the only
            // capability.
            return Card(
                id = card.g(),
                displayName = card.h(),
                status = status,
                description = card.d()?.let { (it.record as SessionRecord).getOrigin() },
                creationDate = card.d()?.let { (it.record as SessionRecord).timestamp },
                subtitle = card.d()?.visualInfo()?.h(),
                cardholderName = card.d()?.visualInfo()?.e(),
                brand = card.d()?.visualInfo()?.f(),
                logo = card.d()?.visualInfo()?.g(context),
                issuerName = card.d()?.visualInfo()?.i(),
                priority = card.b(),
                termsAndConditions = card.m(context),
                favorite = favorite,
                archived = archived,
                tokens = tokenInfos,
                activationMethods = mutableCardActivationMethods,
                capabilities = mutableListOf(
                    Capability.SdkCapability(card)
                )
            )
        }

        /**
         * Digital cards start neither favorite nor archived and carry no logo or terms; status
         * goes through toStatus, so a provisioned card with a null cardStatus throws.
         */
        fun fromDigitalCard(
            context: Context,
            digitalCard: DigitalCard
        ): Card {
            return Card(
                id = digitalCard.id,
                displayName = digitalCard.displayName,
                status = Status.toStatus(digitalCard.provisioned, digitalCard.cardStatus),
                description = digitalCard.description,
                creationDate = digitalCard.creationDate,
                subtitle = digitalCard.subtitle,
                cardholderName = digitalCard.cardholderName,
                brand = digitalCard.brand,
                logo = null,
                issuerName = digitalCard.issuerName,
                priority = digitalCard.priority,
                termsAndConditions = null,
                favorite = false,
                archived = false,
                tokens = emptyList(),
                activationMethods = emptyMap(),
                capabilities = mutableListOf(Capability.DigitalCapability(digitalCard))
            )
        }
    }
}
