/*
 * getFeatures hands back the constructor's own array, not a copy.
 */
package standin;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/** The route of an outside SDK's screen that is not served: its feature names open StandInActivity. */
public abstract class StandInResolver extends AbstractYcUrlResolver
{
	private final String name;
	private final String[] features;

	protected StandInResolver(String name, String... features)
	{
		this.name = name;
		this.features = features;
	}

	@Override
	public Intent resolve(YCUrl ycUrl, Context context)
	{
		return StandInActivity.intent(context, name, ycUrl);
	}

	@Override
	public String[] getFeatures()
	{
		return features;
	}
}
