package com.zm.gameproverb.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A screen with a ViewModel (made from the first type argument) and a view binding set as content.
 * onCreate then calls initView, initClicks, createObserver and getData, in that order.
 */
abstract class BaseVmDbActivity<VM : ViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mViewBinding: VB

    abstract fun getViewBinding(): VB
    abstract fun initView()
    abstract fun initClicks()
    abstract fun createObserver()
    abstract fun getData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subclass must name the ViewModel class directly in its superclass (not a type variable).
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = ViewModelProvider(this).get(vmClass)
        mViewBinding = getViewBinding()
        setContentView(mViewBinding.root)
        initView()
        initClicks()
        createObserver()
        getData()
    }
}
