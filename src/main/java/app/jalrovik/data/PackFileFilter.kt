package app.jalrovik.data

import java.io.File
import java.io.FileFilter

/**
 * The images of a studio folder (decorations, textures): files ending in .png, .jpg, .jpeg or
 * .webp, in any case; folders and other files are left out.
 */
class PackFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return file.isFile && file.extension.lowercase() in setOf("png", "jpg", "jpeg", "webp")
    }
}
