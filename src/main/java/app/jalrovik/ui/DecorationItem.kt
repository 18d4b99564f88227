/*
 * Holds a decoration option's name and resource id; toString labels it OptionsItem.
 */
package app.jalrovik.ui

data class DecorationItem (val name: String,val res_id:Int) {
    override fun toString() = "OptionsItem(name=$name, resId=$res_id)"
}
