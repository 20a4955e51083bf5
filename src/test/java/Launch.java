/*
 * Runs one app screen inside Robolectric from the command line, with every step in launch().
 * Shared static state is set before anything can read it: ConnectionFactory.BASE_URL points at the
 * local feed server, and the account and content providers exist before the onboarding config is
 * fetched and the intent is built. settle, find and texts all work on the list views() builds. So
 * what is waited on, clicked and printed comes from the same depth-first pass over the activity
 * window and any showing dialog. The feed server is stopped in finally whether the run succeeds or
 * fails.
 */
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.chartbeat.androidsdk.Tracker;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does only the host's part, like `adb shell am start`, on a phone-sized screen.
 * mvn -q test -Dtest=Launch -Dlaunch=MAIN | 'yc://feature/INJ' | a.b.SomeActivity [-Dextras='key=value;key2=value2']
 *   [-Dfeed=folder] [-Dclick='Text'] [-Dopen='yc://...'] [-Dpng=target/screen.png] [-Dwait=seconds] [-Daccount='{"displayName":"Pat Fan"}'] [-Drepeat=N]
 * Robolectric creates the application from the manifest; this creates its content providers, serves the feed
 * folder (stubs/feed) with stubs/FeedServer on 127.0.0.1 as the feed base URL (ConnectionFactory.BASE_URL), opens
 * the launcher activity (MAIN), the activity a yc:// URL resolves to, or an activity class with string extras; lets
 * the loaders finish; clicks the view showing the -Dclick text; prints the visible texts and the next started intent;
 * writes a PNG of the screen; -Dopen resolves a link from the screen as a tap on it would, and the Chartbeat
 * tracker's page view is printed; -Drepeat=N opens the screen N times, the earlier ones closed. -Daccount stores a signed-in account (BelravelAccountManager's JSON) as the run's input.
 * Without -Dlaunch it returns at once.
 */
@RunWith(Launch.Runner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class Launch
{
	/**
	 * Read once at class load, because the runner's static block needs it before any test runs.
	 */
	private static final String LAUNCH = System.getProperty("launch");

	/** Draws for real (native graphics) when launching, where Robolectric has its native runtime. */
	public static class Runner extends RobolectricTestRunner
	{
		static {
			// Set in a static initializer so the property exists before the first runner is
			// constructed and Robolectric configures its sandbox. On other hosts the default
			// graphics mode stays.
			if (LAUNCH != null && (System.getProperty("os.arch").matches("amd64|x86_64") || System.getProperty("os.name").startsWith("Mac")))
				System.setProperty("robolectric.graphicsMode", "NATIVE");
		}

		public Runner(Class<?> testClass) throws InitializationError
		{
			super(testClass);
		}
	}

	@Test
	public void launch() throws Exception
	{
		if (LAUNCH == null)
			return;
		// Port 0 asks the system for any free port, and the actual port is read back from the
		// server address.
		HttpServer feeds = FeedServer.start(new File(System.getProperty("feed", "stubs/feed")), 0);
		try {
			ConnectionFactory.BASE_URL = "http://127.0.0.1:" + feeds.getAddress().getPort() + "/";
			Application app = RuntimeEnvironment.getApplication();
			// Written with commit before any screen is built, so code reading the account at
			// creation sees it.
			if (System.getProperty("account") != null)
				app.getSharedPreferences(BelravelAccountManager.PREFERENCES, 0).edit()
						.putString(BelravelAccountManager.KEY_ACCOUNT, System.getProperty("account")).commit();
			// the manifest's content providers, which the system would create for the app
			ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
			// getPackageInfo leaves providers null when the manifest declares none.
			for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers)
				Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
			// the app asked its onboarding config of config_base_url when it was created; ask this feed server
			ModernOnboardingManager.init(app, ConnectionFactory.BASE_URL + "config/");
			// Polls up to 40 times, 50 ms apart, running the looper each time. So it waits at most
			// about two seconds for the config and then goes on without it.
			for (int i = 0; i < 40 && ModernOnboardingManager.getInstance().getValue() == null; i++) {
				Thread.sleep(50);
				shadowOf(getMainLooper()).idle();
			}

			Intent intent;
			if (LAUNCH.equals("MAIN")) {
				intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			} else if (LAUNCH.contains("://")) {
				intent = YCUrlResolver.get().resolveUrl(new YCUrl(LAUNCH), app);
				// Drops any intent queued while resolving, so the started line later reports only
				// what the screen itself starts.
				shadowOf(app).getNextStartedActivity();
			} else {
				intent = new Intent().setClassName(app, LAUNCH);
				// Each entry splits at its first '=', so "team=a=b" gives key team and value
				// "a=b". Entries without '=' are skipped, and all extras are strings.
				for (String extra : System.getProperty("extras", "").split(";"))
					if (extra.contains("="))
						intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
			if (intent == null || intent.getComponent() == null)
				throw new AssertionError("no activity to open for " + LAUNCH);
			System.out.println("open: " + describe(intent));
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// Starts at 1, so -Drepeat=3 builds and tears down two screens and keeps the third.
			// The default of 1 skips the loop.
			for (int i = 1; i < Integer.getInteger("repeat", 1); i++)
				Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy();
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			settle(activity);

			String click = System.getProperty("click");
			if (click != null) {
				View view = find(activity, click);
				if (view == null)
					throw new AssertionError("no view shows \"" + click + "\"");
				// Climbs from the text to its nearest clickable ancestor, since a label often sits
				// inside a clickable row. If no ancestor is clickable, it clicks the topmost view
				// reached.
				while (!view.isClickable() && view.getParent() instanceof View)
					view = (View) view.getParent();
				System.out.println("click: " + click);
				view.performClick();
				settle(activity);
			}

			String open = System.getProperty("open");
			if (open != null) {
				System.out.println("open link: " + open);
				// A link resolved here counts like a tap: any intent it starts is what the started
				// line below reports.
				YCUrlResolver.get().resolveUrl(new YCUrl(open), activity);
			}

			for (String text : texts(views(activity)))
				System.out.println("  " + text);
			if (ShadowToast.getTextOfLatestToast() != null)
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			Intent next = shadowOf(app).getNextStartedActivity();
			System.out.println("started: " + (next == null ? "none" : describe(next)));
			// The Tracker fields are static, so they show the last values set anywhere during the
			// run.
			System.out.println("chartbeat: view=" + Tracker.viewId + " title=" + Tracker.title + " sections=" + Tracker.sections
					+ " authors=" + Tracker.authors + " interactions=" + Tracker.interactions);
			// Drawn after all the printing, so the PNG shows the settled final screen.
			png(activity.getWindow().getDecorView(), new File(System.getProperty("png", "target/screen.png")));
		} finally {
			feeds.stop(0);
		}
	}

	/** Runs the main looper (and its clock) until the windows' views and texts stay the same for a second, or -Dwait seconds. */
	private static void settle(Activity activity) throws InterruptedException
	{
		String last = "";
		// end is wall-clock time: -Dwait=3 stops polling about three real seconds later, even if
		// the screen keeps changing.
		long end = System.currentTimeMillis() + 1000 * Long.parseLong(System.getProperty("wait", "10"));
		// Each pass moves the looper clock 100 ms, and ten equal snapshots in a row, about a
		// second of looper time, end the wait. The first pass never matches, because a snapshot
		// always starts with a count and last starts empty.
		for (int same = 0; same < 10 && System.currentTimeMillis() < end; ) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
			List<View> views = views(activity);
			// The view count is part of the snapshot, so views that appear without text still
			// count as a change.
			String now = views.size() + " " + texts(views);
			same = now.equals(last) ? same + 1 : 0;
			last = now;
		}
	}

	/** The views of the activity's window, then of the latest dialog while it shows, in drawing order. */
	private static List<View> views(Activity activity)
	{
		List<View> views = add(activity.getWindow().getDecorView(), new ArrayList<>());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's views come after the activity's, so find picks a matching activity view
		// before one in the dialog.
		return dialog != null && dialog.isShowing() ? add(dialog.getWindow().getDecorView(), views) : views;
	}

	private static List<View> add(View view, List<View> views)
	{
		// Each parent comes before its children, which follow in child index order.
		views.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				add(((ViewGroup) view).getChildAt(i), views);
		return views;
	}

	/** The texts of the shown TextViews (buttons too). */
	private static List<String> texts(List<View> views)
	{
		List<String> texts = new ArrayList<>();
		// isShown needs the view and all its ancestors to be visible and attached. Empty texts are
		// left out.
		for (View view : views)
			if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
				texts.add(((TextView) view).getText().toString());
		return texts;
	}

	private static View find(Activity activity, String text)
	{
		// Only an exact whole-text match counts. contentEquals compares characters, so styled text
		// matches its plain string.
		for (View view : views(activity))
			if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()))
				return view;
		return null;
	}

	private static String describe(Intent intent)
	{
		StringBuilder text = new StringBuilder(String.valueOf(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName()));
		if (intent.getData() != null)
			text.append(" data=").append(intent.getData());
		Bundle extras = intent.getExtras();
		if (extras != null)
			for (String key : extras.keySet())
				text.append(" [").append(key).append("=").append(extras.get(key)).append("]");
		return text.toString();
	}

	private static void png(View view, File file) throws Exception
	{
		// createBitmap rejects a zero width or height, so a view not yet laid out gives a 1x1
		// image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Creates the target folder, such as target/, when it is missing.
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("png: " + file);
	}
}
