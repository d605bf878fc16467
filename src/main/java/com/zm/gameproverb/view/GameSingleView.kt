/*
 * Shows one quiz question as a scrollable title, a RecyclerView of numbered options and a tip bar,
 * and reports the player's answer to a GameAnswerListener. showQuestion clears the previous state,
 * stores the question and index, then setNewProblem picks single or multi choice from how many
 * correct answers there are and hands the options to SingleOptionAdapter. Each option tap goes
 * through the adapter's click listener into selectOption, which routes to the single or multi
 * logic. A completed correct answer reaches submitAnswer, which writes timing and click counts
 * onto the question and notifies the listener at once or after 400 ms. finishQuestion and showHelp
 * lock the tips, and reset cancels a pending delayed result.
 */
package com.zm.gameproverb.view

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zm.common.extensions.DeviceExt
import com.zm.common.extensions.dp2px
import com.zm.common.util.Utils
import com.zm.gameproverb.R
import com.zm.gameproverb.adapter.SingleOptionAdapter
import com.zm.gameproverb.data.Question
import com.zm.gameproverb.utils.AudioPlayManager
import lib.game.base.guide.TipPositioner
import lib.game.base.callback.GameAnswerListener
import lib.game.base.callback.GameTipsHost
import lib.game.base.callback.GameTipsViewListener
import lib.game.base.callback.GameView

open class GameSingleView : LinearLayout, GameView<GameAnswerListener>, GameTipsHost {
    private var contentView: TextView? = null
    private var optionRecycler: RecyclerView? = null
    private var tipView: GameTipView? = null
    private var optionAdapter: SingleOptionAdapter? = null
    private var questionIndex = 0
    private var answerListener: GameAnswerListener? = null
    /**
     * Becomes true only once all three heights are measured and is never cleared, so the option
     * area height is computed once for each view instance.
     */
    private var layoutReady = false

    private var startTime: Long = 0
    private var tipClicks = 0 // 提示点击
    private var clickCount = 0 // 点击
    private var lastClickTime: Long = 0
    private var inputLocked = false
    private var tipPositioner: TipPositioner? = null
    private var answerTask: Runnable? = null

    private var currentQuestion: Question? = null
    private var selectedAnswers: ArrayList<String>? = null
    private var answerDone = false
    private var singleChoice = false
    /**
     * Pixel gap subtracted from the option area height in waitForLayout.
     */
    private val spacing = DeviceExt.dp2px(5)

    /**
     * Each tap appends "count_option_msSincePrevious,", so a second tap on the third option 850 ms
     * after the first adds "2_3_850,"; the whole string is sent as diomicosttime.
     */
    var clickLog = StringBuilder()

    /**
     * Every constructor runs the same three steps in this order: initAdapter needs the recycler
     * from initViews, and bindListeners uses safe calls, so it would quietly attach nothing if the
     * adapter did not exist yet.
     */
    constructor(context: Context?) : super(context) {
        initViews()
        initAdapter()
        bindListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
        initAdapter()
        bindListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
        initAdapter()
        bindListeners()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_game_single_election, this)
        contentView = findViewById(R.id.tv_single_content)
        optionRecycler = findViewById(R.id.rv_single_option)
        tipView = findViewById(R.id.gtv_layout)
        optionRecycler?.layoutManager = LinearLayoutManager(context)
        contentView?.movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun initAdapter() {
        optionAdapter = SingleOptionAdapter()
        optionRecycler?.adapter = optionAdapter
    }

    private fun refreshAdapter() {
        optionAdapter?.refresh()
    }

    private fun bindAnswerData(
        question: Question?,
        answerData: ArrayList<String>?,
        selectData: ArrayList<String>?
    ) {
        if (question == null) return
        // The adapter receives selectedAnswers itself, which the select methods later change in
        // place before calling refreshAdapter.
        optionAdapter?.setData(question.answerList, selectData, answerData)
        optionAdapter?.setOnOptionChangeListener(object :
            SingleOptionAdapter.OnOptionChangeListener {
            override fun onChange() {
                if (!Utils.isEmpty(optionRecycler)) {
                    // Posting defers the tip placement until the recycler has handled the change;
                    // reading itemViewRect is done only for its side effect.
                    optionRecycler?.post { itemViewRect }
                }
            }
        })
    }

    private fun bindListeners() {
        // The adapter position is 0-based, while the click log and the answer strings use 1-based
        // option numbers.
        optionAdapter?.setOnItemClickListener { _, view, position ->
            clickCount++
            clickLog.append(clickCount).append("_").append(position + 1)
                .append("_").append(System.currentTimeMillis() - lastClickTime).append(",")
            lastClickTime = System.currentTimeMillis()
            selectOption(position, view)
        }

        tipView?.setOnTipsViewListener(object : GameTipView.TipsViewListener() {
            override fun onHowPlayClick() {
                answerListener?.onShowPlayMethod(currentQuestion)
            }

            override fun onFortuneBagClick() {
                super.onFortuneBagClick()
                answerListener?.onLuckyBag(questionIndex, currentQuestion)
            }

            override fun onTipClick() {
                // Once finishQuestion has set inputLocked, tip taps are ignored and are not
                // counted in tipClicks.
                if (inputLocked) {
                    return
                }
                tipClicks++
                answerListener?.onRequestTips(questionIndex, currentQuestion)
            }

            override fun onBackClick() {}
        })
    }

    private fun waitForLayout() {
        if (layoutReady) {
            return
        }
        // The listener removes itself on the first callback. If any height is still 0, the content
        // height is not set and layoutReady stays false, so the next showQuestion registers again.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val titleHeight = contentView?.height ?: 0
                val tipHeight = tipView?.height ?: 0
                val totalHeight = height
                if (titleHeight > 0 && tipHeight > 0 && totalHeight > 0) {
                    layoutReady = true
                    // For a total height of 800, a tip bar of 120, a title of 200 and a spacing of
                    // 15 px, the options get 800 - 120 - 200 - 15 = 465 px.
                    optionAdapter?.setContentHeight(totalHeight - tipHeight - titleHeight - spacing)
                }
            }
        })
    }

    /**
     * This getter has only a side effect: when a TipPositioner is set, it anchors the tip 23 dp
     * against the row view of the selected option.
     */
    private val itemViewRect: Unit
        private get() {
            if (tipPositioner == null) {
                return
            }
            if (optionAdapter == null || optionRecycler == null) {
                return
            }
            val selectedPos = optionAdapter?.getSelectedPosition()!!
            val childView = optionRecycler?.getChildAt(selectedPos)
            tipPositioner?.show(
                childView,
                23.dp2px,
                false
            )
        }

    /**
     * Starts the timer and the click log fresh for a new question. questionIndex is -1 here until
     * showQuestion assigns the real position right afterwards.
     */
    private fun resetState() {
        startTime = System.currentTimeMillis()
        lastClickTime = System.currentTimeMillis()
        clickLog.setLength(0)
        questionIndex = -1
        tipClicks = 0
        clickCount = 0
        inputLocked = false
        contentView?.setText("")
        optionAdapter?.setData(null, null, null)
        clearSelection()
    }

    open fun clearSelection() {
        selectedAnswers?.clear()
        currentQuestion = null
        answerDone = false
        singleChoice = false
    }

    /**
     * Position 0 becomes answer "1", which matches the 1-based strings in answerIndex.
     */
    private fun selectOption(position: Int, view: View) {
        if (Utils.isEmpty(currentQuestion) || Utils.isEmpty(currentQuestion?.answerList)) {
            return
        }
        if (position < 0 || position >= currentQuestion!!.answerList.size) {
            return
        }
        val ans = (position + 1).toString()
        if (singleChoice) {
            selectSingleOption(ans, view)
        } else {
            selectMultiOption(ans, view)
        }
    }

    /**
     * Each tap toggles the option in or out of the selection. The sound depends only on whether
     * the tapped option is correct, even when the tap deselects it. For answerIndex ["1","3"],
     * tapping 1 returns at the size check, and then tapping 3 submits. If 2 was also tapped, the
     * sizes cannot match until 2 is tapped again.
     */
    private fun selectMultiOption(ans: String, view: View) {
        if (answerDone) {
            return
        }
        if (selectedAnswers == null) {
            selectedAnswers = ArrayList()
        }
        if (!selectedAnswers!!.contains(ans)) {
            selectedAnswers!!.add(ans)
        } else {
            selectedAnswers!!.remove(ans)
        }
        refreshAdapter()

        //检测是否回答正确
        if (currentQuestion!!.answerIndex.contains(ans)) { //回答正确
            AudioPlayManager.getInstance().playCorrect()
        } else {
            AudioPlayManager.getInstance().playWrong()
        }
        if (selectedAnswers!!.size != currentQuestion!!.answerIndex.size) {
            return
        }
        for (answer in selectedAnswers!!) {
            if (!currentQuestion!!.answerIndex.contains(answer)) {
                return
            }
        }
        answerDone = true
        submitAnswer(currentQuestion!!, true, view)
    }

    private fun selectSingleOption(ans: String, view: View) {
        if (answerDone) {
            return
        }
        if (selectedAnswers == null) {
            selectedAnswers = ArrayList()
        }
        selectedAnswers!!.clear()
        selectedAnswers!!.add(ans)
        refreshAdapter()

        // A correct tap submits before the sound plays. A wrong tap calls onWrongAnswer and leaves
        // answerDone false, so the player can keep trying.
        if (currentQuestion!!.answerIndex.contains(ans)) { //回答正确
            answerDone = true
            submitAnswer(currentQuestion!!, true, view)
            AudioPlayManager.getInstance().playCorrect()
        } else {
            answerListener?.onWrongAnswer()
            AudioPlayManager.getInstance().playWrong()
            answerDone = false
        }
    }

    /**
     * Submits only while a listener is set; otherwise the question gets no statistics.
     */
    private fun submitAnswer(question: Question, isAnswerRight: Boolean, vararg view: View) {
        val listener: GameAnswerListener = answerListener ?: return
        question.costtime = System.currentTimeMillis() - startTime
        question.clicktips = tipClicks
        question.clicks = clickCount
        question.diomicosttime = clickLog.toString()
        // Disables the tip bar for the rest of this question; showQuestion turns it back on.
        tipView?.setViewClickable(false)
        // When the result is delayed, the runnable is kept in answerTask so that reset can cancel
        // it.
        if (listener.isAnswerImmediate()) {
            listener.onAnswerResult(
                questionIndex,
                question,
                "100",
                isAnswerRight
            )
        } else {
            // 等0.4秒
            postDelayed(
                DelayedAnswerTask(
                    listener,
                    this@GameSingleView,
                    question,
                    isAnswerRight,
                    *view
                ).also { answerTask = it }, 400
            )
        }
        // This runs at once in both branches, so in the delayed case the listener gets the views
        // before the result.
        listener.onAnswerViews(*view)
    }

    /**
     * run reads questionIndex from the view when it fires, so it reports the index current at that
     * moment, not the one when it was scheduled.
     */
    private class DelayedAnswerTask(
        private val answerListener: GameAnswerListener,
        private val view: GameSingleView,
        private val question: Question,
        private val isAnswerRight: Boolean,
        private vararg val views: View
    ) : Runnable {
        override fun run() {
            answerListener.onAnswerResult(
                view.questionIndex,
                question,
                "100",
                isAnswerRight
            )
        }
    }

    private fun setProblemTitle(title: String) {
        contentView?.text = title
    }

    /**
     * Cancels a pending delayed result and clears the selection, but leaves the adapter's options
     * on screen.
     */
    open fun reset() {
        removeCallbacks(answerTask)
        clearSelection()
    }

    // question 需要的属性有：title，answerIndex，answerList
    override fun showQuestion(position: Int, question: Question) {
        if (tipView == null) {
            return
        }
        // resetState sets currentQuestion to null through clearSelection, so the question must be
        // stored after this call.
        resetState()
        tipView!!.setViewClickable(true)
        currentQuestion = question
        questionIndex = position
        waitForLayout()
        setProblemTitle(question.title)
        setNewProblem(question)
    }

    /**
     * Both parameters are ignored; from now on the adapter is in finished mode and tip taps are
     * dropped.
     */
    override fun finishQuestion(position: Int, question: Question) {
        optionAdapter?.setFinished(true)
        inputLocked = true
    }

    /** A granted tip: shows the right option(s) and ends tips for this question. */
    fun showHelp(position: Int, question: Question) {
        finishQuestion(position, question)
    }

    private fun setNewProblem(question: Question) {
        // A question without options or answers leaves the cleared, empty view from resetState.
        if (Utils.isEmpty(question) || Utils.isEmpty(question.answerList) || Utils.isEmpty(question.answerIndex)) {
            return
        }
        startTime = System.currentTimeMillis()
        answerDone = false
        if (selectedAnswers == null) {
            selectedAnswers = ArrayList()
        }
        selectedAnswers!!.clear()
        // The empty case returned above, so single choice here means exactly one correct answer.
        singleChoice = question.answerIndex.size <= 1
        bindAnswerData(question, question.answerIndex, selectedAnswers)
    }

    override fun getGameTipsView(): GameTipView {
        // The !! throws if the inflated layout has no gtv_layout view.
        return tipView!!
    }

    override fun getGameTipsViewListenerImpl(): GameTipsViewListener? {
        return tipView
    }

    fun setBgResource(@DrawableRes resId: Int) {
        contentView?.setBackgroundResource(resId)
    }

    /**
     * Also sets the title color, whatever visibility is passed in.
     */
    fun setGameTipViewVisibility(visible: Int) {
        tipView?.visibility = visible
        contentView?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_333333
            )
        )
    }

    override fun setOnGameAnswerListener(onGameAnswerListener: GameAnswerListener?) {
        answerListener = onGameAnswerListener
    }
}
