/*
 * Runs one stage of a quiz game. The view model's barrier sets the stage title and help count.
 * Questions are then shown one at a time behind a door-opening animation, in a proverb view for
 * type 1 or a single view for type 2. One shared answer listener on both views hands each answer
 * to checkAnswer. checkAnswer either moves to the next question or, once the stage is passed,
 * opens the reward screen and finishes. Hints spend helpNumb or fall back to a reward ad, and
 * Constants.DYNAMIC_REVIEW_STATE turns off ads, coin animations and tip visibility changes.
 */
package com.zm.gameproverb.ui.game

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.DataTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.extensions.gone
import com.zm.common.router.KueRouter
import com.zm.common.util.ToastUtils
import com.zm.common.util.Utils
import com.zm.gameproverb.R
import com.zm.gameproverb.base.BaseVbFastDialogFragment
import com.zm.gameproverb.base.BaseVmDbActivity
import com.zm.gameproverb.data.Barrier
import com.zm.gameproverb.data.Question
import com.zm.gameproverb.databinding.ActivityGameThreeBinding
import com.zm.gameproverb.databinding.DialogGameBackBinding
import com.zm.gameproverb.databinding.DialogGameRewardAdBinding
import com.zm.gameproverb.dialog.PlayMethodDialog
import com.zm.gameproverb.service.MusicService
import com.zm.gameproverb.utils.DialogUtils
import com.zm.gameproverb.view.GameGuideTipsView
import com.zm.gameproverb.view.GameOpenDoorView
import configs.Constants
import game.core.base.answer.CheckAnswerHelper
import game.core.base.dialog.DialogBindingDelegate
import game.core.base.listener.OnGameAnswerListener
import livedata.CoinInfoLiveData
import utils.NormalAdDialogUtils

@Route(path = "/module_game/main")
class GameActivity : BaseVmDbActivity<GameViewModel, ActivityGameThreeBinding>() {

    /**
     * Index into the current barrier's questionList; reset to 0 for each barrier and raised by one
     * after every answer that does not pass the stage.
     */
    private var currentPosition = 0
    var gameGuideTipsView: GameGuideTipsView? = null
    private var tipsShownCount = 0
    private var barrier: Barrier? = null
    /**
     * Once set by onDoorFinish, this stays true until tipsLiveData clears it, and it decides
     * whether the tips control is visible.
     */
    private var isLastQuestion = false
    var mQuestion: Question? = null
    /**
     * Remaining hints, written only through applyHelpCount; at 0, a hint request leads to a toast
     * or a reward ad instead.
     */
    var helpNumb = 0

    /**
     * Built on the first back press and reused afterwards.
     */
    private var backDialog: BaseVbFastDialogFragment<DialogGameBackBinding>? = null

    // 每关题目数量
    private var questionNumb = 3
    /**
     * Copied from each barrier and passed to the reward screen when the stage is passed.
     */
    private var stage = 1

    /**
     * Attached to both game views in initClicks, so either view's callbacks reach the same
     * activity state.
     */
    private val gameAnswerListener = object : OnGameAnswerListener {
        override fun onAnswerResult(
            position: Int,
            question: Question?,
            answerTime: String?,
            isAnswerRight: Boolean
        ) {
            // Correctness is decided by the view model call inside checkAnswer, not by
            // isAnswerRight.
            checkAnswer(question!!)
        }

        override fun isAnswerImmediate(): Boolean = false

        override fun onRequestTips(position: Int, question: Question?) {
            DataTracker.track("dt", "ts_c")
            // With hints left, a type 1 help is used; otherwise a reward ad is offered outside
            // review state, and its completion requests a type 2 help.
            if (helpNumb > 0) {
                gameGuideTipsView?.hide()
                getHelp(1, position, question)
            } else {
                if (Constants.DYNAMIC_REVIEW_STATE) {
                    ToastUtils.toast("提示已用完")
                } else {
                    DialogUtils.showNoHelp(this@GameActivity) {
                        NormalAdDialogUtils.showRewardAd(
                            this@GameActivity, mViewBinding.rlGameRootView,
                            "in_ts_video"
                        ) {
                            getHelp(2, position, question)
                        }
                    }.show()
                }
            }
        }

        override fun onAnswerViews(vararg views: View) {
            DataTracker.track("dt", "xx_c", mQuestion?.id.toString(), "1")
            if (views.isNotEmpty() && !Constants.DYNAMIC_REVIEW_STATE) {
                // Flies coins from the answered views toward ivGameModeCoinGift, the target set in
                // initView.
                mViewBinding.gameMoveGoldView.fly(5, *views)
                // 重置监听器
                mViewBinding.gameMoveGoldView.setOnAnimListen(null)
            }
        }

        override fun onLuckyBag(position: Int, question: Question?) {
            DataTracker.track("dt", "fd_c")
            getLuckyBag()
        }

        override fun onShowPlayMethod(question: Question?) {
            DataTracker.track("dt", "zmw_c")
            PlayMethodDialog(this@GameActivity, question).show()
        }

        override fun onProverbAnswered(index: Int) {
        }

        override fun onWrongAnswer() {
            DataTracker.track("dt", "xx_c", mQuestion?.id.toString(), "0")
        }
    }


    override fun createObserver() {
        // Each new barrier resets the position and title before loadBarrier shows its first
        // question.
        mViewModel.barrierLiveData.observe(this) {
            stage = it.stage
            currentPosition = 0
            mViewBinding.tvTitle.text = "第${it.stage}关"
            // With currentPosition 0 and questionNumb 3, this reads "本关答题：1/3题".
            mViewBinding.tvTitleSon.text = "本关答题：${currentPosition + 1}/${questionNumb}题"
            // Applied before loadBarrier, so both views already hold the new hint count when the
            // first question appears.
            applyHelpCount(it.tipsRestTime)//设置提示次数
            loadBarrier(it)
        }

        // Coins fly from the fortune bag of whichever view matches the current question type, and
        // then the coin balance is refreshed.
        mViewModel.tipsLiveData.observe(this) {
            if (mQuestion?.questionType == 1) {
                mViewBinding.gameMoveGoldView.fly(
                    5, mViewBinding.gameProverbView.gameTipsView.fortuneBag
                )
            } else {
                mViewBinding.gameMoveGoldView.fly(
                    5, mViewBinding.gameSingleView.gameTipsView.fortuneBag
                )
            }
            mViewBinding.gameMoveGoldView.setOnAnimListen(null)
            CoinInfoLiveData.refresh()
            //这个地方用完进入视频权，隐藏提示功能
            isLastQuestion = false
            updateTipsVisibility(isLastQuestion, mQuestion)
        }
    }

    override fun getData() {
        // Asks for a barrier of questionNumb (3) questions; the result arrives through
        // barrierLiveData.
        mViewModel.loadData(questionNumb)
    }

    override fun initClicks() {
        mViewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        mViewBinding.gameProverbView.setOnGameAnswerListener(gameAnswerListener)
        mViewBinding.gameSingleView.setOnGameAnswerListener(gameAnswerListener)

        mViewBinding.ivGameModeCoinGift.setOnClickListener {
            ToastUtils.toast(getString(R.string.game_new_gift_tips))
        }
    }

    override fun initView() {
        DataTracker.track("dt", "dt_s")
        // Starts looping music, which onDestroy stops with ACTION_STOP.
        startService(Intent(this, MusicService::class.java).putExtra(MusicService.EXTRA_TAG_MUSIC, MusicService.ACTION_PLAY_LOOP))
        mViewBinding.gameMoveGoldView.setTargetView(mViewBinding.ivGameModeCoinGift)
        if (Constants.DYNAMIC_REVIEW_STATE) {
            mViewBinding.ivGameModeCoinGift.gone()
        }
    }


    private fun checkAnswer(question: Question) {
        // Type 0 only shows a toast, so the game does not advance.
        when (question.questionType) {
            0 -> {
                ToastUtils.toast("未知类型")
            }

            else -> {
                mViewModel.checkAnswer(
                    question.id,
                    CheckAnswerHelper.answerFor(question),
                    CheckAnswerHelper.getType(question.questionType)
                ) {
                    // passStage 1 opens the reward route with the stage and the check result, then
                    // closes this screen. Otherwise the next question is shown: from position 1 of
                    // 3 it moves to 2, and the title becomes "3/3".
                    if (it.passStage == 1) {
                        val dataMap = mapOf<String, Any>(
                            "stage" to stage, "checkAnswer" to it
                        )
                        KueRouter.goActivity("/module_game/reward", dataMap)
                        finish()
                    } else {
                        currentPosition++
                        mViewBinding.tvTitleSon.text =
                            "本关答题：${currentPosition + 1}/${questionNumb}题"
                        // Assumes the barrier still has a question at the new position.
                        showQuestion(currentPosition, barrier?.questionList!![currentPosition])
                    }
                }
            }
        }
    }

    /**
     * The question is not shown at once: mQuestion is set, the door is reset, and the view swap
     * waits for onDoorOpen.
     */
    private fun showQuestion(index: Int, question: Question) {
        this.mQuestion = question
        gameGuideTipsView?.hide()
        mViewBinding.gameOpenDoorView.reset()
        mViewBinding.gameOpenDoorView.setGameOpenDoorListen(object : GameOpenDoorView.OpenDoorListener {
            override fun onDoorOpen() {
                // Both views are hidden first so that at most one is visible; question types other
                // than 1 and 2 leave both hidden.
                mViewBinding.gameSingleView.visibility = View.GONE
                mViewBinding.gameProverbView.visibility = View.GONE
                when (question.questionType) {
                    1 -> {
                        mViewBinding.gameProverbView.visibility = View.VISIBLE
                        mViewBinding.gameProverbView.showQuestion(index, question)
                    }

                    2 -> {
                        mViewBinding.gameSingleView.visibility = View.VISIBLE
                        mViewBinding.gameSingleView.showQuestion(index, question)
                    }
                }
            }

            override fun onDoorFinish() {
                super.onDoorFinish()
                if (Constants.DYNAMIC_REVIEW_STATE) return

                if (!isLastQuestion) {
                    // With site 3, the question at index 2 gives 2 + 1 == 3, so the tips control
                    // appears for that question.
                    isLastQuestion = barrier != null && (index + 1 == barrier!!.site)
                }
                updateTipsVisibility(isLastQuestion, question)
            }
        })
    }

    /**
     * Type 1 comes from spending a hint and type 2 from a watched ad. The returned count is
     * applied first, and then the answer is revealed in the view that matches the question type.
     */
    private fun getHelp(type: Int, position: Int, question: Question?) {
        mViewModel.getHelp(type) {
            applyHelpCount(it)
            //显示答案
            if (question?.questionType == 1) {
                mViewBinding.gameProverbView.showHelp(position, question)
            } else {
                mViewBinding.gameSingleView.showHelp(position, question!!)
            }
        }
    }

    private fun getLuckyBag() {
        // The dialog shows the barrier's coin reward. Watching the ad dismisses the dialog, plays
        // the reward ad and then calls watchAd on the view model.
        BaseVbFastDialogFragment<DialogGameRewardAdBinding>().bind(
            this,
            object : DialogBindingDelegate<DialogGameRewardAdBinding> {
                override val bindingInflater: (LayoutInflater, ViewGroup?) -> DialogGameRewardAdBinding
                    get() = { inflater, parent -> DialogGameRewardAdBinding.inflate(inflater, parent, false) }

                override fun initView(dialog: BaseVbFastDialogFragment<DialogGameRewardAdBinding>) {
                    DataTracker.track(
                        "dt", "lh_s", barrier?.stage.toString(), mQuestion?.id.toString()
                    )
                    dialog.mViewBinding.tvCoinNumb.text = "+${barrier?.coin}"
                    dialog.mViewBinding.tvTitle.text = "福袋金币奖励"
                    dialog.mViewBinding.btnClose.setOnClickListener {
                        dialog.dismissAllowingStateLoss()
                    }
                    dialog.mViewBinding.btnWatchAd.setOnClickListener {
                        dialog.dismissAllowingStateLoss()
                        NormalAdDialogUtils.showRewardAd(
                            this@GameActivity,
                            mViewBinding.rlGameRootView,
                            "in_qd_video"
                        ) {
                            mViewModel.watchAd()
                        }
                    }
                }
            }
        ).show()
    }


    private fun loadBarrier(barrier: Barrier) {
        // A barrier that is empty or has no questions is ignored, so the previous barrier and
        // position stay in place.
        if (Utils.isEmpty(barrier) || Utils.isEmpty(barrier.questionList)) {
            return
        }
        this.barrier = barrier
        currentPosition = 0
        val questions = barrier.questionList
        val index = currentPosition
        // Guards the index against the list size before showing the question.
        if (questions != null && index < questions.size && index >= 0) {
            tipsShownCount = 0
            showQuestion(index, questions[index])
        }
    }

    override fun getViewBinding(): ActivityGameThreeBinding {
        return ActivityGameThreeBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // In review state the screen closes at once; otherwise the back-confirmation dialog is
        // shown.
        if (Constants.DYNAMIC_REVIEW_STATE) {
            finish()
            return
        }
        if (backDialog == null) {
            backDialog = DialogUtils.showGameBack(this@GameActivity)
        }
        backDialog?.show()
    }


    /**
     * Both views are updated, so their hint counts stay the same whichever one is visible.
     */
    private fun applyHelpCount(count: Int) {
        helpNumb = count
        mViewBinding.gameProverbView.gameTipsViewListenerImpl?.onHelpCountChanged(count)
        mViewBinding.gameSingleView.gameTipsViewListenerImpl?.onHelpCountChanged(count)
    }

    /**
     * 更新提示显示状态
     */
    private fun updateTipsVisibility(show: Boolean, question: Question?) {
        // Question types other than 1 and 2 leave both tips controls unchanged.
        if (question?.questionType == 1) {
            mViewBinding.gameProverbView.gameTipsView.setTipsVisible(show)
        } else if (question?.questionType == 2) {
            mViewBinding.gameSingleView.gameTipsView.setTipsVisible(show)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the game views' and animation view's resources before telling the music service
        // to stop.
        mViewBinding.gameProverbView.clearCallbacks()
        mViewBinding.gameSingleView.reset()
        gameGuideTipsView?.release()
        mViewBinding.gameMoveGoldView.reset()
        startService(Intent(this, MusicService::class.java).putExtra(MusicService.EXTRA_TAG_MUSIC, MusicService.ACTION_STOP))
    }
}
