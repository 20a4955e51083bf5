/*
 * Builds a PlayerActivity with a title extra, after loading the static config, and drives its
 * YinzToolbar through the right, left and centre slots. Right views live in rightFrame: plain
 * additions append, a false flag prepends, and an icon button replaces them all. Setting a left or
 * centre view clears the toolbar's other children, and a later right view puts rightFrame back on
 * the toolbar.
 */
package com.belravel.common.android.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The YinzToolbar title bar of a menu activity. */
@RunWith(RobolectricTestRunner.class)
public class YinzToolbarTest
{
	@Test
	public void titleRightLeftCenterViewsAndClickThrough()
	{
		Config.loadStaticConfig();
		Intent intent = PlayerActivity.getIntent(RuntimeEnvironment.getApplication(), "101").putExtra("YinzMenuActivity title param", "Lamar Jackson");
		YinzMenuActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
		YinzToolbar bar = activity.titlebar;
		assertEquals("Lamar Jackson", bar.getTitle().toString());

		View a = new View(activity), b = new View(activity), c = new View(activity);
		bar.setRightView(a);
		bar.setAdditionalRightView(activity, b);
		bar.setAdditionalRightView(activity, c, false);
		assertEquals(3, bar.rightFrame.getChildCount());
		assertSame(c, bar.rightFrame.getChildAt(0));
		assertSame(a, bar.rightFrame.getChildAt(1));
		// The order is c, a, b: the false flag put c before a, while b was appended after it.
		assertSame(b, bar.rightFrame.getChildAt(2));

		View button = bar.setRightIconButton(android.R.drawable.ic_menu_add, R.layout.titlebar_button_icon, R.id.titlebar_button_icon, null, 0);
		assertSame(button, bar.rightFrame.getChildAt(0));
		// The icon button replaced all three earlier right views.
		assertEquals(1, bar.rightFrame.getChildCount());
		assertNotNull(((ImageView) button.findViewById(R.id.titlebar_button_icon)).getDrawable());
		assertNotNull(bar.setAdditionalRightIconButton(activity, android.R.drawable.ic_menu_add, null, 1).getDrawable());

		bar.setLeftView(a);
		assertEquals(1, bar.getChildCount());
		assertSame(a, bar.getChildAt(0));
		// a right view set after the left or the centre view goes on the toolbar
		bar.setRightView(new View(activity));
		assertSame(bar, bar.rightFrame.getParent());
		bar.setCenterView(b);
		assertEquals(1, bar.getChildCount());
		assertSame(b, bar.getChildAt(0));
		bar.setAdditionalRightView(activity, new View(activity));
		assertSame(bar, bar.rightFrame.getParent());

		bar.setAdditionalLeftView(c, true);
		// The children now run b, rightFrame, c, so hiding from index 2 hides only c.
		bar.hideChildrenFromIndex(2);
		assertEquals(View.VISIBLE, b.getVisibility());
		assertEquals(View.VISIBLE, bar.rightFrame.getVisibility());
		assertEquals(View.GONE, c.getVisibility());
		Button done = bar.setRightTextButton("Done", null);
		// A text button set on the right is pinned to the toolbar's right edge.
		assertEquals(Gravity.RIGHT, ((Toolbar.LayoutParams) done.getLayoutParams()).gravity);

		bar.setAllowClickThrough(true);
		// With click-through on, the toolbar does not consume a touch, so the touch reaches the
		// views below it.
		assertFalse(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
	}
}
