package target;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded resource on without its transition. A size of 0 loads
 * the resource at its original size.
 */
public abstract class BaseTarget extends CustomTarget<Object> {
    public BaseTarget(int size) {
        super(size > 0 ? size : SIZE_ORIGINAL, size > 0 ? size : SIZE_ORIGINAL);
    }

    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResourceReady(resource);
    }
}
