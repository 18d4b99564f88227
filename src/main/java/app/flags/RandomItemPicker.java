/*
 * Keeps a list of StringIntMap items in LiveData and returns a uniformly random one, recording its
 * index in selectedIndex. Values are posted, so getValue sees them only after the main thread
 * applies the post.
 */
package app.flags;

import androidx.lifecycle.MutableLiveData;

import app.callbacks.ImageCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class RandomItemPicker {
    public static final ImageCodec pool = new ImageCodec(11);
    public static volatile RandomItemPicker instance;
    public final MutableLiveData items = new MutableLiveData();
    public final AtomicInteger selectedIndex = new AtomicInteger(0);
    public final Random random = new Random();

    public RandomItemPicker() {
        this.items.postValue(java.util.Collections.emptyList());
    }

    /**
     * Randomly picks an item from the current list.
     *
     * @return A random item, or null if the list is missing or empty.
     */
    public final StringIntMap pickRandom() {
        List list = (List)this.items.getValue();
        // Returns null both before any list is applied and for an empty list. For size 5, nextInt
        // yields 0 to 4.
        if(list != null && !list.isEmpty()) {
            int i = this.random.nextInt(list.size());
            this.selectedIndex.set(i);
            list.size();
            return (StringIntMap)list.get(i);
        } else {
            return null;
        }
    }

    public final void setItems(ArrayList arrayList) {
        List list = arrayList;
        if(arrayList == null) {
            list = java.util.Collections.emptyList();
        }
        list.size();
        // Posts a copy, so later edits to the caller's list don't reach the stored one; null posts
        // an empty list.
        items.postValue(new ArrayList(list));
    }
}
