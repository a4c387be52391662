/*
 * Terms come either as a local document with a title, an introduction and titled sections, or as
 * online terms carried by a web view event.
 */
package app.terms

import fr.welvivik.whitelabel.core.widget.webview.WebViewEvent

sealed class TermsContent {

    class Document(
        val title: String,
        val introduction: String,
        val sections: List<Section>
    ) : TermsContent() {

        class Section(
            val title: String,
            val content: String
        )

    }

    class OnlineTerms(val onlineTermsAndCondition: WebViewEvent): TermsContent()

}
