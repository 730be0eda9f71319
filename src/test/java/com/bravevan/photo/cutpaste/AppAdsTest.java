/*
 * Tests the app ad list under Robolectric, with a local HttpServer serving a JSON body and the
 * app.ads.url system property pointing at it. AppAdsLoader fills the static AppUtil.apps, which
 * the adapter and MainActivity read, so that shared state is reset before each test. serve stops
 * any earlier server before starting a new one. The tests cover the adapter's rows, the loader
 * keeping an earlier list on bad bodies or no server, and MainActivity's list with and without a
 * network.
 */
package com.bravevan.photo.cutpaste;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.bravevan.photo.cutpaste.utils.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppAdsTest
{
	/**
	 * org.json accepts single quotes, so the body needs no escaping; the first package equals the
	 * app's own and the second does not, which the icon assertions rely on.
	 */
	static final String TWO_APPS = "{'success':1,'app_list':["
			+ "{'app_name':'Own','p_name':'com.bravevan.photo.cutpaste','icon_url':''},"
			+ "{'app_name':'Other','p_name':'com.example.other','icon_url':''}]}";
	HttpServer server;
	/**
	 * The handler runs on the server's thread while the test reads the count on its own thread.
	 */
	volatile int hits;

	@Before
	public void setUp()
	{
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		// Clears the static list so a list left by an earlier test cannot make a later assertion
		// pass.
		AppUtil.apps = null;
	}

	@After
	public void tearDown()
	{
		if (server != null)
			server.stop(0);
	}

	/** Serves body on 127.0.0.1 and points the app ad list url at it. */
	void serve(String body) throws Exception
	{
		// Lets one test serve twice without leaving the earlier server bound.
		tearDown();
		// Port 0 lets the system pick a free port, which is read back when the url is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits++;
			// The length counts chars, which matches the bytes written because every body here is
			// ASCII.
			exchange.sendResponseHeaders(200, body.length());
			exchange.getResponseBody().write(body.getBytes());
			exchange.close();
		});
		server.start();
		System.setProperty("app.ads.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	static void load() throws Exception
	{
		// The activity is built but not created, so its onCreate starts no second load; get waits
		// at most ten seconds and throws on timeout.
		new AppAdsLoader(Robolectric.buildActivity(MainActivity.class).get()).execute().get(10, TimeUnit.SECONDS);
	}

	/** The app name and package that a row shows. */
	static String shown(View row)
	{
		return ((TextView) row.findViewById(R.id.txtAdAppTitle)).getText() + " "
				+ ((TextView) row.findViewById(R.id.txtAdAppPackage)).getText();
	}

	@Test
	public void adapterShowsAppsWithRateOnOwnPackageAndInstallOnOthers() throws Exception
	{
		AppAdListAdapter adapter = new AppAdListAdapter(RuntimeEnvironment.getApplication(),
				new JSONObject(TWO_APPS).getJSONArray("app_list"));
		View own = adapter.getView(0, null, null), other = adapter.getView(1, null, null);
		assertEquals("Own com.bravevan.photo.cutpaste", shown(own));
		assertEquals("Other com.example.other", shown(other));
		ImageView rate = own.findViewById(R.id.btnAdAppInstall), install = other.findViewById(R.id.btnAdAppInstall);
		assertEquals(R.drawable.ic_star_rate, shadowOf(rate.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_download, shadowOf(install.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void loaderFillsAppsInOrder() throws Exception
	{
		serve(TWO_APPS);
		load();
		assertEquals(2, AppUtil.apps.length());
		assertEquals("Other", AppUtil.apps.getJSONObject(1).getString("app_name"));
	}

	@Test
	public void loaderKeepsEarlierAppsOnFailureUnreadableBodyOrNoServer() throws Exception
	{
		// The same instance is kept so assertSame can tell whether the loader replaced it; each
		// body doubles as the failure message.
		JSONArray earlier = AppUtil.apps = new JSONArray();
		for (String body : new String[] {"{'success':0}", "not json"})
		{
			serve(body);
			load();
			assertSame(body, earlier, AppUtil.apps);
		}
		// With the server stopped, the connection to the old port fails.
		tearDown();
		load();
		assertSame(earlier, AppUtil.apps);
	}

	/** Starts the app and idles its main looper until its list shows rows, at most five seconds. */
	ListView start() throws Exception
	{
		ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().getListView();
		// Idling the main looper runs posted work such as onPostExecute; 50 rounds of 100 ms cap
		// the wait at five seconds.
		for (int i = 0; i < 50 && list.getChildCount() == 0; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		return list;
	}

	@Test
	public void activityListsServedApps() throws Exception
	{
		serve(TWO_APPS);
		ListView list = start();
		assertEquals(2, list.getChildCount());
		assertEquals("Other com.example.other", shown(list.getChildAt(1)));
	}

	@Test
	public void activityWithoutNetworkMakesNoRequest() throws Exception
	{
		serve(TWO_APPS);
		// With no active network, the test expects no adapter and no request reaching the server.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertNull(start().getAdapter());
		assertEquals(0, hits);
	}
}
