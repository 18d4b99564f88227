package iconback;

import java.util.function.Consumer;

/** Adds each option it receives to the icon back section's option list. */
public final class OptionConsumer implements Consumer {
    public final IconBackSectionController controller;

    public OptionConsumer(IconBackSectionController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        controller.options.add(obj);
    }
}
