/*
 * Routes config item clicks, by key, to editors for the current iconConfig's logo. Each branch
 * hands a child sheet a reference to the live sub-object, so edits there land in iconConfig
 * directly. Keys not listed are ignored, and the third-party foreground key opens a list dialog
 * whose choice LogoModeClickListener writes to logo.mode. iconConfig must be non-null at click
 * time, because every branch uses !! and would throw.
 */
package app.jalrovik.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnerel.edit.studio.bean.ColorInfo

class EffectMenuFragment : IconEditFragment(), ConfigItemClickListener2 {

    /**
     * Assigned at construction, so the inherited itemClickHandler field refers to this instance
     * from the start.
     */
    init {
        itemClickHandler = this
    }

    override fun onConfigItemClick(item: ConfigItem) {
        when(item.key){
            "Logo" -> {
                val logo = iconConfig!!.logo
                val fragment = LogoEditBottomSheet()
                fragment.logo = logo
                fragment.show(childFragmentManager, "LogoDisplayBottomSheetFragment")

            }
            "Color"->{

                // Guarantees at least one entry so that index 0 below is valid. The editor then
                // changes that first ColorInfo in place and leaves any further entries untouched.
                if(iconConfig!!.logo.colors.isEmpty()){
                    iconConfig!!.logo.colors.add(ColorInfo())
                }
                val colorInfo = iconConfig!!.logo.colors[0]


                val colorEditBottomSheet : ColorEditBottomSheet =
                    ColorEditBottomSheet()
                colorEditBottomSheet.colorInfo = colorInfo
                colorEditBottomSheet
                    .show(childFragmentManager, "ColorEditBottomSheetFragment")

            }
            "Blur"->{
                val blur = iconConfig!!.logo.blur

                val fragment: BlurBottomFragment = BlurBottomFragment()
                fragment.blur = blur

                fragment.show(childFragmentManager, "BlurBottomSheetFragment")
            }
            "Shadow"->{
                // Opening this editor is enough to enable the shadow; the stroke, inner shadow and
                // long shadow branches below work the same way.
                iconConfig!!.logo.shadow.enabled = true
                val shadow = iconConfig!!.logo.shadow
                val bottomSheet = ShadowFragment()
                bottomSheet.shadow = shadow
                bottomSheet.show(
                    childFragmentManager,
                    "ShadowBottomSheetFragment"
                )
            }
            "Stroke"->{
                iconConfig!!.logo.stroke.enabled = true
                val stroke = iconConfig!!.logo.stroke
                val bottomSheet = StrokeFragment()
                bottomSheet.stroke = stroke
                bottomSheet.show(
                    childFragmentManager,
                    "StrokeBottomSheetFragment"
                )
            }

            "InnerShadow"->{
                iconConfig!!.logo.innerShadow.enabled  = true
                val shadow = iconConfig!!.logo.innerShadow
                // The inner shadow reuses the drop-shadow editor and its fragment tag, bound to a
                // different shadow object.
                val bottomSheet = ShadowFragment()
                bottomSheet.shadow = shadow

                bottomSheet.show(
                    childFragmentManager,
                    "ShadowBottomSheetFragment"
                )
            }
            "LongShadow"->{

                iconConfig!!.logo.longShadow.enabled =true

                val shadow =
                    iconConfig!!.logo.longShadow
                val bottomSheet = LongShadowFragment()
                bottomSheet.shadow = shadow

                bottomSheet.show(
                    childFragmentManager,
                    "ShadowBottomSheetFragment"
                )
            }

            "第三方前景图"->{
                showLogoModePopupMenu()
            }
        }


    }



    private fun showLogoModePopupMenu() {
        val options = arrayOf<CharSequence>(
            "只有描边",
            "轮廓提取前景图",
            "原图灰阶图上色",
            "Sobel白色背景线条",
            "Sobel提取描边",
            "第三方图标延伸裁剪",
            "第三方图标延伸裁剪，不取前景图"
        )

        // Row positions map one-to-one to values in the int array, so labels, array order and
        // modes must stay aligned; as written, row i yields mode i.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Select Logo Mode")
            .setItems(
                options, LogoModeClickListener(
                    this, intArrayOf(
                        0,
                        1,
                        2,
                        3,
                        4,
                        5,
                        6
                    )
                )
            )
            .show()
    }


}
