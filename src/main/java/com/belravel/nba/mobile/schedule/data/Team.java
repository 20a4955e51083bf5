/*
 * Copies four attributes of a feed element into public fields when it is constructed. Each value
 * is whatever getAttributeWithName returns; no defaults are applied here.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.xml.Node;

/**
 * A team of the schedule, from the attributes of its feed element: name, record, logo_url, tricode.
 */
public class Team
{
	public String name;
	public String record;
	public String logo_url;
	public String tricode;

	public Team(Node node)
	{
		name = node.getAttributeWithName("name");
		record = node.getAttributeWithName("record");
		logo_url = node.getAttributeWithName("logo_url");
		tricode = node.getAttributeWithName("tricode");
	}
}
