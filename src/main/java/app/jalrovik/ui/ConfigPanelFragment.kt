/*
 * An IconEditFragment that handles its own item clicks. Each clicked item's key picks a config
 * sheet (glossy, texture or decoration), which is wired to the matching part of iconConfig.global
 * and shown in the child fragment manager. The sheets receive references to those objects rather
 * than copies. Keys other than the three handled are ignored.
 */
package app.jalrovik.ui

import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.Decoration

internal class ConfigPanelFragment : IconEditFragment(), ConfigItemClickListener2 {
    /**
     * Registering in init puts the handler in place before any ConfigItemClickListener can fire,
     * and ConfigItemClickListener casts it to the ConfigItemClickListener2 this class implements.
     */
    init {
        itemClickHandler = this
    }

    override fun onConfigItemClick(item: ConfigItem) {
        when (item.key) {
            "Glossy" -> {
                // The effect is switched on before the sheet opens, so the sheet's enabled switch
                // starts checked.
                iconConfig!!.global.glossy.enabled = true

                GlossyConfigSheet().apply {
                    glossy = iconConfig!!.global.glossy
                }.show(childFragmentManager, "GlossyBottomSheetFragment")
            }

            "Texture" -> {
                iconConfig!!.global.texture.enabled = true

                TextureConfigSheet().apply {
                    texture = iconConfig!!.global.texture
                }.show(childFragmentManager, "TextureBottomSheetFragment")
            }

            "Decoration" -> {
                val g = iconConfig!!.global
                val ardList = g.decorations
                // Throws if the host is not MainActivity or if the icon pack manager has no value yet.
                val jalroVikMainActivity = context as MainActivity
                val imageRepository = jalroVikMainActivity.iconPackManager.value
                DecorationConfigSheet().apply {
                    decorations = ardList
                    global = g
                    val decorations = decorations
                    // The sheet edits decorations[0]. An empty list first gets one default
                    // Decoration so that index exists, and since this is the shared list, the new
                    // entry stays in global.decorations.
                    if (decorations.isEmpty())
                        decorations.add(Decoration())
                    decoration = decorations[0]
                    iconPackManager = imageRepository!!
                }.show(childFragmentManager, "GlossyBottomSheetFragment")
            }
        }
    }
}
