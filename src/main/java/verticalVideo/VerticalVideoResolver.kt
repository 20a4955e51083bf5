/*
 * Turns the videos query parameter of a vertical video link into page models and an intent for the
 * activity class given at construction, which is VerticalVideoActivity_Impl or a subclass.
 */
package verticalVideo

import android.content.Context
import android.content.Intent
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl

/**
 * The vertical video route, yc://feature/VERTICAL_VIDEO?videos=URL1,URL2: opens the given activity with one page
 * per video URL.
 */
class VerticalVideoResolver(private val activityClass: Class<out VerticalVideoActivity_Impl>) : AbstractYcUrlResolver() {
    override fun resolve(ycUrl: YCUrl, context: Context): Intent {
        // Example: videos=a.mp4,,b.mp4, gives pages with ids "0" and "1" for a.mp4 and b.mp4, with
        // empty titles and no link. The ArrayList keeps the extra Serializable.
        val pages = ArrayList(ycUrl.getQueryParameter("videos").split(",").filter { it.isNotEmpty() }
            .mapIndexed { i, url -> VerticalVideoPageModel(i.toString(), "", url) })
        return Intent(context, activityClass).putExtra(VerticalVideoActivity_Impl.EXTRA_PAGES, pages)
    }

    override fun getFeatures() = arrayOf("VERTICAL_VIDEO")
}
