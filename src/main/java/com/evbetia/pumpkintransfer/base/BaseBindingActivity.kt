/*
 * Base activity that builds a view binding from the supplied inflater function and sets its root
 * as the content view in onCreate.
 */
package com.evbetia.pumpkintransfer.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

open class BaseBindingActivity<VB : ViewBinding>(
    val block: (LayoutInflater) -> VB,
) : BaseActivity() {

    /**
     * The binding is created once, on first access.
     */
    val binding: VB by lazy { block(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
