/*
 * Declares two hooks: one receives a GlideBuilder for options, the other a Registry for
 * components.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public interface GlideConfigModule {
	void applyOptions(Context context, GlideBuilder builder);

	void registerComponents(Context context, Glide glide, Registry registry);
}
