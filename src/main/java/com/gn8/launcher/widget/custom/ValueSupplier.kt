/*
 * Produces a value on demand, chosen by the index given at construction, for callers that take a
 * plain () -> Any supplier. Indices 2, 3 and above create a new executor or LiveData on every
 * call, while index 0 returns the instance held by the shared pool.
 */
package com.gn8.launcher.widget.custom

import androidx.lifecycle.MutableLiveData
import app.flags.RandomItemPicker
import com.welrovan.sidebar.ItemComparator
import registry.ComponentRegistry
import java.util.concurrent.Executors

class ValueSupplier(private val index:Int): () -> Any {

     override fun invoke(): Any {
        when(index){
            0->{
                return RandomItemPicker.pool.instance
            }

            1->{
                val sorted = (ComponentRegistry.fetchers.value as List<Any?>).sortedWith(ItemComparator(1))
                val result = ArrayList<Any>()
                // An empty registry list yields a new empty ArrayList.
                if (sorted.size <= 0) {
                    return result
                }
                // No element can be cast to the fetcher target type, so a non-empty list always fails
                if (sorted[0] == null) {
                    throw NullPointerException("null cannot be cast to non-null type coil3.util.FetcherServiceLoaderTarget<kotlin.Any>")
                }
                throw ClassCastException()
            }

            2->{
                return Executors.newSingleThreadExecutor()
            }

            3->{
                return MutableLiveData<Any?>()
            }

            else->{
                return MutableLiveData<Any?>()
            }
        }
    }
}
