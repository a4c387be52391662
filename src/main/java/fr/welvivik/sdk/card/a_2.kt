package fr.welvivik.sdk.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import app.emv.time.WalletCard2

/**
 * The SDK's card as the app sees it: a view over the wallet's stored card [a].
 * g() is the card id, h() its name, b() its display priority, d() its details, m() its terms.
 */
class a_2(@JvmField val a: WalletCard2) {

    fun g(): String = a.getId()

    fun h(): String? = a.getTitle()

    /** The stored card holds no display priority. */
    fun b(): Int? = null

    fun d(): Details = Details(a)

    /**
     * The terms the cardholder approves, at the card's reference address; null when the card has
     * no reference.
     */
    fun m(context: Context): TermsAndConditions? = a.reference?.let {
        TermsAndConditions(Uri.parse(it), TermsAndConditions.Activation(a.activationMethod), TermsAndConditions.Approval(a))
    }

    /** The card's session record and its visual fields. */
    class Details(private val card: WalletCard2) {
        val record: Any? get() = card.getMeta()

        fun visualInfo(): VisualInfo = VisualInfo(card)
    }

    /** h() subtitle, e() cardholder name, f() brand, g() logo, i() issuer name. */
    class VisualInfo(private val card: WalletCard2) {
        fun h(): String? = card.getSubtitle()
        fun e(): String? = card.getHolder()
        /** The stored card keeps no brand, logo or issuer name. */
        fun f(): String? = null
        fun g(context: Context): Drawable? = null
        fun i(): String? = null
    }
}
