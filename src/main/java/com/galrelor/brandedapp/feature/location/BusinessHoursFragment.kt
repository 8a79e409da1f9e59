/*
 * Shows the selected location's opening hours as a list. It gives the RecyclerView an adapter,
 * observes the view model's hours, and asks it to load them. Successful results are turned into
 * day rows using the context; any other result is ignored, so the list keeps what it last showed.
 */
package com.galrelor.brandedapp.feature.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.location.presentation.mapper.toPresentation
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The selected location's opening hours, one row per day.
 */
class BusinessHoursFragment : Fragment() {

    private val model by viewModel<BusinessHoursViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_business_hours, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh adapter for each view, so rows do not outlive the view.
        val adapter = BusinessHoursAdapter()
        view.findViewById<RecyclerView>(R.id.operationHours).adapter = adapter

        model.locationHours.observe(viewLifecycleOwner, Observer { result ->
            if (result is Result.Success) {
                // Day rows are built with requireContext, which is available here because the
                // observer runs only while the view's lifecycle is active.
                adapter.submit(result.value.toPresentation(requireContext()))
            }
        })
        // Loading is asked for after the observer is attached, and again on every view creation,
        // such as on return from the back stack.
        model.loadHours()
    }
}
