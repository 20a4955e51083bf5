/*
 * Lays a SurfaceView with the title over its bottom edge in a FrameLayout and ties one ExoPlayer
 * to each view's lifetime. The player is built and prepared in onCreateView, played on resume,
 * paused on pause and released in onDestroyView. Preparing when the view is made lets a page the
 * pager keeps off screen buffer before it is shown.
 */
package verticalVideo.pageTypes

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import verticalVideo.VerticalVideoPageModel

/**
 * A vertical video page: plays its video with ExoPlayer while it is on screen; its title opens the page link.
 * selectedPageData holds the index of the page on screen.
 */
class ExoVideoPageFragment(
    val page: VerticalVideoPageModel,
    val selectedPageData: MutableLiveData<Int>,
    private val openCallback: (String) -> Unit,
) : Fragment() {
    var player: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val surface = SurfaceView(context)
        val title = TextView(context).apply {
            text = page.title
            // A page without a link ignores clicks on its title.
            setOnClickListener { if (page.link.isNotEmpty()) openCallback(page.link) }
        }
        return FrameLayout(context).apply {
            addView(surface)
            // Added after the surface so the title draws over the video, at the bottom of the
            // frame.
            addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }.also {
            // Each new view gets a new player, so a view recreated after onDestroyView plays
            // again.
            player = ExoPlayer.Builder(context).build().apply {
                setVideoSurfaceView(surface)
                setMediaItem(MediaItem.fromUri(page.videoUrl))
                prepare()
            }
        }
    }

    // Only the page on screen is resumed by its pager, so only it plays.
    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        // Cleared so that resume and pause calls with no view do nothing to the released player.
        player = null
    }
}
