/*
 * A checkbox listener that applies the new state to one of four screens, chosen by kind. Kind 0
 * builds or removes a padded icon preview on the edit activity. Kinds 1 to 3 set a boolean on the
 * config sheet's model and then call notifyConfigChanged.
 */
package edit.listeners

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.CompoundButton
import app.jalrovik.ui.DecorationConfigSheet
import app.jalrovik.ui.GlossyConfigSheet
import app.jalrovik.ui.TextureConfigSheet
import utils.AppSettingsUtils
import com.welrovan.editlib.EditInfoActivity

/**
 * Any kind other than 0, 1 or 2 falls to the texture branch, so target must match the kind passed
 * in, or the cast fails.
 */
class FillToggleListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

	override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
		when (kind) {
			0 -> {
				val target = target as EditInfoActivity

				target.whiteBackground = isChecked

				if (isChecked) {
					// The source icon is read from whatever the view currently shows. For a
					// StateListDrawable, the drawable for the current state is used. If neither
					// type matches, the previous iconBitmap is reused.
					if (target.iconView.drawable is BitmapDrawable) {
						target.iconBitmap = (target.iconView.drawable as BitmapDrawable).bitmap
					} else if (target.iconView.drawable is StateListDrawable) {
						target.iconBitmap = ((target.iconView.drawable as StateListDrawable).current as BitmapDrawable).bitmap
					}
					// The new bitmap has the same size and config as the icon, so the padded
					// version replaces it with the same dimensions.
					val bitmap = Bitmap.createBitmap(target.iconBitmap!!.width, target.iconBitmap!!.height, target.iconBitmap!!.config)
					bitmap!!.eraseColor(-0x1)
					val paint = Paint()
					paint.color = -0xbdbdbe
					paint.isAntiAlias = true
					val canvas = Canvas(bitmap)
					canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
					canvas.drawARGB(0, 0, 0, 0)
					canvas.save()

					val scale = 0.8f
					// For example, a 100 px icon scaled by 0.8 is 80 px wide, so the shift is (100
					// - 80) / 2 = 10. The same offset is used on both axes.
					val shiftX: Float =
						if (target.iconBitmap!!.width * scale < bitmap.width) ((bitmap.width - target.iconBitmap!!.width * scale) / 2).toInt().toFloat() else 1f
					// The translation comes before the scale, so the 10 px offset is in canvas
					// pixels and is not scaled down. The icon then spans 10 to 90.
					canvas.translate(shiftX, shiftX)
					canvas.scale(scale, scale)
					canvas.drawBitmap(target.iconBitmap!!, 0f, 0f, paint)
					canvas.restore()
					target.iconView.setImageBitmap(bitmap)
					target.whiteBackgroundBitmap = bitmap
					// This detaches the canvas from the bitmap after drawing, so the canvas no
					// longer points at it.
					canvas.setBitmap(null)
				} else {
					// Unchecking shows originalBitmap again. The padded bitmap stays in
					// whiteBackgroundBitmap.
					target.iconView.setImageBitmap(target.originalBitmap)
				}
			}

			1 -> {
				val first = target as DecorationConfigSheet

				// The decoration list is refreshed as well, because its items depend on this flag.
				first.global.shuffle_decoration = isChecked

				val context = first.requireContext()
				AppSettingsUtils.notifyConfigChanged(context)
				first.decorationListAdapter.notifyDataSetChanged()
			}

			2 -> {
				(target as GlossyConfigSheet).glossy.enabled = isChecked

				val context = target.requireContext()
				AppSettingsUtils.notifyConfigChanged(context)
			}

			else -> {
				target as TextureConfigSheet

				target.texture.fillColor = isChecked

				val context = target.requireContext()
				AppSettingsUtils.notifyConfigChanged(context)
			}
		}
	}

}
