/*
 * Drops an inflated panel from above the screen so that it lines up with a target view, and flies
 * coin images along quadratic Bézier curves from tapped views to a target view. show() measures
 * the target and runs a ValueAnimator on the panel's y, reporting each frame to
 * OnGameFortuneBagListener. Tapping the panel hides it and passes the stored count to
 * OnClickFortuneBagListener. fly() uses a main-looper Handler to queue one launch every 150 ms for
 * each source view. Each coin is a temporary MoveImageView child; when it lands, the target pulses
 * and pendingCount drops, with onAllDone sent at zero. setTargetView must be called before fly().
 */
package com.zm.gameproverb.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.ArrayRes

import com.zm.common.util.ScreenUtils
import com.zm.common.util.Utils
import com.zm.gameproverb.R

import kit.widget.base.support.EffectPlayer
import kit.widget.base.support.StatusBarUtils

/**
 * 收取金币下落动画.点击结束
 */
open class GameMoveGoldView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // anim
    private var animLayout: FrameLayout? = null

    // anim end,fortune starts
    private var fortuneBagView: ImageView? = null

    // gold count
    private var goldCountLayout: LinearLayout? = null
    private var goldCount1View: ImageView? = null
    private var goldCount2View: ImageView? = null

    // click receive
    private var clickReceiveView: ImageView? = null
    /**
     * Set when the panel is tapped, and never cleared in this class; once set, setFortuneBagShow
     * stops repositioning the panel.
     */
    private var clicked = false
    /**
     * Stored by show() and passed to onGoldChanged when the panel is tapped.
     */
    private var goldCount = 0

    // effect
    private var effectOne: EffectPlayer? = null
    private var effectTwo: EffectPlayer? = null

    // show
    private var shown = false

    /**
     * Created in initAnimators; queues staggered coin launches. hide() and reset() drop whatever
     * is still queued.
     */
    private var handler: Handler? = null

    private var animatorSet: AnimatorSet? = null

    /**
     * Built on the first animateViewY call and reused afterwards, so the view, end value and
     * duration from that first call stay in effect.
     */
    private var valueAnimator: ValueAnimator? = null

    private var gameFortuneBagListener: OnGameFortuneBagListener? = null

    private var clickFortuneBagListener: OnClickFortuneBagListener? = null

    private var viewCache: HashMap<Int, View?>? = null

    private val animDuration = 150L

    /**
     * Drop duration in ms; it only matters if set before the drop animator is first built.
     */
    private var duration = 550L

    private var animListener: OnAnimListener? = null

    private var targetView: View? = null

    /**
     * Number of coins launched but not yet landed; onAllDone is sent when it returns to zero.
     */
    private var pendingCount = 0

    /**
     * Views must be inflated first, because setupClickListener attaches to animLayout.
     */
    init {
        initViews()
        initAnimators()
        setupClickListener()
    }

    private fun onFlyDone() {

    }

    private fun animateViewY(view: View?, value: Int) {
        if (Utils.isEmpty(valueAnimator)) {
            valueAnimator = ValueAnimator().apply {
                // The view starts 50 dp above the top; at 3x density and a target of 900, y runs
                // from -150 to 900 px with deceleration.
                setIntValues(-ScreenUtils.dpToPxInt(50f), value)
                duration = this@GameMoveGoldView.duration
                interpolator = DecelerateInterpolator(0.5f)
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    if (!Utils.isEmpty(view)) {
                        view?.y = animatedValue.toFloat()
                    }

                    if (!Utils.isEmpty(gameFortuneBagListener)) {
                        gameFortuneBagListener?.onProgress(animatedValue)
                    }
                    // The final frame reports exactly the end value, so onEnd comes from the
                    // update listener; a cancelled run stops short of it and sends no onEnd.
                    if (animatedValue == value) {
                        if (!Utils.isEmpty(gameFortuneBagListener)) {
                            gameFortuneBagListener?.onEnd()
                        }
                        onFlyDone()
                    }
                }
            }
        }

        valueAnimator?.start()

        if (!Utils.isEmpty(gameFortuneBagListener)) {
            gameFortuneBagListener?.onStart()
        }
    }

    /**
     * 显示金币数量
     */
    private fun showGoldCountViews() {
        if (!Utils.isEmpty(goldCountLayout)) {
            goldCountLayout?.visibility = View.VISIBLE
        }
        if (!Utils.isEmpty(clickReceiveView)) {
            clickReceiveView?.visibility = VISIBLE
        }
        if (!Utils.isEmpty(effectOne)) {
            effectOne?.play()
        }
    }

    /**
     * 缩放动画
     */
    private fun playScaleAnim() {
        // Pulses targetView from 1.0 to 1.2 and back on both axes in 150 ms, reusing one
        // AnimatorSet with fresh animators each time.
        if (Utils.isEmpty(targetView)) {
            return
        }
        if (Utils.isEmpty(animatorSet)) {
            animatorSet = AnimatorSet()

        }
        val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 1.2f, 1.0f)
        val animatorY: ObjectAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 1.2f, 1.0f)
        animatorSet?.apply {
            playTogether(animatorY, animatorX)
            duration = animDuration
        }

        animatorSet?.start()
    }

    private fun releaseEffectTwo() {
        if (!Utils.isEmpty(effectTwo)) {
            effectTwo?.release()
            effectTwo = null
        }
    }

    private fun releaseEffectOne() {
        if (!Utils.isEmpty(effectOne)) {
            effectOne?.release()
            effectOne = null
        }
    }

    /**
     * The panel itself is the tap target and dismisses the reward on click.
     */
    private fun setupClickListener() {
        if (!Utils.isEmpty(animLayout)) {
            animLayout?.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    // 取消
                    if (!Utils.isEmpty(animLayout)) {
                        animLayout?.visibility = View.GONE
                    }

                    if (!Utils.isEmpty(clickFortuneBagListener)) {
                        clickFortuneBagListener?.onGoldChanged(goldCount)
                    }

                    releaseEffectOne()
                    // Marks the reward as taken so a later setFortuneBagShow leaves the panel
                    // alone.
                    clicked = true
                }
            })
        }

    }

    /**
     * Adds a coin at start and animates its "mPointF" property, which ObjectAnimator drives
     * through a matching setter on MoveImageView, from start to end through the control point.
     */
    private fun flyGold(start: PointF, end: PointF, control: PointF) {
        val moveImageView = MoveImageView(context)
        moveImageView.prepare()
        moveImageView.x = start.x
        moveImageView.y = start.y

        this.addView(moveImageView)

        val objectAnimator: ObjectAnimator = ObjectAnimator.ofObject(
            moveImageView,
            "mPointF",
            BezierEvaluator(control),
            start,
            end
        )

        objectAnimator.also {
            it.duration = 560L
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    if (!Utils.isEmpty(animListener)) {
                        animListener?.onFlyCancel()
                    }
                }

                // On landing, the coin pulses the target, updates the counter, then releases
                // itself and removes itself from this layout.
                override fun onAnimationEnd(animation: Animator) {
                    playScaleAnim()
                    if (!Utils.isEmpty(animListener)) {
                        animListener?.onFlyEnd()
                    }
                    // Guard keeps the counter from going negative if more ends than launches
                    // arrive.
                    if (pendingCount > 0) {
                        pendingCount--
                    }
                    if (pendingCount <= 0 && !Utils.isEmpty(animListener)) {
                        animListener?.onAllDone()
                    }


                    // The animation is the ObjectAnimator built above, so its target is the coin
                    // being moved.
                    val targetFly = (animation as ObjectAnimator).target
                    if (targetFly is MoveImageView) {
                        targetFly.release()
                        this@GameMoveGoldView.removeView(targetFly)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    if (!Utils.isEmpty(animListener)) {
                        animListener?.onFlyStart()
                    }
                }
            })
        }


        objectAnimator.start()

        // Incremented after start(); the end callback comes on a later frame, so the count is
        // already raised when it runs.
        pendingCount++
    }

    /**
     * Returns one shared PointF that is overwritten on every frame, so the receiver must read it
     * immediately rather than keep it.
     */
    inner class BezierEvaluator(control: PointF) : TypeEvaluator<PointF> {
        var result = PointF()
        var control: PointF = control


        private fun bezierPoint(begin: PointF, end: PointF, control: PointF, t: Float): PointF {
            // Example: begin (0,0), control (0,100), end (100,100) at t=0.5 gives
            // x=0.25·0+0.5·0+0.25·100=25 and y=0+0.5·100+0.25·100=75.
            result.x = (1 - t) * (1 - t) * begin.x + 2 * t * (1 - t) * control.x + t * t * end.x
            result.y = (1 - t) * (1 - t) * begin.y + 2 * t * (1 - t) * control.y + t * t * end.y
            return result
        }

        override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
            return bezierPoint(startValue, endValue, control, fraction)
        }
    }

    /**
     * The tens view is shown only when count/10 is 1..9, so only for counts 10–99. Examples: 37
     * gives 3 (shown), 5 gives 0 (hidden), 120 gives 12 (hidden). The units view is always made
     * visible.
     */
    private fun setGoldCount(count: Int) {
        if (!Utils.isEmpty(goldCount1View)) {
            val ten: Int = count / 10
            if (ten > 0 && ten < 10) {
                goldCount1View?.visibility = View.VISIBLE
            } else {
                goldCount1View?.visibility = View.GONE
            }
        }
        if (!Utils.isEmpty(goldCount2View)) {
            goldCount2View?.visibility = View.VISIBLE
        }
    }

    /**
     * 影响金币
     */
    private fun flyCoins(count: Int, targetView: View) {
        if (Utils.isEmpty(targetView)) {
            return
        }

        // 起点v
        val startXY: IntArray = IntArray(2)
        // 终点view
        val endXY: IntArray = IntArray(2)

        targetView.getLocationInWindow(startXY)
        // Coins fly from the tapped view to this.targetView, which fly() checks before calling.
        this.targetView!!.getLocationInWindow(endXY)

        // 起点
        val pStart: PointF = PointF()
        // 终点
        val pEnd: PointF = PointF()
        // 中间点
        val control: PointF = PointF()

        pStart.x = startXY[0].toFloat()
        // The same status bar height is subtracted from both points, so their vertical distance is
        // kept. The end point is then lowered a further 5 dp.
        pStart.y = startXY[1].toFloat() - StatusBarUtils.getStatusBarHeight(context)

        pEnd.x = endXY[0].toFloat()
        pEnd.y = endXY[1].toFloat() - StatusBarUtils.getStatusBarHeight(context) + ScreenUtils.dpToPx(5f)

        control.x = pStart.x
        // With the control point below the start and level with the end, the path leaves
        // vertically and arrives horizontally.
        control.y = pEnd.y// use same y

        // Coin i launches i·150 ms later; a count of 4 launches at 0, 150, 300 and 450 ms, so the
        // last coin lands near 1010 ms.
        for (i in 0 until count) {
            val flyDelay = 150

            handler!!.postDelayed({
                flyGold(pStart, pEnd, control)
            }, (i * flyDelay).toLong())
        }
    }

    /**
     * Only the panel drop is cancelled here; coin flights and the pulse are left running.
     */
    private fun cancelAnim() {
        if (!Utils.isEmpty(valueAnimator)) {
            if (valueAnimator!!.isRunning) {
                valueAnimator?.cancel()

                onFlyDone()
            }
        }
    }

    /**
     * Start
     */
    private fun initAnimators() {
        // The main looper makes queued launches run on the UI thread, where views and animators
        // are touched.
        handler = Handler(Looper.getMainLooper())
        animatorSet = AnimatorSet()
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_game_fortune_bag, this)

        animLayout = findViewById(R.id.fl_anim_layout)

        fortuneBagView = findViewById(R.id.iv_fortune_bag)

        goldCountLayout = findViewById(R.id.ll_gold_count)

        goldCount1View = findViewById(R.id.iv_gold_count1)

        goldCount2View = findViewById(R.id.iv_gold_count2)

        clickReceiveView = findViewById(R.id.iv_click_receive)

        if (!Utils.isEmpty(animLayout)) {
            // INVISIBLE rather than GONE keeps the panel measured, so show() can read its height;
            // it also ignores taps until shown.
            animLayout?.visibility = View.INVISIBLE
            animLayout?.isClickable = false
        }

        if (!Utils.isEmpty(goldCountLayout)) {
            goldCountLayout?.visibility = View.INVISIBLE
        }

        if (!Utils.isEmpty(clickReceiveView)) {
            clickReceiveView?.visibility = View.INVISIBLE
        }

    }

    /**
     * End
     */
    fun hide() {
        if (!Utils.isEmpty(animLayout)) {
            // Acts only once; it also clears every queued coin launch on the handler, not just the
            // drop.
            if (animLayout!!.visibility != View.GONE) {
                cancelAnim()

                if (!Utils.isEmpty(handler)) {
                    handler?.removeCallbacksAndMessages(null)
                }

                animLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Works once: shown is set and never cleared. The panel's bottom is aligned to the target's
     * bottom, e.g. target top 800 and height 200 give maxY 1000; with panel height 600 and status
     * bar 60, startY is 340.
     */
    fun show(targetView: View, goldCount: Int) {
        if (!Utils.isEmpty(targetView) && !Utils.isEmpty(animLayout) && !shown) {
            this.goldCount = goldCount
            setGoldCount(goldCount)

            val startXY: IntArray = IntArray(2)
            targetView.getLocationOnScreen(startXY)
            val maxY: Int = startXY[1] + targetView.height

            val startY: Int = maxY - animLayout!!.height - StatusBarUtils.getStatusBarHeight(context)

            shown = true

            // x and y are reset, then the drop animator moves y from -50 dp to startY.
            animLayout?.x = 0f
            animLayout?.y = 0f

            animLayout?.isClickable = true

            animLayout?.visibility = View.VISIBLE

            try {
                animateViewY(animLayout, startY)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each source view launches count coins. With 150 ms spacing and 560 ms flights, the counter
     * stays above zero until the last coin lands.
     */
    fun fly(count: Int, vararg clickView: View?) {
        if (!Utils.isEmpty(clickView) && !Utils.isEmpty(targetView) && !Utils.isEmpty(handler)) {
            for (view in clickView) {
                flyCoins(count, view!!)
            }
        } else {
            if (!Utils.isEmpty(animListener)) {
                animListener?.onNoTarget(count)
            }
        }
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setFortuneBagShow(targetView: View) {
        // Snaps the panel to the aligned position without animation, after show() and before the
        // tap, and cancels a drop still running.
        if (!Utils.isEmpty(targetView) && !Utils.isEmpty(animLayout) && shown && !clicked) {
            cancelAnim()

            val startXY: IntArray = IntArray(2)
            targetView.getLocationOnScreen(startXY)
            val maxY: Int = startXY[1] + targetView.height

            val startY: Int = maxY - animLayout!!.height - StatusBarUtils.getStatusBarHeight(context)

            animLayout?.y = startY.toFloat()

            animLayout?.visibility = View.VISIBLE

        }
    }

    /**
     * 获取数组资源中的资源id
     */
    open fun getResourceIds(ctx: Context, @ArrayRes arrayResId: Int): IntArray? {
        if (Utils.isEmpty(ctx)) {
            return null
        }

        // Missing entries in the typed array come back as -1; the array is recycled before
        // returning.
        val typedArray: TypedArray = ctx.resources.obtainTypedArray(arrayResId)
        // 封装数据到数组
        val resIds = IntArray(typedArray.length())
        for (index in resIds.indices) {
            resIds[index] = typedArray.getResourceId(index, -1)
        }
        typedArray.recycle()

        return resIds
    }

    fun setOnAnimListen(onAnimListen: OnAnimListener?) {
        animListener = onAnimListen
    }

    fun setOnClickFortuneBagListen(onClickFortuneBagListen: OnClickFortuneBagListener?) {
        this.clickFortuneBagListener = onClickFortuneBagListen
    }

    interface OnClickFortuneBagListener {
        fun onGoldChanged(goldCount: Int)
    }


    fun setOnGameFortuneBagListen(onGameFortuneBagListen: OnGameFortuneBagListener?) {
        this.gameFortuneBagListener = onGameFortuneBagListen
    }

    fun setTargetView(targetView: View?) {
        this.targetView = targetView
    }

    /**
     * onProgress receives the panel's current y in pixels on each drop frame.
     */
    interface OnGameFortuneBagListener {
        fun onProgress(progress: Int)
        fun onStart()
        fun onEnd()
    }

    interface OnAnimListener {
        fun onFlyStart()
        fun onFlyEnd()
        fun onFlyCancel()
        fun onAllDone()
        fun onNoTarget(count: Int)
    }

    /**
     * Drops queued launches and the handler itself, releases coins in flight, and removes every
     * child, including the inflated panel.
     */
    fun reset() {
        if (!Utils.isEmpty(handler)) {
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }

        if (childCount > 0) {
            for (index in 0 until childCount) {
                if (!Utils.isEmpty(getChildAt(index)) && getChildAt(index) is MoveImageView) {
                    (getChildAt(index) as MoveImageView).release()
                }
            }
            this.removeAllViews()
        }

        if (!Utils.isEmpty(animatorSet)) {
            if (animatorSet!!.isRunning) {
                animatorSet?.cancel()
            }
        }

        releaseEffectTwo()
        releaseEffectOne()
    }


    open fun clearCache() {
        viewCache?.clear()
    }

    open fun getCachedView(id: Int): View? {
        // 初始化缓存（ViewGroup）
        if (viewCache == null) {
            // The cache is created on first lookup.
            viewCache = hashMapOf()
        }

        var targetView: View? = viewCache?.get(id)
        // A missing id stores null, so the same id is looked up again through findViewById on each
        // call.
        if (targetView == null) {
            // 缓存中不存在，从 View / ViewGroup 中获取
            targetView = this.findViewById(id)
            // 添加到缓存中
            viewCache!![id] = targetView
        }
        return targetView
    }

}
