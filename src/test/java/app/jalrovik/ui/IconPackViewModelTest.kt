/*
 * Seeds the folder icon_studio/texture under the app's external files dir with two images whose
 * extensions differ in case, a text file and a subfolder. It then builds IconPackViewModel through
 * its factory with the folder name "texture". After the main looper runs, the packs value must
 * name just the two images.
 */
package app.jalrovik.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** A studio sheet's folder list (textures here): the folder's images only. */
@RunWith(RobolectricTestRunner::class)
class IconPackViewModelTest {
    @Test
    fun listsTheFolderImagesOnly() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.getExternalFilesDir(null), "icon_studio/texture").apply { mkdirs() }
        // Each file holds one byte, so the listing has to go by names and extensions, not by valid
        // image data.
        File(dir, "paper.png").writeBytes(ByteArray(1))
        File(dir, "linen.JPG").writeBytes(ByteArray(1))
        File(dir, "notes.txt").writeText("not an image")
        File(dir, "sub").mkdirs()

        val model = ViewModelProvider(ViewModelStore(), IconPackViewModelFactory(app, "texture"))
            .get(IconPackViewModel::class.java)
        // The listing is read only after the looper is idled; if packs is still null, the !!
        // throws.
        ShadowLooper.idleMainLooper()
        assertEquals(setOf("paper.png", "linen.JPG"), model.packs.value!!.map { it.name }.toSet())
    }
}
