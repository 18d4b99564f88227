/*
 * Holds an app's title, launch intent, icon and component; toString gives the title, or Object's
 * default text when the title is null.
 */
package app.model;

import android.content.ComponentName;
import android.content.Intent;

import com.gn8.launcher.FastBitmapDrawable;

public final class AppInfo {
	public String title;
	public Intent intent;

	public FastBitmapDrawable icon;
	public ComponentName componentName;

	@Override
	public final String toString() {
		if (title != null) {
			return title.toString();
		}
		return super.toString();
	}
}
