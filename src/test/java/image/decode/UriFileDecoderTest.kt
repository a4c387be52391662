/*
 * Checks that UriFileDecoder.INSTANCE turns each File into the same URI as File.toURI(), using two
 * files with different extensions in one directory.
 */
package image.decode

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UriFileDecoderTest {

    @Test
    fun decodesEachCachedFileToItsUri() {
        val first = File("/data/cache/resources/logo.png")
        val second = File("/data/cache/resources/terms.html")
        assertEquals(first.toURI(), UriFileDecoder.INSTANCE.decode(first))
        assertEquals(second.toURI(), UriFileDecoder.INSTANCE.decode(second))
    }
}
