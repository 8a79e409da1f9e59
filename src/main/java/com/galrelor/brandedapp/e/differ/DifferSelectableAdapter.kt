/*
 * Combines the DifferAdapter contract with SelectionAdapter for adapters that support selection.
 */
package com.galrelor.brandedapp.e.differ

interface DifferSelectableAdapter<D, L: List<D>> : DifferAdapter<D, L>, SelectionAdapter
