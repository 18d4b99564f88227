/*
 * Runs an icon-editing screen: it builds three tabbed pages of config items, a pager, zoom and
 * button listeners, then asks for image-storage access. Editor state lives in MutableStateFlow
 * fields that the helper listeners and coroutines built with this activity can read and change. An
 * "UPDATE_ICONS" broadcast calls updatePreview, which renders only after readyFlow holds an item,
 * and at most once per 100 ms. Saving goes through showSaveDialog, which picks a default name, and
 * saveIconPack, which writes the config JSON, the preview PNG and image files into a folder named
 * after the pack's title.
 */
package com.galnerel.edit.studio

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gn8.launcher.allapps.ClickDispatcher
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.auto.wallpaper.provider.WallpaperProviderUtils

import databinding.MainActivityBinding

import iconpack.IconPackManager

import app.apps.AppItem
import app.jalrovik.ActionClickListener
import app.jalrovik.ImageRepository
import jalrovik.FolderAccessContract
import app.jalrovik.refreshIconPacks
import jalrovik.LoadCustomIconsCoroutine
import app.jalrovik.MainActivityClickListener
import app.jalrovik.MainInitCoroutine
import app.jalrovik.MainPagerAdapter
import app.jalrovik.MultiActionClickListener
import app.jalrovik.renderPreview
import app.jalrovik.SaveNameClickListener
import app.jalrovik.ScaleTouchListener
import app.jalrovik.TabPageChangeListener
import jalrovik.TabSelectedListener
import app.jalrovik.TimestampHolder
import app.jalrovik.ToolbarClickListener
import app.jalrovik.ZoomGestureListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import launcher.launcher.note.R

import app.jalrovik.ui.ConfigItem
import app.jalrovik.ui.ConfigPanelFragment
import app.jalrovik.ui.EditOptionsFragment
import app.jalrovik.ui.EffectMenuFragment
import app.jalrovik.ui.IconEditFragment

import storage.ResultBase

import app.flags.UiUtils

/**
 * The fields below are public so that the listener and coroutine classes, which get this activity
 * passed in, can reach the shared state directly.
 */
class MainActivity : AppCompatActivity() {
    val tag = "MainActivity"
    lateinit var binding: MainActivityBinding

    /**
     * Unlike lifecycleScope, this scope is not tied to the activity lifecycle; onCreate uses it to
     * run refreshIconPacks on the IO dispatcher.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * saveIconPack prefers this field and falls back to iconConfigState.value only when it is
     * null.
     */
    var iconConfig: IconConfig? = null

    val iconPackFlow = MutableStateFlow<List<AppItem>>(emptyList())
    val iconPackState = iconPackFlow.asStateFlow()
    val iconConfigFlow = MutableStateFlow<IconConfig?>(null)
    val iconConfigState = iconConfigFlow.asStateFlow()
    /**
     * Gate for updatePreview: while this is null, every preview request returns at once.
     */
    val readyFlow = MutableStateFlow<AppItem?>(null)

    /**
     * Each label is used as both the visible text and the tag of its tab.
     */
    val logoTabLabel = "Logo"
    val backgroundTabLabel = "Background"
    val globalTabLabel = "Global"

    var retryCount = 0
    val itemsFlow = MutableStateFlow(ArrayList<ConfigItem>())
    val itemsState = itemsFlow.asStateFlow()

    val selectedFlow = MutableStateFlow<ConfigItem?>(null)
    val selectedState = selectedFlow.asStateFlow()

    /**
     * The manager is created on first access with this activity as its context; the getter below
     * returns the flow, so callers read .value, as saveIconPack does.
     */
    val iconPackManagerLazy = lazy { MutableStateFlow(IconPackManager(this)) }
    val imageRepositoryLazy = lazy { MutableStateFlow(ImageRepository()) }
    /**
     * While true, loadCustomIcons opens the save dialog instead of the custom icon panel;
     * saveIconPack sets it back to false when it finishes.
     */
    var isSaving = false

    val iconPackManager
        get() = iconPackManagerLazy.value
    val imageRepository
        get() = imageRepositoryLazy.value


    /**
     * Assigned only when requestFolderAccess runs with isRequest set to true.
     */
    var permissionLauncher: ActivityResultLauncher<*>? = null

    /** The user's own icon images, filled by LoadCustomIconsCoroutine. */
    val customIconsFlow = MutableStateFlow<List<Bitmap>>(emptyList())

    /**
     * Page order is fixed: index 0 is the logo page, 1 the background page and 2 the global page,
     * and onCreate reads them back by these indices.
     */
    @JvmField val tabPagesFlow = MutableStateFlow<List<IconEditFragment>>(emptyList())
    /**
     * Default name for the save dialog; saveIconPack replaces it with the saved title.
     */
    var configName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Edge-to-edge drawing lets content go under the system bars, so the root view is padded
        // by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(
                R.id.main
            )
        ) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Empty when the launching intent has no "config" extra; showSaveDialog only generates a
        // unique name when this is exactly "IconPack".
        configName = intent?.getStringExtra("config")
            ?: ""

        lifecycleScope.launch {
            MainInitCoroutine(this@MainActivity, null).invoke(this, null)
        }

        ioScope.launch {
            refreshIconPacks(this@MainActivity)
        }


        // Each page copies whatever iconConfigFlow holds at this moment; nothing here pushes later
        // changes of the flow into these fields.
        val logoFragment = EffectMenuFragment().apply {
            iconConfig = iconConfigFlow.value
        }
        val backgroundFragment = EditOptionsFragment().apply {
            iconConfig = iconConfigFlow.value
        }
        val globalFragment = ConfigPanelFragment().apply {
            iconConfig = iconConfigFlow.value
        }

        // This list order sets the page indices used below and must match the order in which the
        // tabs are added.
        val pages = listOf<IconEditFragment>(logoFragment, backgroundFragment, globalFragment)
        tabPagesFlow.value = pages
        val logoPage = tabPagesFlow.value[0]
        val logoItems = ArrayList<ConfigItem>()
        logoItems.add(ConfigItem("Logo", R.drawable.ic_launcher_foreground))
        logoItems.add(ConfigItem("Color", R.drawable.ic_fill_light))
        logoItems.add(ConfigItem("Stroke", R.drawable.ic_storke))
        logoItems.add(ConfigItem("InnerShadow", R.drawable.icon_in_shadow_ic))
        logoItems.add(ConfigItem("Shadow", R.drawable.icon_out_shadow_ic))
        logoItems.add(ConfigItem("LongShadow", R.drawable.icon_long_shadow_ic))
        logoItems.add(ConfigItem("Blur", R.drawable.ic_logo_blur))
        logoItems.add(ConfigItem("第三方前景图", R.drawable.icon_long_shadow_ic))
        logoPage.setItems(logoItems)

        val backgroundPage = tabPagesFlow.value[1]
        val backgroundItems = ArrayList<ConfigItem>()
        backgroundItems.add(ConfigItem("Shape", R.drawable.lib_ic_adaptive_shape_square_round))
        backgroundItems.add(ConfigItem("Color", R.drawable.ic_fill_light))
        backgroundItems.add(ConfigItem("Stroke", R.drawable.ic_storke))
        backgroundItems.add(ConfigItem("InnerShadow", R.drawable.icon_in_shadow_ic))
        backgroundItems.add(ConfigItem("Shadow", R.drawable.icon_out_shadow_ic))
        backgroundPage.setItems(backgroundItems)

        val globalPage = tabPagesFlow.value[2]
        val globalItems = ArrayList<ConfigItem>()
        globalItems.add(ConfigItem("Glossy", R.drawable.lib_ic_adaptive_shape_square_round))
        globalItems.add(ConfigItem("Texture", R.drawable.lib_ic_adaptive_shape_square_round))
        globalItems.add(ConfigItem("Decoration", R.drawable.lib_ic_adaptive_shape_square_round))
        globalPage.setItems(globalItems)
        // Tabs are added Logo, Background, Global, the same order as the pages, so tab position
        // and page index line up.
        var tab: TabLayout.Tab = binding.tabLayout.newTab()
        tab.setText(logoTabLabel).setTag(logoTabLabel)
        binding.tabLayout.addTab(tab)
        tab = binding.tabLayout.newTab()
        tab.setText(backgroundTabLabel).setTag(backgroundTabLabel)
        binding.tabLayout.addTab(tab)
        tab = binding.tabLayout.newTab()
        tab.setText(globalTabLabel).setTag(globalTabLabel)
        binding.tabLayout.addTab(tab)
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        val fm = supportFragmentManager
        binding.viewPager.setAdapter(MainPagerAdapter(this, fm))
        binding.viewPager.addOnPageChangeListener(TabPageChangeListener(this))
        // Each matching broadcast calls updatePreview, so a burst of broadcasts is thinned by its
        // 100 ms throttle.
        val intentFilter = IntentFilter("UPDATE_ICONS")
        val r = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "UPDATE_ICONS") {
                    updatePreview()
                }
            }
        }
        // Kept in a field so onDestroy can unregister the same receiver instance.
        broadcastReceiver = r
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(
            this,
            r,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        binding.addIconGroupButton.setOnClickListener(
            ToolbarClickListener(
                this,
                1
            )
        )
        binding.zoomButton.setOnClickListener(
            ActionClickListener(
                this,
                2
            )
        )

        // Touches on the preview container are fed to this detector through ScaleTouchListener, so
        // pinch gestures reach ZoomGestureListener.
        val detector: ScaleGestureDetector = ScaleGestureDetector(
            this,
            ZoomGestureListener(this)
        )
        binding.previewContainer.setOnTouchListener(ScaleTouchListener(detector))
        binding.resetViewButton.setOnClickListener(
            ActionClickListener(
                this,
                1
            )
        )
        binding.backButton.setOnClickListener(
            MainActivityClickListener(
                this,
                0
            )
        )

        // On the isApi33 path the check is for READ_MEDIA_IMAGES, otherwise for
        // READ_EXTERNAL_STORAGE; if it is missing, the folder dialog is shown and the runtime
        // permission requested; if it is granted, requestStoragePermission(this, true, 1) still
        // runs requestFolderAccess(true, true). When isApi23 is false none of this runs.
        if (UiUtils.isApi23) {
            if (UiUtils.isApi33) {
                if (WallpaperProviderUtils.checkMediaImagesPermission(this)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    requestFolderAccess(true, true)
                    WallpaperProviderUtils.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    )
                } else {
                    requestStoragePermission(this, true, i = 1)
                }
            } else if (WallpaperProviderUtils.checkStoragePermission(this)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestFolderAccess(false, true)
                WallpaperProviderUtils.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            } else {
                requestStoragePermission(this, true, i = 1)
            }
        }


        binding.customIconButton.setOnClickListener(MainActivityClickListener(this, 1))
        binding.shareButton.setOnClickListener(ClickDispatcher(this, 5))
        binding.newPackButton.setOnClickListener(
            ToolbarClickListener(
                this,
                0
            )
        )
        binding.saveButton.setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
    }

    /**
     * Only request code 100 is handled, and only the first entry of grantResults is checked; an
     * empty result counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val isGranted =
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (requestCode == 100) {
            if (isGranted) {
                // Passing 3 sets bit 2, so requestStoragePermission calls requestFolderAccess with
                // isRequest false and no new launcher is registered.
                requestStoragePermission(this, false, 3)
            }
        }
    }

    lateinit var broadcastReceiver: BroadcastReceiver

    // Limits preview rendering to one request per 100 ms
    val throttleGate = TimestampHolder()
    /**
     * 更新预览图标
     *
     */
    fun updatePreview() {
        if (readyFlow.value == null) {
            return
        }

        // Example: after a render at time 1000, a call at 1080 is dropped and one at 1101 goes
        // through; a dropped call is not queued, so the last change in a burst can go unrendered
        // until the next request.
        if ((System.currentTimeMillis() - throttleGate.timestamp) > 100) {
            throttleGate.timestamp = System.currentTimeMillis()

            // Rendering runs on the IO dispatcher but inside lifecycleScope, so it is cancelled
            // when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                renderPreview(this@MainActivity)
            }
        }
    }


    /**
     * While a save is pending the panels are left unchanged; otherwise the edit panel is swapped
     * for the custom icon panel before loading begins on the IO dispatcher.
     */
    fun loadCustomIcons(reload: Boolean) {
        if (isSaving) {
            showSaveDialog("需要先新建新的IconPack 才能使用自定义图标功能")
            return
        }
        binding.editPanel.visibility = View.GONE
        binding.customIconPanel.visibility = View.VISIBLE

        lifecycleScope.launch(Dispatchers.IO) {
            LoadCustomIconsCoroutine(this@MainActivity, reload)
        }
    }

    /**
     * Targets the icon_studio folder under the shared Pictures directory. needHave controls
     * whether the explanatory dialog is shown, and isRequest controls whether a folder-access
     * launcher is registered.
     */
    fun requestFolderAccess(needHave: Boolean, isRequest: Boolean) {
        val path = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + "/icon_studio")
        //1. 文件夹路径转换为 Uri
        val uri = Uri.parse("file://" + path)

        val persistedUris = contentResolver.persistedUriPermissions
        // If any persisted URI grant with read access has "icon_studio" anywhere in its URI
        // string, the method returns early: no launcher is registered and no dialog is shown.
        for (uriPermission in persistedUris) {
            val pUri = uriPermission.uri
            val permission = uriPermission.isReadPermission

            Objects.toString(pUri)
            Objects.toString(uri)
            val subUri = uriPermission.uri.toString()
            if (subUri.contains("icon_studio") && uriPermission.isReadPermission
            ) {
                return
            }
        }

        val contract = FolderAccessContract()
        if (isRequest) {
            this.permissionLauncher = this.registerForActivityResult(
                contract
            ) {
            }
        }

        if (needHave) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle("获取文件权限")
            builder.setMessage("请授予" + (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))
                .getAbsolutePath() + "/icon_studio" + "读写权限，如果没有文件，先创建icon_studio文件夹")
            // The builder's background is cast to MaterialShapeDrawable to round its corners.
            val dd1 = builder.background as MaterialShapeDrawable
            // 24 dp converted to pixels with the system density, then truncated to whole pixels;
            // for example, density 2.75 gives 66.0 px.
            val radius = 24 * Resources.getSystem().displayMetrics.density
            dd1.setCornerSize(AbsoluteCornerSize(radius.toInt().toFloat()))
            builder.setPositiveButton("确定", MultiActionClickListener(this, 0))
            builder.show()
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0

        /**
         * Always asks for the dialog; bit 2 of i forces isRequest to false, so i = 1 keeps b and i
         * = 3 gives false.
         */
        @JvmStatic
        fun requestStoragePermission(activity: MainActivity, b: Boolean, i: Int) {
            activity.requestFolderAccess(true, if ((i and 2) != 0) false else b)
        }

        /**
         * Writes a named icon pack into dir and then into the folder resolved from its title. It
         * throws IOException from the file writes, and it posts its final toast with
         * runOnUiThread, so it can be called from a background thread.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveIconPack(
            activity: MainActivity,
            ctx: Context,
            dir: File,
            title: String,
            source: File?
        ) {
            val jsonFile = File(dir, "configs.json")
            var iconConfig: IconConfig? = activity.iconConfig
            if (iconConfig == null) {
                iconConfig = activity.iconConfigState.value
            }

            // The title is set both on the flow's config and on the chosen config, which may be
            // different objects.
            val config = activity.iconConfigFlow.value
            config?.title = title

            iconConfig?.title = title
            // If both sources were null, Gson writes the text "null" to configs.json.
            val jsonLlama = Gson().toJson(iconConfig)
            jsonFile.writeText(jsonLlama)

            // 保存预览图
            val previewImage = File(dir, "preview.png")
            // The preview drawable is rasterized at its own size; PNG is lossless, so the quality
            // value 100 has no effect.
            val drawable = activity.binding.previewView.drawable
            val bitmap = drawable.toBitmap()
            FileOutputStream(previewImage).use { out ->
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    out
                )
            }

            // Throws NullPointerException when no config was found, after configs.json and
            // preview.png have already been written.
            iconConfig!!
            val iconPackMgr = activity.iconPackManager.value

            val assetsIconPack = iconConfig.iconPack
            val titlePath: String = iconConfig.title

            // Both directories are resolved by ResultBase, one from the config's iconPack and one
            // from its title; all later image output goes into titleHome.
            val tmpHomeDir: String = ResultBase.getIconPackPath(ctx, assetsIconPack)
            val titleHomeDir: String = ResultBase.getTitlePath(ctx, titlePath)
            val titleHome = File(titleHomeDir)
            val tmpHome = File(tmpHomeDir)
            // Each decoration image is read from the app's external files under
            // icon_studio/decoration and written again as PNG into titleHome under the same name;
            // missing or undecodable files are skipped.
            for (decoration in iconConfig.global.decorations) {
                val imageName = decoration.name
                val bitmapPath: String =
                    ctx.getExternalFilesDir(null)?.absolutePath + "/icon_studio/decoration/" + imageName
                val file = File(bitmapPath)
                val decorationBitmap =
                    if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null

                decorationBitmap?.let {
                    val outFile = File(titleHome, decoration.name)

                    FileOutputStream(outFile).use { out ->
                        decorationBitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    }
                }
            }

            run {
                val tex = iconConfig!!.global.texture
                // The texture is copied only when enabled, and its type doubles as the file name
                // both for reading and for writing.
                if (tex.enabled) {
                    val imageName = tex.type
                    val bitmapPath = ctx.getExternalFilesDir(null)?.absolutePath +
                            "/icon_studio/texture/" + imageName
                    val file = File(bitmapPath)
                    val textureBitmap =
                        if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null

                    textureBitmap?.let {
                        val outFile = File(titleHome, iconConfig!!.global.texture.type)

                        FileOutputStream(outFile).use { out ->
                            textureBitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                out
                            )
                        }
                    }
                }
            }

            // When the icon pack directory exists, its whole tree is copied into titleHome,
            // overwriting files with the same names. Otherwise appfilter.xml and the mapped
            // drawables are generated.
            if (tmpHome.exists()) {
                if (!titleHome.exists()) {
                    titleHome.mkdirs()
                }
                tmpHome.copyRecursively(titleHome, true)
            } else {
                val appfilterFile = File(titleHome, "appfilter.xml")
                try {
                    ctx.getResources().openRawResource(R.raw.appfilter_android_wallpaper_iconpack)
                        .use { `in` ->
                            FileOutputStream(appfilterFile).use { out ->
                                `in`.copyTo(out, 8192) // copy in 8KB chunks
                            }
                        }
                } catch (e: Exception) {
                    // A failed appfilter copy is only printed; saving continues with the icon
                    // images.
                    e.printStackTrace()
                }

                val allMappings = iconPackMgr.getIconMappings().values
                for (mappingList in allMappings) {
                    for (identifier in mappingList) {
                        // getIdentifier returns 0 for a name with no drawable in this package, so
                        // unknown identifiers are skipped. An identifier that appears in several
                        // lists just rewrites the same PNG.
                        val imgId =
                            ctx.getResources().getIdentifier(identifier, "drawable", ctx.packageName)
                        if (imgId > 0) {
                            val bitmap =
                                BitmapFactory.decodeResource(ctx.getResources(), imgId)
                            val fileName = identifier + ".png"
                            FileOutputStream(File(titleHome, fileName)).use { out ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                            }
                        }
                    }
                }
            }

            if (source != null) {
                // overwrite is false, so files that already exist in dir, such as the configs.json
                // and preview.png just written, raise an error that SKIP ignores, and those files
                // are kept. The source tree is deleted afterwards in either case.
                source.copyRecursively(dir, false) { _, _ -> OnErrorAction.SKIP }
                source.deleteRecursively()
            }

            // Later save dialogs default to the new title, and the isSaving reset allows custom
            // icons again.
            activity.configName = title
            activity.iconConfig?.title = title
            activity.isSaving = false

            activity.runOnUiThread {
                Toast.makeText(ctx, title, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens a dialog to name the pack, pre-filled from configName. The name is held in a
     * Ref.ObjectRef so SaveNameClickListener gets the same holder as this method.
     */
    fun showSaveDialog(title: String) {
        val dir = getExternalFilesDir(null)?.absolutePath + "/icon_studio/configs"
        val nameRef = Ref.ObjectRef<String>()
        nameRef.element = configName
        // Only the exact name "IconPack" gets a unique name; any other configName is offered
        // unchanged, even if that folder already exists.
        if ((nameRef.element == "IconPack")) {
            val baseName = nameRef.element
            val file = File(dir)
            if (!file.exists()) {
                file.mkdirs()
            }

            // Pick the first free "IconPack N" name, falling back to a timestamp suffix
            var i = 0
            // Example: if "IconPack" and "IconPack 1" exist in the configs folder, the loop stops
            // at "IconPack 2". After 100 taken names it appends the current milliseconds with no
            // space.
            var name1 = baseName
            while (true) {
                if (i < 100) {
                    if (File(file, name1).exists()) {
                        i++
                        name1 = baseName + " " + i
                        continue
                    }
                } else {
                    name1 = baseName + System.currentTimeMillis()
                }
                break
            }

            nameRef.element = name1
        }

        val input = EditText(this)
        input.setText(nameRef.element)


        // Padding is in raw pixels, not dp.
        input.setPadding(72, 32, 72, 32)
        // The cancel button has no listener, so it only closes the dialog.
        val dialog: Dialog =
            MaterialAlertDialogBuilder(this, R.style.Lib_M3_Dark_Dialog)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(
                    "确定", SaveNameClickListener(nameRef, input, this, dir, this)
                )
                .setNegativeButton("取消", null)
                .create()

        dialog.show()
    }
}
