package selection;

import com.midelor.freestyle.bean.FreeStyleItemBean;

/** Told which style of the free-style style list the user picked, and at which position. */
public interface ItemSelectedCallback {
    void returnSelectedItem(int position, FreeStyleItemBean bean);
}
