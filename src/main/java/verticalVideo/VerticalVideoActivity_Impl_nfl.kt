/*
 * Specializes VerticalVideoActivity_Impl so each video page is built as an ExoVideoPageFragment.
 */
package verticalVideo

import androidx.lifecycle.MutableLiveData
import verticalVideo.pageTypes.ExoVideoPageFragment

class VerticalVideoActivity_Impl_nfl : VerticalVideoActivity_Impl() {
    // Videos are never prefetched in this variant.
    override val prefetchVideos: Boolean = false

    override fun createNewVideoPageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (String) -> Unit,
    ): ExoVideoPageFragment {
        // Arguments pass through unchanged; the fragment holds the caller's own MutableLiveData
        // instance, so selection changes are shared.
        return ExoVideoPageFragment(page, selectedPageData, openCallback)
    }
}
