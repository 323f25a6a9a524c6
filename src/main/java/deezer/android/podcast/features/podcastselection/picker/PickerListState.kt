package deezer.android.podcast.features.podcastselection.picker

import unnamed.xh0
import unnamed.zz

/**
 * State of the list area. Loading is pushed at the start of every getViewModel call.
 */
sealed class PickerListState {
    object Loading : PickerListState()
    data class Success(val legoData: xh0) : PickerListState()
    data class Error(val errorPlaceHolderModel: zz) : PickerListState()
}
