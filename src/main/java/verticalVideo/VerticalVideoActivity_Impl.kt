/*
 * Builds a full-screen vertical ViewPager2 from the page list in the launching intent and gives
 * each page a fragment from createNewVideoPageFragment. All page fragments share selectedPageData,
 * which the page-change callback sets to the index on screen. Each also gets a callback that opens
 * a link through ACTION_VIEW. A missing or mistyped extra gives an empty pager.
 */
package verticalVideo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import verticalVideo.pageTypes.ExoVideoPageFragment

/**
 * Shows the pages of its route, one vertical swipe each; every page comes from createNewVideoPageFragment.
 */
open class VerticalVideoActivity_Impl : AppCompatActivity() {
    open val prefetchVideos: Boolean = true

    val selectedPageData = MutableLiveData<Int>()
    lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val pages = intent.getSerializableExtra(EXTRA_PAGES) as? ArrayList<VerticalVideoPageModel> ?: arrayListOf()
        pager = ViewPager2(this)
        // A view id lets the pager and its adapter save and restore their state when the activity
        // is recreated.
        pager.id = android.R.id.list
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps one page on each side of the current one built, so a neighbour's fragment has
        // created and prepared its player before it is swiped in.
        if (prefetchVideos) pager.offscreenPageLimit = 1
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int): Fragment =
                createNewVideoPageFragment(pages[position], selectedPageData) { url ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPageData.value = position
            }
        })
        setContentView(pager)
    }

    /**
     * Open so a subclass can return its own ExoVideoPageFragment subclass. The adapter calls it
     * whenever it needs the fragment for a position.
     */
    open fun createNewVideoPageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (String) -> Unit,
    ): ExoVideoPageFragment = ExoVideoPageFragment(page, selectedPageData, openCallback)

    companion object {
        const val EXTRA_PAGES = "vertical video pages"
    }
}
