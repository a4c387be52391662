/*
 * Builds the terms and conditions document from string resources. Two parallel arrays, one of
 * section titles and one of contents, are read on the repository dispatcher and paired into
 * numbered sections. These sections are then wrapped with a title and an introduction string. If
 * the arrays differ in length, an IllegalStateException is logged and thrown out of the suspending
 * call.
 */
package fr.welvivik.whitelabel.termsandconditionsfeature.data

import android.content.Context
import app.terms.TermsContent
import com.cab.cabpay.R
import delegates.LoggerDelegate
import fr.welvivik.whitelabel.core.utils.Level
import kotlinx.coroutines.withContext
import logging.BaseLogger
import logging.getStringArray
import repository.BaseRepository

class TermsAndConditionRepository  : BaseRepository() {

    override val logger: BaseLogger by LoggerDelegate()

    suspend fun getTermsAndConditions(context: Context) : TermsContent.Document {
        // Inside with(context.resources), the bare getString calls resolve against these
        // resources.
        return with(context.resources) {

            val parts = arrayListOf<TermsContent.Document.Section>()

            // withContext returns only after its block finishes, so parts is complete before the
            // Document is built below.
            withContext(dispatcher) {
                logger.log(Level.DEBUG, TAG, "getTermsAndConditions : start")

                val sectionTitles = getStringArray(context, R.array.antelopwhitelabel_termsandconditionsfeature_section_titles)
                val sectionContents = getStringArray(context, R.array.antelopwhitelabel_termsandconditionsfeature_section_contents)

                if (sectionTitles.size != sectionContents.size) {
                    val exception = IllegalStateException("terms and conditions titles and section do not match")
                    logger.logException(TAG, exception)
                    throw exception
                }
                // The index is 1-based so it can be used as the visible section number. For
                // example, i = 2 yields "2" + separator + sectionTitles[1]. Empty arrays give the
                // range 1..0, which does nothing, so the document has no sections.
                for (i in 1..sectionContents.size) {
                    val title = i.toString() + getString(
                        R.string.antelopwhitelabel_termsandconditionsfeature_section_title_separator
                    ) + sectionTitles[i - 1]
                    val content = sectionContents[i - 1]
                    parts.add(TermsContent.Document.Section(title, content))
                }

                logger.log(Level.DEBUG, TAG, "getTermsAndConditions : end")
            }

            TermsContent.Document(
                getString(R.string.antelopwhitelabel_termsandconditionsfeature_title),
                getString(R.string.antelopwhitelabel_termsandconditionsfeature_introduction),
                parts)
        }
    }

    companion object {
        private const val TAG = "TermsAndConditionRepository"
    }
}
