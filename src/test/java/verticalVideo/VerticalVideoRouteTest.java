/*
 * Resolves a VERTICAL_VIDEO link listing two video files, starts VerticalVideoActivity_Impl_nfl
 * with the intent, and checks that its pager attaches one page fragment at a time, each bound to
 * its own URL.
 */
package verticalVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import verticalVideo.pageTypes.ExoVideoPageFragment;

/** The vertical video route of this NFL app. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideoRouteTest
{
	@Test
	public void theRouteOpensTheNflScreenOnePageAtATime()
	{
		Intent intent = YCUrlResolver.get().resolveUrl(new YCUrl("yc://feature/VERTICAL_VIDEO?videos=file:///v/1.mp4,file:///v/2.mp4"), RuntimeEnvironment.getApplication());
		VerticalVideoActivity_Impl activity = Robolectric.buildActivity(VerticalVideoActivity_Impl_nfl.class, intent).setup().get();
		// Idling the main looper lets the pager attach its first page.
		shadowOf(Looper.getMainLooper()).idle();
		List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
		assertEquals(1, pages.size());
		ExoVideoPageFragment first = (ExoVideoPageFragment) pages.get(0);
		assertEquals("file:///v/1.mp4", first.getPage().getVideoUrl());

		// false skips the scroll animation so the switch completes on the next idle.
		activity.getPager().setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		// The new page is taken as the last fragment in the manager's list.
		ExoVideoPageFragment second = (ExoVideoPageFragment) activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
		assertEquals("file:///v/2.mp4", second.getPage().getVideoUrl());
		// Moving on builds a new fragment rather than rebinding the first.
		assertNotSame(first, second);
	}
}
