package game.core.base.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zm.gameproverb.base.BaseVbFastDialogFragment

/** Says how a BaseVbFastDialogFragment inflates its binding and fills its views. */
interface DialogBindingDelegate<VB : ViewBinding> {
    val bindingInflater: (LayoutInflater, ViewGroup?) -> VB

    fun initView(dialog: BaseVbFastDialogFragment<VB>)
}
