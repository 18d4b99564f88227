package guide;

import com.midelor.launcherguide.GuideSetDefaultView;

/** The pulse of the guide's set-default view; DeferredActionTask 4 plays it once a run. */
public final class GuideAnimationTask {
    public final GuideSetDefaultView guideView;

    public GuideAnimationTask(GuideSetDefaultView guideView) {
        this.guideView = guideView;
    }
}
