/*
 * Builds each dialog by handing BaseVbFastDialogFragment a delegate: bindingInflater makes the
 * view binding, and initView sets up its views through dialog.mViewBinding, so initView must run
 * after the binding is inflated. Callers show the returned fragment themselves. The click lambdas
 * hold the activity and onWatch for as long as the dialog lives.
 */
package com.zm.gameproverb.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.zm.gameproverb.base.BaseVbFastDialogFragment
import com.zm.gameproverb.databinding.DialogGameBackBinding
import com.zm.gameproverb.databinding.DialogGameRewardAdBinding
import game.core.base.dialog.DialogBindingDelegate

/** The game screen's dialogs, returned unshown. */
object DialogUtils {

    /** Stay dismisses the dialog; leave also finishes the activity. */
    fun showGameBack(activity: FragmentActivity): BaseVbFastDialogFragment<DialogGameBackBinding> {
        return BaseVbFastDialogFragment<DialogGameBackBinding>().bind(
            activity,
            object : DialogBindingDelegate<DialogGameBackBinding> {
                // This is a getter, so each read returns a new lambda, and each call of that
                // lambda inflates a fresh binding.
                override val bindingInflater: (LayoutInflater, ViewGroup?) -> DialogGameBackBinding
                    get() = { inflater, parent -> DialogGameBackBinding.inflate(inflater, parent, false) }

                override fun initView(dialog: BaseVbFastDialogFragment<DialogGameBackBinding>) {
                    dialog.mViewBinding.btnStay.setOnClickListener {
                        // dismissAllowingStateLoss does not throw when the activity's state has
                        // already been saved, unlike dismiss.
                        dialog.dismissAllowingStateLoss()
                    }
                    dialog.mViewBinding.btnLeave.setOnClickListener {
                        dialog.dismissAllowingStateLoss()
                        // Leave closes the game screen directly; the back-press test expects
                        // isFinishing right after this click, without idling.
                        activity.finish()
                    }
                }
            }
        )
    }

    /** The helps are used up: watch dismisses the dialog, then calls onWatch; close dismisses it. */
    fun showNoHelp(
        activity: FragmentActivity,
        onWatch: () -> Unit
    ): BaseVbFastDialogFragment<DialogGameRewardAdBinding> {
        return BaseVbFastDialogFragment<DialogGameRewardAdBinding>().bind(
            activity,
            object : DialogBindingDelegate<DialogGameRewardAdBinding> {
                override val bindingInflater: (LayoutInflater, ViewGroup?) -> DialogGameRewardAdBinding
                    get() = { inflater, parent -> DialogGameRewardAdBinding.inflate(inflater, parent, false) }

                override fun initView(dialog: BaseVbFastDialogFragment<DialogGameRewardAdBinding>) {
                    // Reuses the reward-ad layout for the no-help case by overwriting its title,
                    // coin line and button text; the fortune-bag dialog on the same layout shows a
                    // coin count such as "+20" in tvCoinNumb instead.
                    dialog.mViewBinding.tvTitle.text = "提示次数已用完"
                    dialog.mViewBinding.tvCoinNumb.text = "看视频可获得1次提示"
                    dialog.mViewBinding.btnWatchAd.text = "看视频得提示"
                    dialog.mViewBinding.btnClose.setOnClickListener {
                        dialog.dismissAllowingStateLoss()
                    }
                    dialog.mViewBinding.btnWatchAd.setOnClickListener {
                        dialog.dismissAllowingStateLoss()
                        // onWatch runs after the dismiss is requested, so whatever it shows or
                        // grants happens while this dialog is already going away.
                        onWatch()
                    }
                }
            }
        )
    }
}
