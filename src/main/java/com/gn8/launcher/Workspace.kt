package com.gn8.launcher

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import android.widget.TextView
import app.folder.FolderSnapRunnable
import com.gn8.launcher.dragndrop.DragOptions
import com.gn8.launcher.folder.FolderIcon
import com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.gn8.launcher.widget.custom.DigitalClockWidget
import com.gn8.launcher.widget.custom.ParallaxWallpaperDisplayWidget
import com.gn8.launcher.widget.custom.SamsungClockWidget
import popup.QuickActionPopup
import launcher.launcher.note.R
import launcher.utils.startGestureAction
import rotation.AppConfig
import shove.ResultBase
import com.gn8.launcher.gesture.RotateGestureDetector
import com.gn8.launcher.gesture.ShoveGestureDetector

/**
 * The home screens, side by side: one CellLayout a page, paged by a horizontal swipe, with the
 * desktop gestures (double tap, pinch, two-finger rotate and push) handed to the launcher's
 * gesture actions. Items are dragged from it and dropped on its cells, on this page or another.
 */
class Workspace(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs), DropTarget, DragSource,
    UninstallDropTarget.DropTargetSource, UninstallDropTarget.DropTargetResultCallback {
    @JvmField
    val mLauncher: Launcher = context as Launcher

    @JvmField
    var mTouchState = TOUCH_STATE_REST
    @JvmField
    var mCurrentPage = 0
    private var mDownX = 0f
    private var mDownY = 0f
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val mScaleDetector = ScaleGestureDetector(context, ScaleListener())
    private val mRotateDetector = RotateGestureDetector(context, RotateListener())
    private val mShoveDetector = ShoveGestureDetector(context, ShoveListener())
    private val mDoubleTapDetector = GestureDetector(context, WorkspaceDoubleTapListener(this))

    lateinit var mDragController: DragController
    /** The long-press popup of an icon; a drag that starts dismisses it. */
    @JvmField
    var mQuickAction: PopupWindow? = null
    @JvmField
    var mAnimatingViewIntoPlace = false
    private var mDragChild: View? = null
    /** The dragged view while the uninstall screen decides whether its app goes. */
    private var mDeferredChild: View? = null
    private var mAddedExtraScreen = false
    private var mDropView: View? = null
    private var mDropOffsetX = 0f
    private var mDropOffsetY = 0f
    private val mTargetCell = IntArray(2)
    private var mPageTurn: Runnable? = null
    /** Takes the extra page off once a drop has settled; run by the drop animation's end. */
    @JvmField
    var mRemoveEmptyScreenRunnable: Runnable? = null

    fun setup(dragController: DragController) {
        mDragController = dragController
        dragController.addDropTarget(this)
    }

    /** Unregisters the item views that take drops, before the home screen is bound again. */
    fun clearDropTargets() {
        mapOverItems(false, WorkspaceDropItemOperator(this, 0))
    }

    /** Starts dragging an item's view; the drag waits until the finger has moved past the threshold. */
    fun startDrag(child: View) {
        val info = child.tag as? ItemInfo ?: return
        mDragChild = child
        showQuickAction(child)
        addExtraEmptyScreenOnDrag()
        val options = DragOptions()
        options.preDragCondition = WorkspaceDragPreDragCondition(this, child)
        mDragController.startDrag(child, info, this, options)
    }

    /** Shows the long-pressed app's actions over its icon; a drag that starts dismisses them. */
    private fun showQuickAction(child: View) {
        mQuickAction?.dismiss()
        (child.tag as? LauncherAppWidgetInfo)?.let { return showWidgetQuickAction(child, it) }
        val info = child.tag as? ShortcutInfo ?: return
        val edit = TextView(context)
        edit.id = R.id.quick_action_edit
        edit.setText(R.string.quick_action_edit)
        edit.setTextColor(0xFFFFFFFF.toInt())
        val padding = resources.getDimensionPixelSize(R.dimen.folder_padding)
        edit.setPadding(padding, padding, padding, padding)
        val popup = PopupWindow(edit, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        popup.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.quick_action_background)))
        popup.isOutsideTouchable = true
        edit.setOnClickListener {
            popup.dismiss()
            mLauncher.startEditInfoActivity(info)
        }
        popup.setOnDismissListener { if (mQuickAction === popup) mQuickAction = null }
        mQuickAction = popup
        popup.showAsDropDown(child)
    }

    /** The app icon whose view has that id (the id of its row), or null. */
    fun getViewForId(id: Int): BubbleTextView? {
        for (i in 0 until childCount) {
            val page = getChildAt(i) as CellLayout
            for (j in 0 until page.childCount) {
                val child = page.getChildAt(j)
                if (child.id == id && child is BubbleTextView) return child
            }
        }
        return null
    }

    /** A drag can end on a new page: an empty one follows the last page while the last has items. */
    private fun addExtraEmptyScreenOnDrag() {
        mAddedExtraScreen = false
        if (childCount == 0 || (getChildAt(childCount - 1) as CellLayout).childCount == 0) return
        val page = CellLayout(context)
        page.tag = (0 until childCount).maxOf { getChildAt(it).tag as Long } + 1
        addView(page)
        mAddedExtraScreen = true
    }

    /** Takes the pages the drag left empty off again (the extra one when nothing was dropped there), and stores the screen order. */
    private fun removeExtraEmptyScreen() {
        if (!mAddedExtraScreen) return
        mAddedExtraScreen = false
        val shown = getChildAt(mCurrentPage)
        for (i in childCount - 1 downTo 1) if ((getChildAt(i) as CellLayout).childCount == 0) removeView(getChildAt(i))
        snapToPage(if (indexOfChild(shown) >= 0) indexOfChild(shown) else childCount - 1, false)
        val screens = ArrayList<Long>()
        for (i in 0 until childCount) screens.add(getChildAt(i).tag as Long)
        LauncherModel.updateWorkspaceScreenOrder(mLauncher, screens)
    }

    override fun getHitRectRelativeToDragLayer(outRect: Rect) {
        val coord = IntArray(2)
        mLauncher.dragLayer.getDescendantCoordRelativeToSelf(this, coord)
        outRect.set(coord[0], coord[1], coord[0] + width, coord[1] + height)
    }

    /** The cell of the current page under the drag, into mTargetCell; null when it lies outside the grid. */
    private fun findTargetCell(d: DropTarget.DragObject): CellLayout? {
        val page = getChildAt(mCurrentPage) as? CellLayout ?: return null
        val coord = IntArray(2)
        mLauncher.dragLayer.getDescendantCoordRelativeToSelf(this, coord)
        return if (page.pointToCellExact(d.x - coord[0], d.y - coord[1], mTargetCell)) page else null
    }

    override fun acceptDrop(dragObject: DropTarget.DragObject): Boolean {
        val page = findTargetCell(dragObject) ?: return false
        val info = dragObject.dragInfo
        for (x in mTargetCell[0] until mTargetCell[0] + info.spanX) for (y in mTargetCell[1] until mTargetCell[1] + info.spanY) {
            if (x == mTargetCell[0] && y == mTargetCell[1]) continue
            if (x >= page.mCountX || y >= page.mCountY) return false
            val other = page.getChildAt(x, y)
            if (other != null && other !== mDragChild) return false
        }
        val occupant = page.getChildAt(mTargetCell[0], mTargetCell[1])
        return occupant == null || occupant === mDragChild || (mDragChild != null &&
            dragObject.dragInfo is ShortcutInfo && (occupant.tag is ShortcutInfo || occupant.tag is FolderInfo))
    }

    override fun onDrop(dragObject: DropTarget.DragObject) {
        val page = findTargetCell(dragObject) ?: return
        val info = dragObject.dragInfo
        val child = mDragChild
        if (child == null) {
            // A new item, dragged in from the drawer: stored, then shown on its cell.
            LauncherModel.addItemToDatabase(mLauncher, info, LauncherSettings.Favorites.CONTAINER_DESKTOP.toLong(),
                page.tag as Long, mTargetCell[0], mTargetCell[1])
            mLauncher.bindItems(arrayListOf(info))
            return
        }
        (child.parent as ViewGroup).removeView(child)
        val occupant = page.getChildAt(mTargetCell[0], mTargetCell[1])
        if (occupant != null && info is ShortcutInfo) {
            // An app dropped on a folder goes in; dropped on another app, the two make a new folder.
            val folder = occupant.tag
            if (folder is FolderInfo) {
                folder.add(info, true)
            } else {
                createUserFolder(page, occupant, info)
            }
            return
        }
        LauncherModel.moveItemInDatabase(mLauncher, info, LauncherSettings.Favorites.CONTAINER_DESKTOP.toLong(),
            page.tag as Long, mTargetCell[0], mTargetCell[1])
        mLauncher.addInScreen(child, info)
        animateViewIntoPosition(dragObject, page, child)
    }

    /** Puts a new folder on the occupant's cell, holding the occupant's app and then the dropped one. */
    private fun createUserFolder(page: CellLayout, occupant: View, dropped: ShortcutInfo) {
        val folder = FolderInfo()
        folder.title = resources.getString(R.string.folder_name)
        val cellPos = intArrayOf(mTargetCell[0], mTargetCell[1])
        LauncherModel.addItemToDatabase(mLauncher, folder, LauncherSettings.Favorites.CONTAINER_DESKTOP.toLong(),
            page.tag as Long, cellPos[0], cellPos[1])
        val icon = FolderIcon(mLauncher, folder)
        page.removeView(occupant)
        WorkspaceAddContentsRunnable(folder, arrayListOf(occupant.tag as ShortcutInfo, dropped)).run()
        FolderSnapRunnable(page, folder, this, icon, cellPos).run()
    }

    /** Turns to the page of screenId, then runs onComplete. */
    fun snapToScreenId(screenId: Long, onComplete: Runnable?) {
        for (i in 0 until childCount) {
            if (getChildAt(i).tag == screenId) {
                snapToPage(i, false)
                break
            }
        }
        onComplete?.run()
    }

    /** Slides the dropped view from where the drag image was onto its cell. */
    private fun animateViewIntoPosition(d: DropTarget.DragObject, page: CellLayout, child: View) {
        val cell = IntArray(2)
        page.cellToPoint(mTargetCell[0], mTargetCell[1], cell)
        val coord = IntArray(2)
        mLauncher.dragLayer.getDescendantCoordRelativeToSelf(this, coord)
        mDropView = child
        mDropOffsetX = d.dragView.translationX - coord[0] - cell[0]
        mDropOffsetY = d.dragView.translationY - coord[1] - cell[1]
        mAnimatingViewIntoPlace = true
        updateChildrenLayersEnabled(true)
        updateAnimatedValue(this, 1f)
        val anim = ValueAnimator.ofFloat(1f, 0f).setDuration(DROP_ANIMATION_DURATION)
        anim.addUpdateListener(WorkspaceAnimatorUpdateListener(this, 0))
        LauncherAnimUtils.cancelOnDestroyActivity(anim)
        anim.addListener(EndAnimationListener(0, this, Runnable {
            mDropView = null
            WorkspaceBatchRunnable(child, null).run()
            mAnimatingViewIntoPlace = false
            updateChildrenLayersEnabled(false)
        }))
        anim.start()
    }

    override fun onDragEnter(dragObject: DropTarget.DragObject) {
    }

    /** Held near the left or right edge, the drag turns to the page on that side. */
    override fun onDragOver(dragObject: DropTarget.DragObject) {
        val coord = IntArray(2)
        mLauncher.dragLayer.getDescendantCoordRelativeToSelf(this, coord)
        val x = dragObject.x - coord[0]
        val edge = width / 10
        val next = if (x < edge) mCurrentPage - 1 else if (x > width - edge) mCurrentPage + 1 else mCurrentPage
        if (next == mCurrentPage || next < 0 || next >= childCount) {
            cancelPageTurn()
        } else if (mPageTurn == null) {
            val turn = Runnable {
                mPageTurn = null
                snapToPage(next, true)
            }
            mPageTurn = turn
            postDelayed(turn, PAGE_TURN_DELAY)
        }
    }

    override fun onDragExit(dragObject: DropTarget.DragObject) {
        cancelPageTurn()
    }

    private fun cancelPageTurn() {
        mPageTurn?.let { removeCallbacks(it) }
        mPageTurn = null
    }

    override fun onDropCompleted(target: View?, d: DropTarget.DragObject, success: Boolean) {
        val child = mDragChild
        mDragChild = null
        cancelPageTurn()
        // A view that the uninstall screen still decides on stays hidden until it has.
        if ((!success || target !== this) && child != null && child !== mDeferredChild) {
            child.visibility = View.VISIBLE
        }
        // A drop that made or filled a folder has no animation to wait for.
        if (success && target === this && mAnimatingViewIntoPlace) {
            mRemoveEmptyScreenRunnable = Runnable {
                mRemoveEmptyScreenRunnable = null
                removeExtraEmptyScreen()
            }
        } else {
            removeExtraEmptyScreen()
        }
    }

    override fun deferCompleteDropAfterUninstallActivity(): Boolean {
        mDeferredChild = mDragChild
        return true
    }

    /** After the uninstall screen: the icon goes with its row when the app went, else it shows again. */
    override fun onDragObjectRemoved(internalDrop: Boolean) {
        val child = mDeferredChild ?: return
        mDeferredChild = null
        if (internalDrop) {
            mLauncher.removeItem(child, child.tag as ItemInfo, true)
        } else {
            child.visibility = View.VISIBLE
        }
    }

    /** Reports a swipe (3, 4) or a two-finger gesture (5, 6, 10 to 13) to the launcher's gesture actions. */
    fun handleTwoFingersGesture(type: Int) {
        if (isGestureAllowed(this)) {
            startGestureAction(type, mLauncher)
        }
    }

    /** Gives a placed widget a new span from its cell, and stores it; false when those cells leave the grid or are taken. */
    fun adjustWidgetSpan(hostView: View, spanX: Int, spanY: Int): Boolean {
        val page = hostView.parent as? CellLayout ?: return false
        val lp = hostView.layoutParams as CellLayout.LayoutParams
        val info = hostView.tag as ItemInfo
        for (x in lp.cellX until lp.cellX + spanX) for (y in lp.cellY until lp.cellY + spanY) {
            if (x >= page.mCountX || y >= page.mCountY) return false
            val occupant = page.getChildAt(x, y)
            if (occupant != null && occupant !== hostView) return false
        }
        lp.cellHSpan = spanX
        lp.cellVSpan = spanY
        info.spanX = spanX
        info.spanY = spanY
        hostView.requestLayout()
        val values = android.content.ContentValues()
        values.put(LauncherSettings.Favorites.SPANX, spanX)
        values.put(LauncherSettings.Favorites.SPANY, spanY)
        LauncherModel.updateItemInDatabaseHelper(context, values, info.id)
        return true
    }

    /** Runs op over every item view of every page and the dock, and with recurse over each folder's apps (no view), until it returns true. */
    fun mapOverItems(recurse: Boolean, op: ItemOperator) {
        for (page in (0 until childCount).map { getChildAt(it) as CellLayout } + listOfNotNull<CellLayout>(mLauncher.mHotseat)) {
            for (j in 0 until page.childCount) {
                val child = page.getChildAt(j)
                if (op.evaluate(child, child.tag as? ItemInfo)) return
                val folder = child.tag as? FolderInfo
                if (recurse && folder != null) for (item in folder.contents) if (op.evaluate(null, item)) return
            }
        }
    }

    fun updateChildrenLayersEnabled(force: Boolean) {
        val enable = force || mTouchState != TOUCH_STATE_REST
        for (i in 0 until childCount) {
            getChildAt(i).setLayerType(if (enable) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_NONE, null)
        }
    }

    fun getScrollForPage(index: Int): Int {
        return index * width
    }

    fun moveToDefaultScreen(animate: Boolean) {
        snapToPage(0, animate)
    }

    fun snapToPage(page: Int, animate: Boolean) {
        mCurrentPage = page.coerceIn(0, maxOf(childCount - 1, 0))
        val target = mCurrentPage * width
        if (animate) {
            ValueAnimator.ofInt(scrollX, target).apply {
                addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
                start()
            }
        } else {
            scrollTo(target, 0)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mDoubleTapDetector.onTouchEvent(ev)
        mScaleDetector.onTouchEvent(ev)
        mRotateDetector.onTouchEvent(ev)
        mShoveDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
            }
            MotionEvent.ACTION_MOVE -> determineScrollingStart(ev)
        }
        return mTouchState == TOUCH_STATE_SCROLLING || mTouchState == TOUCH_STATE_SWIPING
    }

    /**
     * A single finger past the touch slop starts a page scroll when it moves sideways, else a swipe;
     * none starts while the finger is on the wallpaper strip, which scrolls itself.
     */
    private fun determineScrollingStart(ev: MotionEvent) {
        if (mTouchState != TOUCH_STATE_REST || ev.pointerCount > 1 || com.gn8.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView.sParallaxWidgetTouch) return
        val dx = Math.abs(ev.x - mDownX)
        val dy = Math.abs(ev.y - mDownY)
        if (dx > mTouchSlop && dx >= dy) {
            mTouchState = TOUCH_STATE_SCROLLING
        } else if (dy > mTouchSlop) {
            mTouchState = TOUCH_STATE_SWIPING
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                determineScrollingStart(ev)
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    scrollTo((mCurrentPage * width + mDownX - ev.x).toInt(), 0)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    // A swipe over a quarter of the width turns the page.
                    val dx = ev.x - mDownX
                    snapToPage(if (dx < -width / 4f) mCurrentPage + 1 else if (dx > width / 4f) mCurrentPage - 1 else mCurrentPage, true)
                } else if (mTouchState == TOUCH_STATE_SWIPING && ev.actionMasked == MotionEvent.ACTION_UP) {
                    // Like the two-finger gestures, a swipe counts past 200 px: up is gesture 3, down is 4.
                    mTouchState = TOUCH_STATE_REST
                    val dy = ev.y - mDownY
                    if (dy < -200f) {
                        handleTwoFingersGesture(3)
                    } else if (dy > 200f) {
                        handleTwoFingersGesture(4)
                    }
                }
                if (mTouchState != 6) mTouchState = TOUCH_STATE_REST
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        for (i in 0 until childCount) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t)
        }
        scrollTo(mCurrentPage * (r - l), 0)
    }

    /** Decides, for each item view, whether a map over the items stops there. */
    interface ItemOperator {
        fun evaluate(view: View?, info: ItemInfo?): Boolean
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var mPreSpan = 0f
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // State 6 marks a two-finger gesture in progress; every end callback resets it to 0.
            mTouchState = 6
            mPreSpan = detector.currentSpan
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            mTouchState = 0
            val deltaSpan = detector.currentSpan - mPreSpan
            // The span must change by more than 200 px to count. Spreading apart gives gesture 6,
            // pinching gives 5, and anything within ±200 is ignored.
            if (deltaSpan > 200f) {
                handleTwoFingersGesture(6)
            } else if (deltaSpan < -200f) {
                handleTwoFingersGesture(5)
            }

            super.onScaleEnd(detector)
        }
    }

    inner class RotateListener : AppConfig() {
        private var mPreDegrees = 0f
        override fun onRotateBegin(detector: RotateGestureDetector) {
            mTouchState = 6
            mPreDegrees = detector.getPreDegrees()
        }

        override fun onRotateEnd(detector: RotateGestureDetector) {
            mTouchState = 0
            val deltaDegree = detector.getCurDegrees() - mPreDegrees
            // The rotation must exceed 15 degrees either way. Positive gives 13, negative gives
            // 12.
            if (deltaDegree > 15f) {
                handleTwoFingersGesture(13)
            } else if (deltaDegree < -15f) {
                handleTwoFingersGesture(12)
            }
        }
    }

    inner class ShoveListener : ResultBase() {
        private var mPrePixels = 0f
        override fun onShoveBegin(detector: ShoveGestureDetector) {
            mTouchState = 6
            mPrePixels = detector.prevAverageY
        }

        override fun onShoveEnd(detector: ShoveGestureDetector) {
            mTouchState = 0
            val deltaPixels = detector.currAverageY - mPrePixels
            // This compares the average Y of the pointers. Moving more than 200 px down gives 11,
            // moving more than 200 px up gives 10.
            if (deltaPixels > 200f) {
                handleTwoFingersGesture(11)
            } else if (deltaPixels < -200f) {
                handleTwoFingersGesture(10)
            }
        }
    }

    inner class DeferredWidgetRefresh(val mInfos: ArrayList<LauncherAppWidgetInfo>, private val mHost: LauncherAppWidgetHost) :
        Runnable {
        private var mRefreshPending = true
        /**
         * The no-argument Handler binds to the constructing thread's Looper, so this object must
         * be created on a thread that has one.
         */
        private val mHandler = Handler()

        /**
         * This runs on whichever comes first, a provider change or the 10 s timeout. Both hooks
         * are removed here, and mRefreshPending makes any later trigger a no-op.
         */
        override fun run() {
            mHost.removeProviderChangeListener(this)
            mHandler.removeCallbacks(this)
            if (!mRefreshPending) return
            mRefreshPending = false
            mapOverItems(false, WorkspaceTaggedItemOperator(this, 3))
        }

        fun getOwner(): Workspace = this@Workspace

        init {
            mHost.addProviderChangeListener(this)
            mHandler.postDelayed(this, 10000L)
        }
    }

    /**
     * A long-pressed widget's quick actions over the blurred home screen: remove, edit where the
     * widget has an editor (the Samsung clock's style, 110) and, on the compose clock, its apps (111).
     */
    private fun showWidgetQuickAction(child: View, info: LauncherAppWidgetInfo) {
        val cn = info.providerName.className
        val samsungClockViews = arrayOf<View?>(if (cn == SamsungClockWidget::class.java.name) child else null)
        val rect = Rect()
        child.getGlobalVisibleRect(rect)
        val popup = QuickActionPopup(context, rect, child,
            WorkspaceQuickActionListener(this, cn, child, info, samsungClockViews))
        popup.actions.setBackgroundColor(resources.getColor(R.color.quick_action_background))
        popup.addAction(102, 0, R.string.quick_action_remove)
        // The digital clock and the wallpaper strip have no editor in WorkspaceQuickActionListener.
        if (cn != DigitalClockWidget::class.java.name && cn != ParallaxWallpaperDisplayWidget::class.java.name) {
            popup.addAction(if (samsungClockViews[0] != null) 110 else 105, 0, R.string.quick_action_edit)
        }
        if ((child as ViewGroup).getChildAt(0) is ComposeClockWeatherWidgetView) {
            popup.addAction(111, 0, R.string.quick_action_choose_app)
        }
        mQuickAction = popup.dialog
        mLauncher.blurWorkspace()
        popup.show()
    }

    companion object {
        const val TOUCH_STATE_REST = 0
        const val TOUCH_STATE_SCROLLING = 1
        const val TOUCH_STATE_SWIPING = 2
        const val PAGE_TURN_DELAY = 500L
        const val DROP_ANIMATION_DURATION = 300L

        /** Moves the dropped view by the part of its offset still left (1 at the start, 0 on its cell). */
        @JvmStatic
        fun updateAnimatedValue(workspace: Workspace, value: Float) {
            val view = workspace.mDropView ?: return
            view.translationX = workspace.mDropOffsetX * value
            view.translationY = workspace.mDropOffsetY * value
        }

        /** The desktop double tap runs its gesture action; read from the settings when the launcher starts. */
        @JvmField
        var mDoubleTapGestureOn = true

        /** Gestures act only on the plain home screen, not while a page is being swiped. */
        @JvmStatic
        fun isGestureAllowed(workspace: Workspace): Boolean {
            return Launcher.mState == Launcher.State.WORKSPACE && workspace.mTouchState != TOUCH_STATE_SCROLLING
        }

        @JvmStatic
        fun getTextViewIcon(view: BubbleTextView): Drawable? {
            return view.compoundDrawables[1]
        }

        fun getInfos(refresh: DeferredWidgetRefresh): ArrayList<LauncherAppWidgetInfo> {
            return refresh.mInfos
        }

        /** A page tapped in the overview: the home screen comes back on that page. */
        @JvmStatic
        fun onCellLayoutClick(workspace: Workspace, page: CellLayout) {
            if (Launcher.mState != Launcher.State.OVERVIEW) return
            workspace.snapToPage(workspace.indexOfChild(page), false)
            workspace.mLauncher.showWorkspace(null, true)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is CellLayout) child.setOnClickListener(WallpaperHolder(0, this, child))
    }
}
