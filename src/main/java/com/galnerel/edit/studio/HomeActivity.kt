package com.galnerel.edit.studio

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.bean.IconConfig
import com.google.gson.Gson
import iconpack.IconPackManager
import launcher.launcher.note.R
import storage.ResultBase
import java.io.File

/**
 * The icon studio's home: lists the user's icon packs (the studio's saved folders, each with its
 * configs.json and preview.png) and applies the one whose Apply is tapped to the launcher; New opens the
 * editor on a new pack.
 */
class HomeActivity : AppCompatActivity() {
    /** The listed packs' folders, in the order of names. */
    val packDirs = ArrayList<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_home_activity_layout)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.pack_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = PackAdapter()
        findViewById<View>(R.id.new_pack).setOnClickListener(com.gn8.launcher.flip.ClickRouter(this, 4))
    }

    /** Lists the packs again each time the studio shows, so one the editor saved is there on return. */
    override fun onResume() {
        super.onResume()
        loadPacks()
        findViewById<RecyclerView>(R.id.pack_list).adapter?.notifyDataSetChanged()
        findViewById<View>(R.id.empty_text).visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Reads the saved packs: a folder without configs.json is no pack; a configs.json that can't be read gives the folder's name. */
    fun loadPacks() {
        names.clear()
        packDirs.clear()
        val dirs = File(ResultBase.getConfigsPath(this)).listFiles { f -> File(f, "configs.json").isFile }
            ?: return
        dirs.sortBy { it.name }
        for (dir in dirs) {
            val config = runCatching {
                Gson().fromJson(File(dir, "configs.json").readText(), IconConfig::class.java)
            }.getOrNull()
            names.add(config?.title?.takeIf { it.isNotEmpty() } ?: dir.name)
            packDirs.add(dir)
        }
    }

    /** Makes the pack with this title the launcher's. */
    fun applyPack(title: String) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString(IconPackManager.PREF_APPLIED_PACK, title).apply()
        val intent = Intent("apply_icon_pack")
        // setPackage limits the broadcast to receivers in this app's own package.
        intent.setPackage(application.packageName)
        intent.putExtra("extra_icon_pack", title)
        sendBroadcast(intent)
        Toast.makeText(this, getString(R.string.icon_pack_applied, title), Toast.LENGTH_SHORT).show()
    }

    private inner class PackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.studio_pack_item, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val title = names[position]
            val preview = File(packDirs[position], "preview.png")
            holder.itemView.findViewById<TextView>(R.id.pack_title).text = title
            holder.itemView.findViewById<ImageView>(R.id.pack_preview).setImageBitmap(
                if (preview.exists()) preview.inputStream().use { BitmapFactory.decodeStream(it) } else null
            )
            holder.itemView.findViewById<Button>(R.id.apply_button).setOnClickListener { applyPack(title) }
        }

        override fun getItemCount(): Int = names.size
    }

    companion object {
        /** The titles of the packs listed. */
        @JvmField
        val names = ArrayList<String>()
    }
}
