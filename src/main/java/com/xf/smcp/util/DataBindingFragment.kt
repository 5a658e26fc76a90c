/*
 * Inflates the layout at layoutId through DataBinding and ties the binding to the view lifecycle.
 * It hands the binding to subclasses via onBindingCreated before the view is returned, and drops
 * it when the view is destroyed.
 */
package com.xf.smcp.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Base Fragment holding a DataBinding instance.
 */
abstract class DataBindingFragment<B : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : Fragment() {

    private var _binding: B? = null

    /**
     * Throws if read outside the span from onCreateView to onDestroyView, where _binding is null.
     */
    val binding: B
        get() = _binding!!

    open fun onBindingCreated(binding: B) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // With viewLifecycleOwner, LiveData bound in the layout stops updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        onBindingCreated(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no binding after its view is gone.
        _binding = null
    }
}
