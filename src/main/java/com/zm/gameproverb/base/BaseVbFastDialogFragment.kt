package com.zm.gameproverb.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import game.core.base.dialog.DialogBindingDelegate

/**
 * A dialog whose content is a view binding made by its delegate: bind(activity, delegate).show().
 */
open class BaseVbFastDialogFragment<VB : ViewBinding> : DialogFragment() {

    lateinit var mViewBinding: VB
    private var hostActivity: FragmentActivity? = null
    private var delegate: DialogBindingDelegate<VB>? = null

    fun bind(activity: FragmentActivity, delegate: DialogBindingDelegate<VB>): BaseVbFastDialogFragment<VB> {
        hostActivity = activity
        this.delegate = delegate
        return this
    }

    fun show() {
        show(hostActivity!!.supportFragmentManager, javaClass.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A dialog restored by the system has lost its delegate: it just goes away.
        val delegate = delegate
        if (delegate == null) {
            dismissAllowingStateLoss()
            return null
        }
        mViewBinding = delegate.bindingInflater(inflater, container)
        delegate.initView(this)
        return mViewBinding.root
    }
}
