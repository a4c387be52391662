/*
 * Each call builds a new DataViewModelFactory and asks it for a BaseDataViewModel.
 */
package fr.welvivik.whitelabel.core.base

import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataViewModelFactory

object FeatureViewModelProvider : () -> BaseDataViewModel {
    override fun invoke(): BaseDataViewModel =
        DataViewModelFactory(true).create(BaseDataViewModel::class.java)
}
