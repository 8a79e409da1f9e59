package com.galrelor.brandedapp.e.differ

import com.galrelor.brandedapp.feature.common.lists.SelectableAdapter

interface DifferSelectableAdapter<D, L: List<D>> : DifferAdapter<D, L>, SelectableAdapter
