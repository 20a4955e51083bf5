package com.belravel.common.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the loading screens rest on: feed XML, app links, request URLs, sticky events. */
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
		assertEquals(7, teams.get(0).getIntAttributeWithName("Rank", 7));
		assertEquals(2, teams.get(0).getChildWithName("Wed").getIntAttributeWithName("Rank", 0));
		assertEquals("N", teams.get(0).getTextForChild("Wed"));
		assertNull(teams.get(1).getTextForChild("Wed"));
		assertNull(teams.get(1).getChildWithName("Wed"));
	}

	@Test
	public void ycUrlParts()
	{
		YCUrl url = new YCUrl("yc://feature/INJ?teamID=BAL");
		assertEquals(List.of(true, "feature", "INJ", "BAL", ""),
				List.of(url.isYCLink(), url.getType(), url.getName(), url.getQueryParameter("teamID"), url.getQueryParameter("gameID")));
		assertEquals(false, new YCUrl("https://example.org/a").isYCLink());
	}

	@Test
	public void requestIsBasePathIdDefaultAndExtraParameters()
	{
		ConnectionFactory.BASE_URL = "http://127.0.0.1:9/feeds/";
		ConnectionFactory.DEFAULT_PARAMETERS.put("app", "NFL_BAL");
		Request request = ConnectionFactory.buildRequest(ConnectionFactory.buildUrl("injury/team", "BAL"), Map.of("preview", "true"), Map.of("X-H", "v"));
		ConnectionFactory.DEFAULT_PARAMETERS.clear();
		assertEquals("http://127.0.0.1:9/feeds/injury/team/BAL?app=NFL_BAL&preview=true", request.url().toString());
		assertEquals("v", request.header("X-H"));
		assertEquals("http://127.0.0.1:9/feeds/injury", ConnectionFactory.buildUrl("injury", ""));
	}

	@Test
	public void stickyEventReachesLaterHandlersUntilRemoved()
	{
		List<Object> got = new ArrayList<>();
		RxBus bus = RxBus.getNamedInstance("VIDEO_Q_BUS");
		bus.postSticky("clicked");
		bus.register(String.class, got::add).unsubscribe();
		bus.removeLastStickyEvent();
		bus.register(String.class, got::add);
		bus.post(1);
		bus.post("next");
		assertEquals(List.of("clicked", "next"), got);
	}
}
