/*
 * Two unit checks on shared helpers. The first parses one XML string and probes lookups on it. The
 * second drives a named RxBus through a sticky post, a deregistration and a plain post.
 */
package com.belravel.common.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the loading screens rest on: feed XML, sticky events. */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest
{
	@Test
	public void nodeReadsAttributesChildrenAndText()
	{
		Node root = NodeFactory.nodeFromString("<R><Team Name=\"A\" Rank=\"x\"><Wed Rank=\"2\"> N </Wed><Wed/></Team><Team Name=\"B\"/></R>");
		List<Node> teams = root.getChildrenWithName("Team");
		assertEquals(2, teams.size());
		assertEquals("B", teams.get(1).getAttributeWithName("Name"));
		assertNull(teams.get(1).getAttributeWithName("Missing"));
		// Rank="x" is not a number, so the given default of 7 comes back.
		assertEquals(7, teams.get(0).getIntAttributeWithName("Rank", 7));
		assertEquals(2, teams.get(0).getChildWithName("Wed").getIntAttributeWithName("Rank", 0));
		// The surrounding spaces are trimmed, and the first Wed child is the one read.
		assertEquals("N", teams.get(0).getTextForChild("Wed"));
		assertNull(teams.get(1).getTextForChild("Wed"));
		assertNull(teams.get(1).getChildWithName("Wed"));
	}

	@Test
	public void stickyEventReachesLaterHandlersUntilRemoved()
	{
		List<Object> got = new ArrayList<>();
		RxBus bus = RxBus.getNamedInstance("VIDEO_Q_BUS");
		bus.postSticky("clicked");
		// Registering after postSticky still delivers the sticky "clicked" at once, and this
		// subscription is dropped straight away.
		bus.register(String.class, got::add).unsubscribe();
		bus.removeLastStickyEvent();
		// With the sticky event removed, this handler gets nothing from before. post(1) is
		// filtered out as not a String, which leaves only "next".
		bus.register(String.class, got::add);
		bus.post(1);
		bus.post("next");
		assertEquals(List.of("clicked", "next"), got);
	}
}
