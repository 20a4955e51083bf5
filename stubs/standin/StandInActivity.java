/*
 * The screen is one TextView: name, newline, link; a missing extra shows as the text null.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belravel.common.android.util.YCUrl;

/**
 * A plain screen standing in for the screens of outside SDKs that are not served (VenueNext, SeatGeek, IGotIt, the
 * Unity player): it shows the name of what it stands for and the link that opened it.
 */
public class StandInActivity extends Activity
{
	public static final String EXTRA_NAME = "stand-in name";
	public static final String EXTRA_URL = "stand-in url";

	public static Intent intent(Context context, String name, YCUrl url)
	{
		return new Intent(context, StandInActivity.class).putExtra(EXTRA_NAME, name).putExtra(EXTRA_URL, url.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra(EXTRA_NAME) + "\n" + getIntent().getStringExtra(EXTRA_URL));
		setContentView(text);
	}
}
