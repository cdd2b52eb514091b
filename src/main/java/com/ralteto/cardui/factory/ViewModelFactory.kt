/*
 * Lets ViewModelProvider obtain DeviceDataModel: create accepts a class only when DeviceDataModel
 * can be assigned to it, and keeps the instance in a companion HashMap under one fixed key, so all
 * factories share it. Any other class throws IllegalArgumentException.
 */
package com.ralteto.cardui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralteto.cardui.model.DeviceDataModel

class ViewModelFactory : ViewModelProvider.Factory {

    // Hands out one shared DeviceDataModel, created on first request
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DeviceDataModel::class.java)) {
            if (hashMapViewModel.containsKey("LiveVModel")) {
                return getViewModel("LiveVModel") as T
            } else {
                addViewModel("LiveVModel", DeviceDataModel())
                return getViewModel("LiveVModel") as T
            }
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

    companion object {
        /**
         * Static, so its entries outlive any ViewModelStore that asked for them.
         */
        val hashMapViewModel = HashMap<String, ViewModel>()

        fun addViewModel(key: String, viewModel: ViewModel) {
            hashMapViewModel[key] = viewModel
        }

        fun getViewModel(key: String): ViewModel? {
            return hashMapViewModel[key]
        }
    }
}
