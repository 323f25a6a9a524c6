package deezer.android.podcast.features.podcastselection.picker

import unnamed.ErrorPlaceHolderModel
import unnamed.LegoData

/**
 * State of the list area. Loading is pushed at the start of every loadPodcasts call.
 */
sealed class PickerListState {
    object Loading : PickerListState()
    data class Success(val legoData: LegoData) : PickerListState()
    data class Error(val errorPlaceHolderModel: ErrorPlaceHolderModel) : PickerListState()
}
